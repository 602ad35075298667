/*
 * Stand-in for the Calldorado SDK's WIC layout listener (SDK internals, not served): once the WIC is laid out it stops listening and sends touches on the WIC to the gesture detector.
 */
package ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.calldorado.ui.wic.WicLayoutBase;

public class WicGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final GestureDetector gestureDetector;
    private final ViewGroup container;
    private final ViewTreeObserver observer;

    public WicGlobalLayoutListener(Context context, GestureDetector gestureDetector, WindowManager windowManager,
                                   WindowManager.LayoutParams params, ViewGroup container, WicLayoutBase layout,
                                   Object owner, boolean overlay, ViewTreeObserver observer) {
        this.gestureDetector = gestureDetector;
        this.container = container;
        this.observer = observer;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onGlobalLayout() {
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(this);
        }
        container.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    }
}
