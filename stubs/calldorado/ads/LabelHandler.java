/*
 * Stand-in for the Calldorado SDK's label handler (package ads of the SDK's copied internals).
 */
package ads;

public interface LabelHandler {

    LabelResult handle(Label label);
}
