package com.zennolin.cleaner.screen.setting;

import androidx.appcompat.widget.SwitchCompat;

import com.zennolin.cleaner.screen.BaseActivity;

// SHELL: replaced by the feature's issue
public class SettingActivity extends BaseActivity {
    public SwitchCompat swProtectRealTime;
}
