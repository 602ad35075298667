/*
 * Animator update listener that shows each task's label and app icon in the power scan view as the
 * animated index advances. One second after the last index is reached, it posts the stop callback.
 */
package app.scan.animation;

import android.animation.ValueAnimator;
import android.os.Handler;

import com.zennolin.cleaner.listener.animation.AnimationListener;
import com.zennolin.cleaner.model.TaskInfo;
import com.zennolin.cleaner.widget.PowerScanView;

import java.util.List;

public final class PowerScanUpdater implements
        ValueAnimator.AnimatorUpdateListener {
    public final PowerScanView view;
    public final List<TaskInfo> items;
    public final AnimationListener listener;
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is read as a string and used as an index, so it must be a whole
        // number from 0 to items.size() - 1.
        int index = Integer.parseInt(animation.getAnimatedValue().toString());
        this.view.setContentDone(this.items.get(index).getLabel());
        // The icon is loaded through the view's package manager on every update, rather than being
        // cached.
        this.view.imIconApp.setImageDrawable(this.items.get(index).appInfo.loadIcon(this.view.packageManager));
        if (index == this.items.size() - 1) {
            new Handler().postDelayed(new PowerScanStopTask(this.listener), 1000L);
        }
    }

    public PowerScanUpdater(PowerScanView view, List<TaskInfo> items,
            AnimationListener listener) {
        this.view = view;
        this.items = items;
        this.listener = listener;
    }
}
