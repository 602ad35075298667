/*
 * Copies the notifications held by the running NotificationListener into its own list and shows
 * them, or an empty panel when there are none. It registers with ObserverUtils in onCreate and
 * unregisters in onDestroy. Each EvbAddListNoti event copies the list again and, when it is not
 * empty, runs NotificationReportRunnable on the UI thread. Clean empties the listener's list,
 * cancels one posted notification by its fixed id and redraws. The toolbar menu opens
 * TelsaRaSettingActivity.
 */
package com.zennolin.cleaner.screen.cleanNotification;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.adapter.TelsaRaAdapter;
import com.zennolin.cleaner.listener.ObserverPartener.ObserverInterface;
import com.zennolin.cleaner.listener.ObserverPartener.ObserverUtils;
import com.zennolin.cleaner.listener.ObserverPartener.eventModel.EvbAddListNoti;
import com.zennolin.cleaner.model.NotifiModel;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.service.NotificationListener;

import java.util.ArrayList;
import java.util.List;

import telsara.NotificationClickListener;
import telsara.NotificationReportRunnable;

/**
 * The notifications the cleaner took from the chosen apps, newest first. A tap opens the
 * notification's own screen; clean empties the list. The list follows the listener's updates.
 */
public class TelsaRaActivity extends BaseActivity implements ObserverInterface {
    public ImageView imBackToolbar, imActionToolbar;
    public TextView tvToolbar;
    public RecyclerView rcvNotificaiton;
    public View llEmpty;
    public LinearLayout adsBanner;

    /**
     * A copy, not the listener's own list: changes made there show only after showNotifications
     * runs again.
     */
    public List<NotifiModel> notifications = new ArrayList<>();
    public TelsaRaAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telsara);
        ButterKnife.bind(this);
        tvToolbar.setText(R.string.title_notification_cleaner);
        imActionToolbar.setVisibility(View.VISIBLE);
        adapter = new TelsaRaAdapter(notifications, new NotificationClickListener(this));
        rcvNotificaiton.setLayoutManager(new LinearLayoutManager(this));
        rcvNotificaiton.setAdapter(adapter);
        adsBanner.addView(getAdView());
        // Paired with the removal in onDestroy; without it the shared observer list would keep
        // holding this activity.
        ObserverUtils.getInstance().observers.add(this);
        showNotifications();
    }

    public void showNotifications() {
        notifications.clear();
        // With no listener instance the list stays empty and the empty panel shows.
        if (NotificationListener.instance != null) {
            notifications.addAll(NotificationListener.instance.notifiModels);
        }
        adapter.notifyDataSetChanged();
        llEmpty.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEvent(Object event) {
        // Events of any other type are ignored.
        if (event instanceof EvbAddListNoti) {
            showNotifications();
            if (!notifications.isEmpty()) {
                // Runs only when there is something to report; if the list is still empty after
                // the refresh, it is skipped.
                runOnUiThread(new NotificationReportRunnable(this));
            }
        }
    }

    public void click(View view) {
        if (view.getId() == R.id.id_menu_toolbar) {
            startActivity(new Intent(this, TelsaRaSettingActivity.class));
        } else if (view.getId() == R.id.tv_clean) {
            // Clears the listener's list, not just this copy, so the next refresh does not bring
            // the cleaned items back.
            if (NotificationListener.instance != null) {
                NotificationListener.instance.notifiModels.clear();
            }
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(10002);
            showNotifications();
        }
    }

    @Override
    public void onDestroy() {
        ObserverUtils.getInstance().observers.remove(this);
        super.onDestroy();
    }
}
