package com.zennolin.cleaner.screen.allatix;

import com.zennolin.cleaner.screen.BaseActivity;

// SHELL: replaced by the feature's issue
public class AllaTixActivity extends BaseActivity {
}
