/*
 * Sets up the result screen once, in onCreate. It resolves the function that just ran from an int
 * extra and titles the toolbar with it, or with the app name when the id resolves to null. It then
 * lists every entry of SUGGESTIONS except that function. Taps on the suggestions are handled by a
 * ResultClickListener given this activity, not by the activity itself.
 */
package com.zennolin.cleaner.screen.result;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.adapter.FunctionAdapter;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.utils.Config;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.result.ResultClickListener;
import butterknife.ButterKnife;

/**
 * Shown when a function has run (extra "data open result screen" = its id): the done state, then
 * the other functions to try next. A tap on one goes through ResultClickListener to the dashboard.
 */
public class ResultAcitvity extends BaseActivity {
    /** The functions the result screen offers, in this order, less the one that just ran. */
    public static final Config.FUNCTION[] SUGGESTIONS = {
            Config.FUNCTION.JUNK_FILES, Config.FUNCTION.PHONE_BOOST, Config.FUNCTION.CPU_COOLER,
            Config.FUNCTION.ANTIVIRUS, Config.FUNCTION.POWER_SAVING, Config.FUNCTION.GAME_BOOSTER_MAIN,
            Config.FUNCTION.SMART_CHARGE, Config.FUNCTION.NOTIFICATION_MANAGER};

    public RecyclerView rcvFunctionSuggest;
    public TextView tvToolbar;
    public ImageView imBack;
    public LottieAnimationView imgDone;
    public LottieAnimationView imCongratulation;
    public NestedScrollView scvInfor;
    public View llDone;
    public View llMainResut;
    public View llBackground;
    public View llToolbar;
    public TextView tvTitle;
    public LinearLayout adsBanner;

    public Config.FUNCTION function;
    public FunctionAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        // A missing extra gives id 0, which Config.getFunction receives like any other id; a null
        // result is handled on the next line.
        function = Config.getFunction(getIntent().getIntExtra("data open result screen", 0));
        tvToolbar.setText(function != null ? function.title : R.string.app_name);
        tvTitle.setText(R.string.result_done);

        List<Config.FUNCTION> suggestions = new ArrayList<>();
        // Entries are filtered by identity against function. Example: after PHONE_BOOST seven of
        // the eight remain; after a null function or one not in the array, all eight are shown.
        for (Config.FUNCTION suggestion : SUGGESTIONS) {
            if (suggestion != function) {
                suggestions.add(suggestion);
            }
        }
        adapter = new FunctionAdapter(suggestions, new ResultClickListener(this));
        rcvFunctionSuggest.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list moves with the surrounding NestedScrollView
        // rather than scrolling on its own.
        rcvFunctionSuggest.setNestedScrollingEnabled(false);
        rcvFunctionSuggest.setAdapter(adapter);
        adsBanner.addView(getAdView());
    }
}
