/*
 * Reacts to one view animation, configured through its setters before the animation starts. For
 * TYPE_INVISIBLE it hides the view when the animation begins: GONE on small devices, INVISIBLE
 * otherwise. Its other callbacks only log or do nothing.
 */
package com.zennolin.cleaner.rambooster.batteryanimation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.zennolin.cleaner.activity.BatteryActivity;
import com.zennolin.cleaner.util.AppUsage;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyBatteryAnimationListener implements AnimationListener {
    private List<AppUsage> list;
    private boolean isSmalldevice;
    private int counter;
    private int type;
    private String invoke_type;
    /**
     * Held weakly. setView must be called before a TYPE_INVISIBLE animation starts, or view.get()
     * in onAnimationStart has nothing to dereference.
     */
    private WeakReference<View> view;
    WeakReference<Context> weakReference;

    public MyBatteryAnimationListener(Context context) {
        weakReference=new WeakReference<Context>(context);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (type == BatteryAnimationManager.TYPE_INVISIBLE) {

             // GONE also frees the view's layout space, while INVISIBLE keeps it, so neighbours
             // only shift on small devices.
             if(isSmalldevice){
                 view.get().setVisibility(View.GONE);
             }else{
                 view.get().setVisibility(View.INVISIBLE);

            }
        }
        BatteryActivity activity = (BatteryActivity) weakReference.get();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        System.out.println(">>> animation starts");
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    /**
     * set counter and application list
     */
    public void setCounter(int counter, List<AppUsage> list) {
        this.counter = counter;
        this.list = list;
    }

    public void setView(View view) {
        this.view = new WeakReference<View>(view);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setinvoketype(String type) {
        this.invoke_type = type;
    }
    public boolean isSmalldevice() {
        return isSmalldevice;
    }

    public void setSmalldevice(boolean isSmalldevice) {
        this.isSmalldevice = isSmalldevice;
    }
}
