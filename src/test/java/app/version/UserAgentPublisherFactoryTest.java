/*
 * Builds a Firebase component runtime from the app Context, a library version component and the
 * default user-agent publisher, then checks that the published user agent names the library with
 * its version.
 */
package app.version;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.platforminfo.UserAgentPublisher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAgentPublisherFactoryTest {

    @Test
    public void theUserAgentNamesTheLibraryWithTheVersionTakenFromTheContext() {
        // The "version" extracted here is the package name, so the expected entry is
        // cleaner/com.zennolin.cleaner.
        LibraryVersionComponent.VersionExtractor<Context> packageName = Context::getPackageName;
        // Runs component initialisation inline on the calling thread.
        ComponentRuntime components = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(RuntimeEnvironment.getApplication(), Context.class))
                .addComponent(LibraryVersionComponent.fromContext("cleaner", packageName).withFactory(new LibraryVersionFactory("cleaner", packageName)))
                .addComponent(DefaultUserAgentPublisher.component().withFactory(UserAgentPublisherFactory.INSTANCE))
                .build();

        String userAgent = components.get(UserAgentPublisher.class).getUserAgent();
        // The agent is passed as the message, so a failure shows the full string.
        assertTrue(userAgent, userAgent.contains("cleaner/com.zennolin.cleaner"));
    }
}
