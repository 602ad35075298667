/*
 * Supplies the custom content for the Calldorado after-call screen: three cards that each open
 * MainActivity on one feature. The constructor keeps the context, and getRootView later uses it
 * both to inflate the layout and to start the activity. Each card's click builds the same intent,
 * which differs only in the click_value extra, and then closes the hosting CallerIdActivity
 * through finishCurrentPage. The lifecycle callbacks only log.
 */
package com.zennolin.cleaner.calldorado;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.main.MainActivity;
import com.calldorado.ui.aftercall.CallerIdActivity;
import com.calldorado.ui.views.custom.CalldoradoCustomView;

public class AftercallCustomView extends CalldoradoCustomView {
    private static final String TAG = "com.zennolin.cleaner.calldorado.AftercallCustomView";
    /**
     * Context given at construction; it is used for inflation and for every startActivity call in
     * the click listeners.
     */
    private Context context;
    private RelativeLayout rootLayout;
    private CardView aftercallJunk, aftercallCPU, aftercallPhoneBoost;

    public AftercallCustomView(Context context) {
        super(context);
        System.out.println("callorado...init");
        this.context = context;
    }

    /**
     * Closes the hosting screen only when the Calldorado context is a CallerIdActivity; with any
     * other context type, a click launches MainActivity and leaves the screen open.
     */
    private void finishCurrentPage() {
        if (getCalldoradoContext() instanceof CallerIdActivity) {
            ((CallerIdActivity) getCalldoradoContext()).finish();
        }
    }

    @Override
    public void executeOnDestroy() {

    }

    @Override
    public void executeOnPause() {
        Log.d(TAG, "excuteOnPause()");
    }

    @Override
    public void executeOnResume() {
        Log.d("callorado...resume", "excuteOnResume()");
    }

    @Override
    public void executeOnStop() {
        Log.d(TAG, "excuteOnStop()");
    }


    /**
     * Inflates the after-call screen and wires its cards to open the matching feature in MainActivity.
     *
     * @return the inflated layout
     */
    @Override
    public View getRootView() {
        System.out.println("callorado...init 11");
        // With a non-null root, inflate attaches the layout to that root and returns the root
        // itself, so the cast depends on the SDK's view group being a RelativeLayout.
        rootLayout = (RelativeLayout) View.inflate(context, R.layout.callrado_after_call_screen, getRelativeViewGroup());
        // The three card ids must exist in the inflated layout; a missing one yields null, and the
        // setClickable calls below then throw NullPointerException.
        aftercallJunk = rootLayout.findViewById(R.id.cv_junk_cleaner);
        aftercallCPU = rootLayout.findViewById(R.id.cv_cpu_cooler);
        aftercallPhoneBoost = rootLayout.findViewById(R.id.cv_phone_boost);

        aftercallJunk.setClickable(true);
        aftercallCPU.setClickable(true);
        aftercallPhoneBoost.setClickable(true);

        aftercallCPU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                // NEW_TASK is required when starting an activity from a non-Activity context;
                // together with CLEAR_TASK, it clears any existing task so MainActivity starts as
                // the task's only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // These extras mark the launch as coming from the after-call screen; the three
                // listeners differ only in click_value.
                intent.putExtra("fromCallRado", true);
                intent.putExtra("click_type", "deeplink");
                intent.putExtra("click_value", "CDO_CPU_COOLER");
                context.startActivity(intent);
                // Finishing after startActivity closes the after-call screen so that MainActivity
                // is what remains in front.
                finishCurrentPage();
            }
        });
        aftercallJunk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("fromCallRado", true);
                intent.putExtra("click_type", "deeplink");
                intent.putExtra("click_value", "CDO_JUNK_CLEANER");
                context.startActivity(intent);
                finishCurrentPage();
            }
        });
        aftercallPhoneBoost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("fromCallRado", true);
                intent.putExtra("click_type", "deeplink");
                intent.putExtra("click_value", "CDO_PHONE_BOOST");
                context.startActivity(intent);
                finishCurrentPage();
            }
        });
        // This is the SDK's view group holding the inflated cards, not the layout's own top view.
        return rootLayout;
    }
}
