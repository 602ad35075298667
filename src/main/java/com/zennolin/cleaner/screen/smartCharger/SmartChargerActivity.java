package com.zennolin.cleaner.screen.smartCharger;

import com.zennolin.cleaner.screen.BaseActivity;

// SHELL: replaced by the feature's issue
public class SmartChargerActivity extends BaseActivity {
}
