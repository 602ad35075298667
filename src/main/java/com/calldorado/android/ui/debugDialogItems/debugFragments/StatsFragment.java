/*
 * Builds, entirely in code, a debug page that shows and controls the analytics stats pipeline.
 * getView creates a scrolling vertical list of buttons, status lines and check boxes. It keeps
 * several of the text views in fields so that the click handlers and refreshEventList can rewrite
 * them later. The buttons read events from the EventStore singleton, add events to it or start a
 * dispatch, and each check box writes its state straight into ClientConfig. getView must run
 * before refreshEventList or the send handler, because those write to text views that only getView
 * assigns.
 */
package com.calldorado.android.ui.debugDialogItems.debugFragments;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.calldorado.analytics.EventStore;
import com.calldorado.analytics.StatsCommunicationService;
import com.calldorado.analytics.StatsDispatcher;
import com.calldorado.analytics.StatsEvent;
import com.calldorado.analytics.StatsPayload;
import com.calldorado.analytics.StatsWorkScheduler;
import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.DebugLog;
import com.calldorado.android.ui.debugDialogItems.DebugStatEntry;
import com.calldorado.android.ui.debugDialogItems.DebugViews;
import com.calldorado.util.DebugTrace;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.Random;

public class StatsFragment extends BasePageFragment {

    static final String TAG = StatsFragment.class.getSimpleName();
    /**
     * Both fields are assigned in getView and stay null until then; every click handler uses these
     * captured values.
     */
    ClientConfig clientConfig;
    Context context;
    /**
     * Holds the event list written by refreshEventList; it starts with only a header line.
     */
    private TextView eventListText;
    /**
     * Set by the send handler to the byte length of the payload it builds; until then it shows
     * only its label.
     */
    TextView sendSizeText;
    TextView availableMemoryText;
    /**
     * Assigned by buildWorkStatusView; its text is set once and is not refreshed.
     */
    private TextView workStatusText;
    /**
     * Filled once when the page is built, so a dispatch made later does not change it until the
     * page is rebuilt.
     */
    private TextView lastSentAtText;
    /**
     * Shows the event total that refreshEventList computes.
     */
    private TextView localStatsText;

    @Override
    public void onPageSelected() {
    }

    @Override
    protected int setLayout() {
        // The page's views are created in code by getView, so -1 is returned here in place of a
        // layout resource id.
        return -1;
    }

    @Override
    protected View getView(View view) {
        // Fragment.getContext returns null while the fragment is detached, so this must run while
        // attached; the saved value is then reused by every handler.
        context = getContext();
        clientConfig = CalldoradoApplication.getInstance(context).getClientConfig();

        LinearLayout mainLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(params);

        Button allStatsButton = new Button(context);
        allStatsButton.setText("Get all stats");
        allStatsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the list text and also updates the local total shown in localStatsText.
                refreshEventList();
            }
        });
        mainLayout.addView(allStatsButton);

        Button sendStatsButton = new Button(context);
        sendStatsButton.setText("Send Stats");
        sendStatsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DebugLog.d(TAG, "send stats pressed");

                EventStore eventStore = EventStore.getInstance(context);

                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);

                // The payload is sized by two limits: the configured row limit and 80 percent of
                // the device's currently available memory in bytes. For example, availMem of
                // 1,000,000,000 gives a budget of 800,000,000.
                int maxSize = CalldoradoApplication.getInstance(context).getClientConfig().getStatsRowLimit();
                StatsPayload payload = eventStore.getStatsPayload((long) Math.round(memoryInfo.availMem * 0.8), maxSize);
                // This payload only feeds these figures, the logs and the toast; dispatchStats
                // below is given just the context and a source label. getBytes uses the platform
                // default charset, so the byte count can differ from the character count for
                // non-ASCII content.
                sendSizeText.setText("Stats send size: " + payload.getContent().getBytes().length + " bytes");
                availableMemoryText.setText("Available memory size: " + memoryInfo.availMem + " bytes");
                DebugLog.d(TAG, "RowLimit = " + maxSize);
                DebugLog.d(TAG, "Stats send = " + payload.size());
                Toast.makeText(context, "Send-stat job enqueued for " + payload.size() + " stats", Toast.LENGTH_SHORT).show();
                // The label names this page as the source of the dispatch; a DebugTrace entry is
                // recorded afterwards under TAG.
                StatsCommunicationService.dispatchStats(context, "Debug dialog");
                DebugTrace.record(context, TAG);
            }
        });
        mainLayout.addView(sendStatsButton);


        mainLayout.addView(drawSeparator());


        Button UITestEventButton = new Button(context);
        UITestEventButton.setText("Generate 6000 random test stats");
        UITestEventButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DebugLog.d(TAG, "create stats pressed");
                EventStore eventStore = EventStore.getInstance(context);
                // Adds events named "Event 0" to "Event 5999", one addEvent call each, all on the
                // click thread.
                for (int i = 0; i < 6000; i++) {
                    // nextInt(6) returns 0 to 5, so each value is 5 to 10 inclusive; it is stored
                    // as a string, for example "7".
                    int randomInt = new Random().nextInt(6) + 5;

                    final StatsEvent event = new StatsEvent("Event " + i, System.currentTimeMillis(), "xxx", String.valueOf(randomInt));
                    eventStore.addEvent(event);
                }

                Toast.makeText(context, "Created 6000 stats", Toast.LENGTH_SHORT).show();

            }
        });
        mainLayout.addView(UITestEventButton);


        mainLayout.addView(drawSeparator());

        sendSizeText = new TextView(context);
        sendSizeText.setText("Stats send size:");
        sendSizeText.setTextColor(Color.BLACK);
        mainLayout.addView(sendSizeText);


        lastSentAtText = new TextView(context);
        lastSentAtText.setTextColor(Color.BLACK);

        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 0 when no dispatch time has been stored; the long is turned into a string
        // before DebugViews formats it.
        String dateString = DebugViews.formatTimestamp(String.valueOf(preference.getLong("last_stats_dispatch", 0)));
        lastSentAtText.setText("Last stats sent at: " + dateString);
        mainLayout.addView(lastSentAtText);

        TextView fromText = new TextView(context);
        fromText.setTextColor(Color.BLACK);

        // An empty string is shown when no sender has been recorded.
        String lastSender = preference.getString("last_work_manager_activator", "");
        fromText.setText("Last stats sent from: " + lastSender);
        mainLayout.addView(fromText);

        // Show the state of the stats verifier work
        TextView textView = buildWorkStatusView();
        mainLayout.addView(textView);

        availableMemoryText = new TextView(context);
        availableMemoryText.setTextColor(Color.BLACK);
        availableMemoryText.setText("Available memory size:");
        mainLayout.addView(availableMemoryText);

        mainLayout.addView(drawSeparator());


        LinearLayout checkAlwaysEnabledLayout = new LinearLayout(getContext());
        checkAlwaysEnabledLayout.setOrientation(LinearLayout.HORIZONTAL);

        final CheckBox checkAlwaysEnabled = new CheckBox(getContext());
        // Each check box starts from the current ClientConfig value, and toggling it writes back
        // through the matching setter.
        checkAlwaysEnabled.setChecked(clientConfig.isDispatchEvery15Min());
        checkAlwaysEnabled.setTextColor(Color.BLACK);
        // setButtonTintList exists only from API 21, so older devices keep the default tint. Both
        // colour entries are dark grey, so the tint is the same whichever entry matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkAlwaysEnabled.setButtonTintList(new ColorStateList(
                    new int[][]{
                            new int[]{0},
                            new int[]{1}
                    },
                    new int[]{
                            Color.DKGRAY,
                            Color.DKGRAY
                    }
            ));
        }
        checkAlwaysEnabled.setText("Dispatch every 15 min");

        checkAlwaysEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is stored first, so StatsDispatcher.refresh and
                // StatsWorkScheduler.schedule run after the new setting is recorded.
                clientConfig.setDispatchEvery15Min(isChecked);
                StatsDispatcher.refresh();
                StatsWorkScheduler.schedule(context);
            }
        });

        checkAlwaysEnabledLayout.addView(checkAlwaysEnabled);
        mainLayout.addView(checkAlwaysEnabledLayout);


        localStatsText = new TextView(context);
        mainLayout.addView(localStatsText);

        mainLayout.addView(drawSeparator());


        LinearLayout checkManuallyEnabledLayout = new LinearLayout(getContext());
        checkManuallyEnabledLayout.setOrientation(LinearLayout.HORIZONTAL);

        final CheckBox checkBoxManuallyEnabled = new CheckBox(getContext());
        // Unlike the 15-minute option, toggling this one only updates the config and does not
        // refresh or reschedule anything.
        checkBoxManuallyEnabled.setChecked(clientConfig.isStatsHalted());
        checkBoxManuallyEnabled.setTextColor(Color.BLACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkBoxManuallyEnabled.setButtonTintList(new ColorStateList(
                    new int[][]{
                            new int[]{0},
                            new int[]{1}
                    },
                    new int[]{
                            Color.DKGRAY,
                            Color.DKGRAY
                    }
            ));
        }
        checkBoxManuallyEnabled.setText("Halt stats");

        checkBoxManuallyEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the config value changes; nothing on this page is redrawn.
                clientConfig.setStatsHalted(isChecked);
            }
        });

        checkManuallyEnabledLayout.addView(checkBoxManuallyEnabled);
        mainLayout.addView(checkManuallyEnabledLayout);

        LinearLayout checkEnabledShowTextLayout = new LinearLayout(getContext());
        checkEnabledShowTextLayout.setOrientation(LinearLayout.HORIZONTAL);

        final CheckBox checkEnabledShowText = new CheckBox(getContext());
        checkEnabledShowText.setChecked(clientConfig.isShowSentStatsNotifications());
        checkEnabledShowText.setTextColor(Color.BLACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkEnabledShowText.setButtonTintList(new ColorStateList(
                    new int[][]{
                            new int[]{0},
                            new int[]{1}
                    },
                    new int[]{
                            Color.DKGRAY,
                            Color.DKGRAY
                    }
            ));
        }
        checkEnabledShowText.setText("Show sent notifications");

        checkEnabledShowText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the config value changes; nothing is rescheduled.
                clientConfig.setShowSentStatsNotifications(isChecked);
            }
        });

        checkEnabledShowTextLayout.addView(checkEnabledShowText);
        mainLayout.addView(checkEnabledShowTextLayout);

        mainLayout.addView(drawSeparator());

        // Bypass stat time limit
        LinearLayout checkBypass = new LinearLayout(getContext());
        checkBypass.setOrientation(LinearLayout.HORIZONTAL);

        final CheckBox checkBypassStats = new CheckBox(getContext());
        checkBypassStats.setChecked(clientConfig.isBypassStatTimeLimit());
        checkBypassStats.setTextColor(Color.BLACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkBypassStats.setButtonTintList(new ColorStateList(
                    new int[][]{
                            new int[]{0},
                            new int[]{1}
                    },
                    new int[]{
                            Color.DKGRAY,
                            Color.DKGRAY
                    }
            ));
        }
        checkBypassStats.setText("Bypass stat time limit");

        checkBypassStats.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored as is; no dispatch or rescheduling is triggered from here.
                clientConfig.setBypassStatTimeLimit(isChecked);
            }
        });
        checkBypass.addView(checkBypassStats);
        mainLayout.addView(checkBypass);


        mainLayout.addView(drawSeparator());

        // Added last so the event list, which can be long, sits below all the controls.
        eventListText = new TextView(context);
        eventListText.setText("All events listed: \n");
        eventListText.setTextColor(Color.BLACK);
        mainLayout.addView(eventListText);


        // The whole page is placed in the container returned by DebugViews.createScrollContainer,
        // and that container is the view getView returns.
        ViewGroup v = DebugViews.createScrollContainer(context);
        v.addView(mainLayout);

        return v;
    }

    /**
     * Looks up the work tagged "stats_verifier" and shows its state. tag_status.get() blocks the
     * calling thread until WorkManager answers. Any exception is printed and leaves the status
     * blank, and so does an empty or null result.
     */
    private TextView buildWorkStatusView() {
        workStatusText = new TextView(context);
        workStatusText.setTextColor(Color.BLACK);

        String status = "";
        ListenableFuture<List<WorkInfo>> tag_status = WorkManager.getInstance().getWorkInfosByTag(
                "stats_verifier");
        List<WorkInfo> workInfos;
        try {
            workInfos = tag_status.get();
            if (workInfos != null && workInfos.size() > 0) {
                // Only the first WorkInfo is shown; if several jobs share the tag, the rest are
                // ignored.
                WorkInfo workInfo = workInfos.get(0);
                status += "" + workInfo.getState().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        workStatusText.setText("WorkManager status: " + status);
        return workStatusText;
    }

    @Override
    public String getFragmentName() {
        // Matches the "PAGE_NAME_KEY" value that newInstance stores.
        return "Stats";
    }

    /**
     * Stores the page name in the arguments Bundle, so it is kept when the system recreates the
     * fragment.
     */
    public static StatsFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("PAGE_NAME_KEY", "Stats");
        StatsFragment fragment = new StatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads the stat entries from EventStore and lists each one's name and count, then shows the
     * sum of those counts in localStatsText. The header is reset first, so when the store is empty
     * the text is only the header and the total is 0.
     */
    public final void refreshEventList() {
        eventListText.setText("All events listed: \n");
        eventListText.setTextColor(Color.BLACK);
        List<DebugStatEntry> eventStores = EventStore.getInstance(context).getStatEntries();
        int count = 0;
        int totalEvents = 0;
        if (!eventStores.isEmpty()) {
            // When entries exist, the header is dropped and replaced by the listed lines.
            eventListText.setText("");

            for (DebugStatEntry store : eventStores) {
                count++;
                // count is incremented before this test, so at most 99 entries are listed and
                // summed, and the loop stops at the 100th. For example, 150 entries with count "2"
                // each give 99 lines and a total of 198, not 300.
                if (count < 100) {
                    eventListText.append("\n " + store.getName() + " " + store.getCount());
                    // Integer.parseInt throws NumberFormatException if a count is not a plain
                    // integer string, and that ends the refresh before the total is shown.
                    totalEvents += Integer.parseInt(store.getCount());
                } else {
                    break;
                }
            }
        }

        localStatsText.setText("Current local stats: " + String.valueOf(totalEvents));
    }
}
