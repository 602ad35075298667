/*
 * Animator update listener that steps through the item list, showing an icon for each index. On
 * the final index it fades the view out, schedules the stop callback and cancels the animator.
 */
package app.scan.animation;

import android.animation.ValueAnimator;
import android.os.Handler;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.listener.animation.AnimationListener;
import com.zennolin.cleaner.model.ChildItem;
import com.zennolin.cleaner.widget.CleanAllaTixView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.List;

public final class CleanAllaTixUpdater implements
        ValueAnimator.AnimatorUpdateListener {
    public final CleanAllaTixView view;
    public final List<ChildItem> items;
    public final AnimationListener listener;
    public final ValueAnimator animator;
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is read through its string form, so it must be a whole number from 0
        // to items.size() - 1; a value like 2.5 fails to parse.
        int index = Integer.parseInt(animation.getAnimatedValue().toString());
        ChildItem item = this.items.get(index);
        int type = item.type;
        // Type 1 uses the item's own drawable; types 0, 2 and 3 use fixed resources, and any other
        // type keeps the previous icon.
        if (type == 0) {
            this.view.imIconApp.setImageResource(R.drawable.ic_android_white_24dp);
        } else if (type == 1) {
            this.view.imIconApp.setImageDrawable(item.icon);
        } else if (type == 2) {
            this.view.imIconApp.setImageResource(R.drawable.ic_file_download_white_24dp);
        } else if (type == 3) {
            this.view.imIconApp.setImageResource(R.drawable.ic_description_white_24dp);
        }
        // The fade runs 1000 ms, but onStop fires after 500 ms, while the fade is still playing.
        if (index == this.items.size() - 1) {
            YoYo.with(Techniques.FadeOut).duration(1000L).playOn(this.view);
            new Handler().postDelayed(new AntivirusStopTask(this.listener), 500L);
            this.animator.cancel();
        }
    }

    public CleanAllaTixUpdater(CleanAllaTixView view, List<ChildItem> items,
            AnimationListener listener, ValueAnimator animator) {
        this.view = view;
        this.items = items;
        this.listener = listener;
        this.animator = animator;
    }
}
