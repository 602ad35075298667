package com.lanbetor.duplicatefileremover;

import com.zennolin.cleaner.screen.BaseActivity;

// SHELL: replaced by the feature's issue
public class MainActivity extends BaseActivity {
}
