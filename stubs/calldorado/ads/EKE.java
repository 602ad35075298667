/*
 * Stand-in for the Calldorado SDK's first-start step EKE (package ads of the SDK's copied
 * internals), not served. The SDK's server and its first-start exchange are not rebuilt: the
 * stand-in logs that the step was asked for.
 */
package ads;

import android.content.Context;

public class EKE {

    public EKE(Context context, String tag, Object listener) {
        kd3.t53(tag, "first start: the SDK server is not rebuilt");
    }
}
