package com.zennolin.cleaner.screen.cleanNotification;

import com.zennolin.cleaner.screen.BaseActivity;

// SHELL: replaced by the feature's issue
public class TelsaRaSettingActivity extends BaseActivity {
}
