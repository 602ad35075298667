/*
 * Picks apps for one of three saved lists, chosen by the TYPE_SCREEN value passed in the intent,
 * with the ignore list as the default. TaskGetListApp loads the installed apps while the list is
 * hidden. onAppsLoaded hands them to AppListResultCallback and then ticks each app in appList that
 * is marked selected. Ticks are written only by clickBack; the back arrow finishes without saving.
 */
package com.zennolin.cleaner.screen.listAppSelect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.adapter.AppSelectAdapter;
import com.zennolin.cleaner.data.TaskGetListApp;
import com.zennolin.cleaner.model.TaskInfo;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import app.appselect.AppItemClickListener;
import app.appselect.AppListResultCallback;

/**
 * Picks apps for one list: the boost ignore list, the game list or the antivirus white list. The
 * saved apps come ticked and first; the action button saves the ticked packages and closes.
 */
public class AppSelectActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Intent key for the TYPE_SCREEN value, which start passes as a Serializable, as every enum
     * is.
     */
    public static final String EXTRA_TYPE = "data type screen";

    /**
     * Each value carries its preference key and the string ids for the toolbar title and body
     * text.
     */
    public enum TYPE_SCREEN {
        IGNORE("whitelist", R.string.boost_ignore_list, R.string.boost_ignore_list_content),
        GAME_BOOST("list game boost", R.string.boost_game_list, R.string.boost_game_list_content),
        WHILE_LIST_VIRUS("white list virus", R.string.boost_virus_white_list, R.string.boost_virus_white_list_content);

        /** The PreferenceUtils list the picked packages are saved to. */
        public final String key;
        /**
         * String resource ids, set on tvToolbar and tvContent in onCreate.
         */
        public final int title;
        public final int content;

        TYPE_SCREEN(String key, int title, int content) {
            this.key = key;
            this.title = title;
            this.content = content;
        }
    }

    public ImageView imBack;
    public TextView tvToolbar;
    public RecyclerView rcvApp;
    public GoogleProgressBar mGoogleProgressBar;
    public TextView tvContent;
    public ImageView imActionToolbar;
    public LinearLayout bannerAds;

    public TYPE_SCREEN type;
    public List<TaskInfo> appList = new ArrayList<>();
    /**
     * The saved packages for this type, read in onCreate before loading starts.
     */
    public List<String> selectedPackages;
    public AppSelectAdapter adapter;

    public static void start(Activity activity, TYPE_SCREEN type) {
        Intent intent = new Intent(activity, AppSelectActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_select);
        ButterKnife.bind(this);
        bannerAds.addView(getAdView());
        // A missing extra gives null, which falls back to IGNORE below.
        type = (TYPE_SCREEN) getIntent().getSerializableExtra(EXTRA_TYPE);
        if (type == null) {
            type = TYPE_SCREEN.IGNORE;
        }
        tvToolbar.setText(type.title);
        tvContent.setText(type.content);
        // Plain back discards changes; only clickBack writes the ticks.
        imBack.setOnClickListener(v -> finish());
        selectedPackages = PreferenceUtils.getList(type.key);
        // One shared listener instance serves every row.
        adapter = new AppSelectAdapter(appList, AppItemClickListener.INSTANCE);
        rcvApp.setLayoutManager(new LinearLayoutManager(this));
        rcvApp.setAdapter(adapter);
        rcvApp.setVisibility(View.GONE);
        // The method reference sends the loaded apps to onAppsLoaded on this activity.
        new TaskGetListApp(this, this::onAppsLoaded).execute();
    }

    /** The saved apps (marked selected and sorted first by AppListResultCallback) start ticked. */
    public void onAppsLoaded(List<TaskInfo> apps) {
        new AppListResultCallback(this).onAppsLoaded(apps);
        // checked is reset from selected for every row, so the saved state replaces any earlier
        // ticks.
        for (TaskInfo app : appList) {
            app.checked = app.selected;
        }
        adapter.notifyDataSetChanged();
    }

    /** Saves the ticked packages to this screen's list, then closes. */
    public void clickBack(View v) {
        // Collects in appList order; a tap before the apps have loaded finds appList empty and so
        // saves an empty list.
        List<String> packages = new ArrayList<>();
        for (TaskInfo app : appList) {
            if (app.checked) {
                packages.add(app.appInfo.packageName);
            }
        }
        // Replaces this type's saved list as a whole; unticking every app clears it.
        PreferenceUtils.putList(type.key, packages);
        finish();
    }
}
