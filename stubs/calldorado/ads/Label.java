/*
 * Stand-in for the Calldorado SDK's label (package ads of the SDK's copied internals): a text.
 */
package ads;

public class Label {

    public final String text;

    public Label(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
