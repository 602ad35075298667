/*
 * Stand-in for the Calldorado SDK's ad event (SDK internals, not served): network, event, error and ad unit.
 */
package ads;

public class AdEvent {
    public final String network;
    public final String event;
    public final Integer errorCode;
    public final String errorMessage;
    public final String adUnitId;
    public final int loaderHash;

    public AdEvent(String network, String event, Integer errorCode, String errorMessage, String adUnitId, int loaderHash) {
        this.network = network;
        this.event = event;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.adUnitId = adUnitId;
        this.loaderHash = loaderHash;
    }
}
