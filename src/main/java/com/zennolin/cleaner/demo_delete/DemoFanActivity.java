/*
 * Shows a layout and, as soon as the activity is created, animates its rocket image vertically
 * with a pull-back-then-overshoot motion.
 */
package com.zennolin.cleaner.demo_delete;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zennolin.cleaner.R;

public class DemoFanActivity extends AppCompatActivity {

    private ImageView rocket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demofan);

        rocket = (ImageView) findViewById(R.id.rocket);
        rocketLaunch();
    }

    public void rocketLaunch() {

        // Moves from 100 px below the view's laid-out position to 1400 px above it. The
        // interpolator first pulls back past the start, then overshoots the end before settling. A
        // repeat count of 1 plays the 8000 ms run twice, 16 seconds in all.
        ObjectAnimator xTranslator =  ObjectAnimator.ofFloat(rocket,
                "translationY", 100,-1400f);
        xTranslator.setInterpolator(new AnticipateOvershootInterpolator());
        xTranslator.setRepeatCount(1);
        xTranslator.setDuration(8000);
        xTranslator.start();


    }

    /**
     * Maps 0 to 0, 0.5 to 0.5 and 1 to 1 along a cubic whose slope is 3 at both ends and 0 at the
     * middle. Motion is therefore fast at the start and end and briefly stalls halfway.
     */
    public class MyInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float input) {

            return 0.5f*((2.0f*input-1)*(2.0f*input-1)*(2.0f*input-1)+1f);
        }
    }

}
