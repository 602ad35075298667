package app.aftercall.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class HotspotTouchListener implements View.OnTouchListener {
    public static final HotspotTouchListener INSTANCE = new HotspotTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Move the ripple hotspot of the background to the touch point
        view.getBackground().setHotspot(motionEvent.getX(), motionEvent.getY());
        // Returns false so the touch is not consumed and the view's normal click handling still
        // runs.
        return false;
    }
}
