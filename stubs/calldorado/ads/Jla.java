/*
 * Stand-in for the Calldorado SDK's settings event Jla (package ads of the SDK's copied
 * internals), not served: a label naming the setting that was tapped.
 */
package ads;

public class Jla extends Label {

    public Jla(String text) {
        super(text);
    }
}
