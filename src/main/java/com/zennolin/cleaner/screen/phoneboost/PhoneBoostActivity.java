package com.zennolin.cleaner.screen.phoneboost;

import com.zennolin.cleaner.screen.BaseActivity;

// SHELL: replaced by the feature's issue
public class PhoneBoostActivity extends BaseActivity {
}
