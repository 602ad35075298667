/*
 * Binds SmartChargerBoostActivity's toolbar views and its PinChargerView from the inflated layout.
 * Taps on the toolbar menu icon go through a debouncing listener to target.click. The menu view is
 * found once, cast into imMenuToolbar and also kept in viewMenuToolbar.
 */
package com.zennolin.cleaner.screen.smartCharger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.widget.PinChargerView;

public class SmartChargerBoostActivity_ViewBinding implements Unbinder {
    public View viewMenuToolbar;

    @UiThread
    public SmartChargerBoostActivity_ViewBinding(final SmartChargerBoostActivity target, View source) {
        target.imBackToolbar = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar'"), R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
        target.tvTitleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvTitleToolbar'"), R.id.tv_toolbar, "field 'tvTitleToolbar'", TextView.class);
        // castView checks that the found view is a PinChargerView and throws if it is not, so the
        // layout must place that custom widget at pinChargerView.
        target.mPinChargerView = Utils.castView(Utils.findRequiredView(source, R.id.pinChargerView, "field 'mPinChargerView'"), R.id.pinChargerView, "field 'mPinChargerView'", PinChargerView.class);
        View view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imMenuToolbar' and method 'click'");
        target.imMenuToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imMenuToolbar'", ImageView.class);
        viewMenuToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Does nothing; the target's fields and the menu listener remain set.
     */
    @Override
    public void unbind() {
    }
}
