package com.zennolin.cleaner.screen.result;

import com.zennolin.cleaner.screen.BaseActivity;

// SHELL: replaced by the feature's issue
public class ResultAcitvity extends BaseActivity {
}
