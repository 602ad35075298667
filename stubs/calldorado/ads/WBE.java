/*
 * Stand-in for the Calldorado SDK's sync setting WBE (package ads of the SDK's copied
 * internals), not served: the Google sync mode, "0" for off.
 */
package ads;

public class WBE {

    private final String mode;

    public WBE(String mode) {
        this.mode = mode;
    }

    public String JnW() {
        return mode;
    }
}
