package com.zennolin.cleaner.screen.antivirus;

import com.zennolin.cleaner.screen.BaseActivity;

// SHELL: replaced by the feature's issue
public class AntivirusActivity extends BaseActivity {
}
