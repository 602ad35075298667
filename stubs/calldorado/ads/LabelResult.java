/*
 * Stand-in for the Calldorado SDK's label result (package ads of the SDK's copied internals).
 */
package ads;

public class LabelResult {

    public final Label label;

    public LabelResult(Label label) {
        this.label = label;
    }
}
