package com.zennolin.cleaner.screen.appManager;

import com.zennolin.cleaner.screen.BaseActivity;

// SHELL: replaced by the feature's issue
public class AppManagerActivity extends BaseActivity {
}
