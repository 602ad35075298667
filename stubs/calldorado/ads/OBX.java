/*
 * Stand-in for the Calldorado SDK's dialog callback OBX (package ads of the SDK's copied
 * internals), not served: told when the user confirms a dialog.
 */
package ads;

public interface OBX {

    void t53();
}
