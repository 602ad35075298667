package com.zennolin.cleaner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.listener.animation.AnimationListener;

/**
 * CPU cooler scan: a scan line sweeps over the chip while the label of each running app found is
 * shown, then the chip cools (snowflake) and the listener is told.
 */
public class CpuScanView extends FrameLayout {

    public ImageView imCpu;
    public View imScanLine;
    public TextView tvContent;

    public CpuScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_cpu_scan, this);
        imCpu = findViewById(R.id.im_cpu);
        imScanLine = findViewById(R.id.im_scan_line);
        tvContent = findViewById(R.id.tv_content);
        imScanLine.animate().translationY(120 * getResources().getDisplayMetrics().density).setDuration(1500L).start();
    }

    public void setContent(String appLabel) {
        tvContent.setText(appLabel);
    }

    public void showDone(AnimationListener listener) {
        imScanLine.setVisibility(View.GONE);
        imCpu.setImageResource(R.drawable.ic_boost_snow);
        tvContent.setText(R.string.boost_cooling);
        imCpu.animate().rotation(180f).setDuration(800L).withEndAction(listener::onStop).start();
    }
}
