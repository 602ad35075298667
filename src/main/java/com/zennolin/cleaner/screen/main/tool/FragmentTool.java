package com.zennolin.cleaner.screen.main.tool;

import androidx.fragment.app.Fragment;

// SHELL: replaced by the feature's issue
public class FragmentTool extends Fragment {
}
