/*
 * Shows the tools screen. It inflates the layout, binds the toolbar and banner fields, and styles
 * the status bar and toolbar. It then places a FragmentTool into the container and adds the ad
 * view to the banner. The order matters: the layout must be set before binding, and the binding
 * must finish before title, back or adsBanner are used.
 */
package com.zennolin.cleaner.screen.main;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.main.tool.FragmentTool;

public class MoreToolActivity extends BaseActivity {

    @BindView(R.id.ll_toolbar)
    public LinearLayout toolbar;

    @BindView(R.id.im_back_toolbar)
    public ImageView back;

    @BindView(R.id.tv_toolbar)
    public TextView title;

    @BindView(R.id.ads_banner)
    public LinearLayout adsBanner;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_tool);
        // The binding searches the decor view tree, so it must follow setContentView; run earlier,
        // the required ids would be missing and binding would throw.
        ButterKnife.bind(this, getWindow().getDecorView());
        // The light status bar flag exists only from API 23, hence the check. Setting it gives
        // dark status icons on a light bar, and this call replaces any other visibility flags with
        // this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().setStatusBarColor(getResources().getColor(R.color.app_bg_color));
        title.setText(getString(R.string.title_tool));
        title.setTextColor(getResources().getColor(R.color.toolbar_text_color));

        back.setImageDrawable(getResources().getDrawable(R.drawable.ic_previous));

        Fragment tool = new FragmentTool();
        Bundle bundle = new Bundle();
        // The fragment gets a non-null but empty arguments bundle.
        tool.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The replace call removes any fragment already in the container. Tagging with the class
        // name lets it be found later by findFragmentByTag.
        transaction.replace(R.id.container, tool, tool.getClass().getName());
        // The commit is queued, so the fragment is attached later on the main thread, not before
        // onCreate returns.
        transaction.commit();
        adsBanner.addView(getAdView());
    }
}
