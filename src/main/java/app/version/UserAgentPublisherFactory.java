/*
 * Shared singleton factory that passes the same container to the default user agent publisher
 * component's factory and returns what it creates.
 */
package app.version;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class UserAgentPublisherFactory implements ComponentFactory {
    public static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return DefaultUserAgentPublisher.component().getFactory().create(container);
    }
}
