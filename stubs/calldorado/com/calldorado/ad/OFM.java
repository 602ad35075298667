/*
 * Stand-in for the Calldorado SDK's ad class OFM (not served): the ad-start callback type.
 */
package com.calldorado.ad;

public class OFM {
    public interface t53 {
        void t53();
    }
}
