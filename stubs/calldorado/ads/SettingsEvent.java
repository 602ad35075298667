/*
 * Stand-in for the Calldorado SDK's settings event (package ads of the SDK's copied internals),
 * not served: a label naming the setting that was tapped.
 */
package ads;

public class SettingsEvent extends Label {

    public SettingsEvent(String text) {
        super(text);
    }
}
