/*
 * Each step is posted to the main looper and reposts itself while running. With fewer than two
 * pages it does not move, and stopping or leaving the window cancels the pending step.
 */
package pl.pzienowicz.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the AutoScrollViewPager library (pl.pzienowicz), which no registry serves: a
 * ViewPager that, once started, moves one page every interval in its direction and wraps at
 * the ends. Only the members the app calls.
 */
public class AutoScrollViewPager extends ViewPager {

    public enum Direction { LEFT, RIGHT }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private Direction direction = Direction.RIGHT;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = getCurrentItem() + (direction == Direction.RIGHT ? 1 : -1);
                setCurrentItem((next + count) % count, true);
            }
            if (running) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void startAutoScroll() {
        running = true;
        handler.removeCallbacks(step);
        handler.postDelayed(step, interval);
    }

    public void stopAutoScroll() {
        running = false;
        handler.removeCallbacks(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
