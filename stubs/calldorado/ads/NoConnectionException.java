/*
 * Stand-in for the Calldorado SDK's no-network error (SDK internals, not served).
 */
package ads;

import java.io.IOException;

public class NoConnectionException extends IOException {
    public NoConnectionException() {
        super("No network connection");
    }
}
