/*
 * Stand-in for the Calldorado SDK's ad result callbacks OFM (com.calldorado.ad, not served):
 * told when an ad is shown (t53), and the error kinds a load fails with (x7c).
 */
package com.calldorado.ad;

public class OFM {

    public interface t53 {
        void t53();
    }

    public enum x7c {
        ERROR_NO_FILL,
        ERROR_GENERIC
    }
}
