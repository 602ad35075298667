/*
 * Shows an antivirus scan in progress. The views for the current app name, icon and count are
 * wrapped in a Scanning_UpdateModel and handed to ScanningHandler, which fills them in. If
 * ScanService is already running, the screen binds to it and shows its progress instead of
 * starting a second scan. A scanner image sweeps back and forth for as long as the screen is up.
 */
package com.zennolin.cleaner.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.antivirus.ScanService;
import com.zennolin.cleaner.antivirus.ScanningHandler;
import com.zennolin.cleaner.antivirus.Scanning_UpdateModel;

public class AntiVirusScanActivity extends Activity implements View.OnClickListener {

    private TextView numberOfAppScanned, scanningAppName;
    private ImageView scanner,scanningAppIcon;
    private Button stopScan;
    private ScanningHandler handler;
    float width;
    /**
     * Static flag set to true in onCreate and false in onDestroy, so other code can tell whether
     * this screen currently exists.
     */
    public static boolean isVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.anti_virus_activity);
        isVisible = true;

        scanningAppName = (TextView) findViewById(R.id.textViewAppName);
        scanner = (ImageView) findViewById(R.id.scan);
        numberOfAppScanned = (TextView) findViewById(R.id.textViewTotalApps);
        scanningAppIcon = (ImageView) findViewById(R.id.imageVirusScan);
        stopScan = (Button) findViewById(R.id.buttonStopScan);

        stopScan.setOnClickListener(this);

        Scanning_UpdateModel model = new Scanning_UpdateModel(scanningAppName,numberOfAppScanned , null,scanningAppIcon);
        handler = new ScanningHandler(model, this);
        if (!ScanService.isRunning()) {
            handler.startScan();
        } else {
            handler.doBindService();
            handler.progress();
        }

        ViewTreeObserver vto_top = scanningAppIcon.getViewTreeObserver();
        // Runs once before the first draw, after the icon has been laid out. It records the icon's
        // width in the width field and unregisters itself, and returning false cancels that one
        // drawing pass.
        vto_top.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                scanningAppIcon.getViewTreeObserver().removeOnPreDrawListener(this); // Un-register listener
                int height = scanningAppIcon.getHeight();
                int width  = scanningAppIcon.getWidth();
                AntiVirusScanActivity.this.width = width;
                return false;
            }
        });
        // Fixed sweep distance for the scanner animation
        scanAnimation(scanner, 55.0F);


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.buttonStopScan:
                break;

            default:
                break;
        }

    }


    /**
     * Moves the view horizontally from -length to +length pixels over 600 ms, then reverses,
     * forever; with 55 the image travels 110 pixels each way.
     */
    private void scanAnimation(ImageView resultView,float length) {

        Animation anim = new TranslateAnimation(-length, length, 0, 0);

        anim.setDuration(600);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        // With fill-after off, the view returns to its laid-out position once the animation is
        // cleared.
        anim.setFillAfter(false);
        resultView.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }



    /**
     * Lets other objects that hold this activity close it.
     */
    public void kill() {

        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isVisible = false;
    }


}
