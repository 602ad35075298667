package com.lanvedor.cleaner.activity.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zennolin.cleaner.R;

/** Shown over the messaging app after a video was sent to it: how to post it as a status. */
public class TutorialActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cleaner_status_tutorial);
        findViewById(R.id.tutorial_done).setOnClickListener(v -> finish());
    }
}
