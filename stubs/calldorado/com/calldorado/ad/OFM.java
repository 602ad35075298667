/*
 * Stand-in for the Calldorado SDK's ad class OFM (not served): the ad-start callback type and the load
 * error kinds.
 */
package com.calldorado.ad;

public class OFM {
    public interface t53 {
        void t53();
    }

    /** Why an ad failed to load. */
    public enum x7c {
        ERROR_NO_FILL,
        ERROR_GENERIC
    }
}
