/*
 * Stand-in for the Calldorado SDK's call-blocking callback (SDK internals, not served).
 */
package ads;

public interface PhoneBlockingCallback {
    void setBlocking(boolean blocking);
}
