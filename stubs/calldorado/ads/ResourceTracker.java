/*
 * Stand-in for the Calldorado SDK's tracker of resources held by the after-call screen (SDK internals, not served).
 */
package ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ResourceTracker {
    private static ResourceTracker instance;
    private final List<Releasable> held = new ArrayList<>();

    public static synchronized ResourceTracker getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceTracker();
        }
        return instance;
    }

    public void release() {
        for (Releasable releasable : held) {
            releasable.release();
        }
        held.clear();
    }
}
