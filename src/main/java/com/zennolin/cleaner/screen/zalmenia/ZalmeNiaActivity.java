package com.zennolin.cleaner.screen.zalmenia;

import com.zennolin.cleaner.screen.BaseActivity;

// SHELL: replaced by the feature's issue
public class ZalmeNiaActivity extends BaseActivity {
}
