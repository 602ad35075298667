/*
 * Stand-in for the ExplosionField library (tyrantgit.explosionfield, not served by Maven Central):
 * a transparent view laid over the activity's window. explode(view) draws a plain burst of dots
 * from the view's area while the view shrinks and fades, and hides the view when the burst ends.
 */
package tyrantgit.explosionfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

/**
 * Each explode runs its own 700 ms animator that scales and fades the view by 1 - progress, while
 * onDraw rings 12 fixed amber dots out from the view's centre to its larger side (200 px for a 200
 * by 80 view). The library shakes the view first and colours its particles from a snapshot of the
 * view; this stub does neither.
 */
public class ExplosionField extends View {
    private static final long DURATION = 700L;
    private static final int DOTS = 12;

    private final List<Burst> bursts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];

    public ExplosionField(Context context) {
        super(context);
        paint.setColor(Color.rgb(255, 193, 7));
    }

    public static ExplosionField attach2Window(Activity activity) {
        ViewGroup root = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        ExplosionField field = new ExplosionField(activity);
        root.addView(field, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(final View view) {
        if (view == null) {
            return;
        }
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        getLocationOnScreen(location);
        r.offset(-location[0], -location[1]);
        final Burst burst = new Burst(r);
        bursts.add(burst);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                burst.progress = (float) animation.getAnimatedValue();
                view.setScaleX(1f - burst.progress);
                view.setScaleY(1f - burst.progress);
                view.setAlpha(1f - burst.progress);
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bursts.remove(burst);
                view.setVisibility(View.INVISIBLE);
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Burst b : bursts) {
            float reach = Math.max(b.area.width(), b.area.height()) * b.progress;
            paint.setAlpha((int) (255 * (1f - b.progress)));
            for (int i = 0; i < DOTS; i++) {
                double angle = 2 * Math.PI * i / DOTS;
                canvas.drawCircle(b.area.exactCenterX() + (float) Math.cos(angle) * reach,
                        b.area.exactCenterY() + (float) Math.sin(angle) * reach, 6f, paint);
            }
        }
    }

    private static final class Burst {
        final Rect area;
        float progress;

        Burst(Rect area) {
            this.area = area;
        }
    }
}
