/*
 * Stand-in for the Calldorado SDK's releasable resource (SDK internals, not served).
 */
package ads;

public interface Releasable {
    void release();
}
