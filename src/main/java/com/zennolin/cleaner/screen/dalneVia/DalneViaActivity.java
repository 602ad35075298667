package com.zennolin.cleaner.screen.dalneVia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.BaseActivity;

import app.dalnevia.listeners.DalneViaBackListener;
import app.dalnevia.listeners.DalneViaCloseListener;
import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A see-through guide shown over a system settings page, telling the user which switch to turn
 * on. Back and close both finish it, leaving the settings page behind it.
 */
public class DalneViaActivity extends BaseActivity {
    public static final String EXTRA_ACTION = "guide action";

    @BindView(R.id.tv_content)
    public TextView tvContent;

    /**
     * Called right after the settings page is started, so the guide lands on top of it.
     */
    public static void showGuide(Activity activity, String action) {
        Intent intent = new Intent(activity, DalneViaActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }

    public static int guideOf(String action) {
        if (Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.equals(action)) {
            return R.string.guide_notification;
        } else if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(action)) {
            return R.string.guide_overlay;
        } else if (Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(action)) {
            return R.string.guide_write_settings;
        }
        return R.string.guide_usage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dalne_via);
        ButterKnife.bind(this);
        String action = getIntent().getStringExtra(EXTRA_ACTION);
        tvContent.setText(getString(guideOf(action), getString(R.string.app_name)));
        findViewById(R.id.im_back_guide).setOnClickListener(new DalneViaBackListener(this));
        findViewById(R.id.btn_close_guide).setOnClickListener(new DalneViaCloseListener(this));
    }
}
