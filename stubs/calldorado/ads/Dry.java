/*
 * Stand-in for the Calldorado SDK's licence list Dry (package ads of the SDK's copied
 * internals), not served: only its item click callback.
 */
package ads;

import android.view.View;

public class Dry {

    public interface JnW {
        void t53(View view, int id);
    }
}
