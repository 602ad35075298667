/*
 * The list is loaded from NotificationDB, and the adapter is kept in step with it: each removal
 * deletes the database row first, then the adapter row. New rows arrive through a receiver
 * registered at the end of onCreate and unregistered in onDestroy. A single-row tap asks NLService
 * to repost its summary with the new count, while the clear button cancels that summary instead.
 */
package com.zennolin.cleaner.noticleaner;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;

/**
 * Lists the notifications NLService caught (newest first) and clears them: a row tap opens the
 * notification's own intent and drops the row; the clear button drops them all and the summary
 * notification. Rows caught while the screen is open are added at the top.
 */
public class JunkNotificationsActivity extends AppCompatActivity {
    private NotificationDB notificationDB;
    private JunkNotificationAdapter adapter;

    /**
     * Broadcasts with any event other than EVENT_ADD_NOTIFICATION are ignored. The notification
     * arrives as a Serializable extra.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NLService.EVENT_ADD_NOTIFICATION.equals(intent.getStringExtra(NLService.KEY_NOTIFICATION_EVENT))) {
                adapter.addNotification((JunkNotification) intent.getSerializableExtra(NLService.KEY_NOTIFICATION));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_notifications_activity);
        notificationDB = new NotificationDB(this);
        // The adapter exists before the receiver is registered, since onReceive uses it.
        adapter = new JunkNotificationAdapter(this, notificationDB.getAllJunkNotifications());
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new SimpleDividerItemDecoration(this));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JunkNotification junk = adapter.getItem(position);
                // A row without a stored intent is still removed below.
                if (junk.intent != null) {
                    try {
                        // The intent is stored as marshalled Parcel bytes and rebuilt with
                        // Intent.CREATOR. Any failure to rebuild or start it is only printed, and
                        // the row is removed anyway.
                        startActivity(ParcelableUtil.unmarshall(junk.intent, Intent.CREATOR).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Rows are deleted from the database by their time value, which acts as the key.
                notificationDB.deleteNotification(junk.time);
                adapter.deleteNotification(position);
                refreshSummary();
            }
        });
        findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No refreshSummary here, because the summary notification is cancelled outright.
                notificationDB.cleanJunk();
                adapter.clear();
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NLService.NOTIFICATION_JUNK);
            }
        });
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("com.zennolin.android.NOTIFICATION_ACTION_ACTIVITY"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /** Asks NLService to repost its summary with the new count. */
    private void refreshSummary() {
        // setPackage keeps the command broadcast inside this app.
        Intent intent = new Intent(NLService.SERVICE_ACTION).setPackage(getPackageName());
        intent.putExtra(NLService.KEY_COMMAND, NLService.COMMAND_UPDATE_NOTIFICATION);
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no rows are delivered once the activity is
        // gone.
        unregisterReceiver(receiver);
    }
}
