/*
 * Firebase component factory that works out a library version when the component is created: it
 * takes the Context from the container, gets a version string from the stored extractor, builds a
 * library version component under the stored name and returns what that component's factory
 * creates.
 */
package app.version;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class LibraryVersionFactory implements ComponentFactory {
    public final String libraryName;
    public final LibraryVersionComponent.VersionExtractor versionExtractor;

    public LibraryVersionFactory(String libraryName, LibraryVersionComponent.VersionExtractor versionExtractor) {
        this.libraryName = libraryName;
        this.versionExtractor = versionExtractor;
    }

    @Override
    public final Object create(ComponentContainer container) {
        return LibraryVersionComponent.create(this.libraryName, this.versionExtractor.extract((Context) container.get(Context.class))).getFactory().create(container);
    }
}
