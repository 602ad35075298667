/*
 * Stand-in for the Calldorado SDK's WIC pager callbacks (SDK internals, not served).
 */
package ads;

public class PageListeners {
    public interface OnPageChanged {
        void onPageChanged(int index);
    }
}
