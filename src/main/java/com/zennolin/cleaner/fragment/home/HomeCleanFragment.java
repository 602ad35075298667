/*
 * Builds the dashboard's top panel: two arcs showing used storage and used RAM as percentages,
 * plus a text with two storage figures. It is a plain class, not an Android Fragment, so the host
 * must call onCreateView with its Activity. After the views are wired, setSpaceSeek and setRamSeek
 * each start a background thread. Each thread counts up to a percentage from Utility and sends a
 * message every 35 ms to the shared handler, which moves the matching arc. Tapping an arc logs an
 * analytics event, opens a screen and requests a full-screen ad.
 */
package com.zennolin.cleaner.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.phoneboost.PhoneBoostActivity;
import com.zennolin.cleaner.notification.NotificationHandler;
import engine.app.campaign.FullAdsUtil;
import com.zennolin.cleaner.util.SeekArc;
import com.zennolin.cleaner.util.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.zennolin.cleaner.screen.allatix.AllaTixActivity;

public class HomeCleanFragment {

    private SeekArc arc_storage, arc_ram;
    private int mRamStatus = 0, counter, counter2;
    private TextView arc_storageProgress, arc_storageProgress2;
    private boolean isCalculated = false;
    private Activity activity;
    private NotificationHandler notificationHandler;
    private FirebaseAnalytics mFirebaseAnalytics;
    private FullAdsUtil fullAdsUtil;

    public View onCreateView(Activity activity, LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.activity = activity;
        fullAdsUtil = new FullAdsUtil();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.activity);

        View view = inflater.inflate(R.layout.home_clean_fragment, container, false);
        notificationHandler = NotificationHandler.getInstance(activity);
        // initView must run before the seek setup, since setSpaceSeek and setRamSeek use the arcs
        // it binds.
        initView(view);
        // Both counters are zeroed before the threads start, because each thread increments its
        // counter and the handler reads it to set progress.
        counter2 = 0;
        counter = 0;
        setSpaceSeek();
        setRamSeek();

        if (view != null) {
            System.out.println("1234 if not null");
        }
        return view;
    }

    private TextView txt_space;
    private ImageView storagealert;

    private void initView(View view) {
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/main.ttf");
        arc_storage = view.findViewById(R.id.arc_storage);
        arc_storageProgress = view.findViewById(R.id.seekArcProgress);
        arc_ram = view.findViewById(R.id.arc_ram);
        arc_storageProgress2 = view.findViewById(R.id.seekArcProgress2);
        txt_space = view.findViewById(R.id.txt_space);
        storagealert = view.findViewById(R.id.storagealert);
        int per = Utility.getMemoryPerent();
        // At 90 percent or more the storage warning icon is shown; below that it keeps its
        // visibility from the layout.
        if (per >= 90) {
            storagealert.setVisibility(View.VISIBLE);
        }
        arc_storageProgress.setTypeface(typeface);
        arc_storageProgress2.setTypeface(typeface);
        try {
            // Any exception from the storage query or formatting is only logged, leaving txt_space
            // with its layout text.
            txt_space.setText(Utility.humanReadableByteCount(Utility.getExternalDetails(1), true) + "/" + Utility.humanReadableByteCount(Utility.getExternalDetails(3), true));
        } catch (Exception e) {
            System.out.println("1200 exp " + e);
        }
        arc_storage.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                // Mirrors the arc's value into its centre label, so each animation step updates
                // both the arc and the number.
                arc_storageProgress.setText(String.valueOf(progress));
            }
        });

        arc_ram.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                arc_storageProgress2.setText(String.valueOf(progress));
            }
        });

        arc_storage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // view.getId() is the id of the root passed to initView, not of the tapped arc, so
                // both arcs report that same id.
                FullAdsUtil.onClickButtonFirebaseAnalytics(mFirebaseAnalytics, "ANG_DASHBOARD_TOP_BANNER_STORAGE", view.getId(), "ANG_DASHBOARD_TOP_BANNER_STORAGE");
                activity.startActivity(new Intent(activity, AllaTixActivity.class));
                fullAdsUtil.showFullAdsGeneric(activity, false);
            }
        });
        arc_ram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                FullAdsUtil.onClickButtonFirebaseAnalytics(mFirebaseAnalytics, "ANG_DASHBOARD_TOP_BANNER_RAM", view.getId(), "ANG_DASHBOARD_TOP_BANNER_RAM");
                activity.startActivity(new Intent(activity, PhoneBoostActivity.class));
                fullAdsUtil.showFullAdsGeneric(activity, false);
            }
        });
    }

    private void setSpaceSeek() {
        arc_storage.setProgress(0);
        arc_storage.setRoundedEdges(true);
        arc_storage.setTouchInSide(false);
        arc_storage.invalidate();
        // Progress 50 shows until the thread's first message replaces it with counter. If the
        // percentage is 0 or less, the loop never runs and the arc stays at 50.
        arc_storage.setProgress(50);
        // Animates the storage arc step by step up to the used storage percentage
        Thread thread = new Thread(new Runnable() {
            public void run() {
                int per = Utility.getMemoryPerent();
                System.out.println("312 max value " + per);
                // Example: per = 80 gives 80 steps of 35 ms, about 2.8 seconds, ending with
                // counter at 80. An interrupt skips that step's message, but the loop goes on.
                for (int i = 0; i < per; i++) {
                    counter++;
                    try {
                        Thread.sleep(35);
                        handler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        thread.start();
    }

    private void setRamSeek() {
        arc_ram.setProgress(0);
        arc_ram.setRoundedEdges(true);
        arc_ram.setTouchInSide(false);
        arc_ram.invalidate();
        // Animates the RAM arc step by step up to the used RAM percentage
        Thread thread1 = new Thread(new Runnable() {
            public void run() {
                int ram_growth = Utility.getRamPercent(activity);

                // With a percentage of 0 or less the loop does not run and the RAM arc stays at 0.
                for (int j = 0; j < ram_growth; j++) {
                    counter2++;
                    try {
                        Thread.sleep(35);
                        handler.sendEmptyMessage(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread1.start();
    }

    /**
     * Handler() binds to the Looper of the thread that constructs this object, so the worker
     * threads' updates run on that thread. Message 0 moves the storage arc, 1 moves the RAM arc,
     * and 2 calls setRamSeek.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                arc_storage.setProgress(counter);
            } else if (msg.what == 1) {
                arc_ram.setProgress(counter2);
            } else if (msg.what == 2) {
                setRamSeek();
            }
        }
    };

    /**
     * Empty, so calling it leaves the views and animations untouched.
     */
    public void onResume() {
    }
}
