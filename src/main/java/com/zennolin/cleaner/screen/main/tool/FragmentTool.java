/*
 * Builds the tools tab: two vertical RecyclerViews, each with a FunctionAdapter over a fixed list
 * of functions and this fragment as the click listener. A tapped item's function goes to the
 * hosting BaseActivity's openFunction, so the fragment keeps no state beyond its views.
 */
package com.zennolin.cleaner.screen.main.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.adapter.FunctionAdapter;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.BaseFragment;
import com.zennolin.cleaner.utils.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Tools tab, also the content of MoreToolActivity: the cleaning and the security functions; a tap
 * opens the function through the host's openFunction.
 */
public class FragmentTool extends BaseFragment implements FunctionAdapter.ClickItemListener {

    /**
     * The clean and boost list, shown top to bottom in this order; this list uses GAME_BOOSTER,
     * while the home tab uses GAME_BOOSTER_MAIN.
     */
    public static final List<Config.FUNCTION> CLEAN_BOOST_FUNCTIONS = Arrays.asList(
            Config.FUNCTION.JUNK_FILES, Config.FUNCTION.PHONE_BOOST, Config.FUNCTION.CPU_COOLER,
            Config.FUNCTION.POWER_SAVING, Config.FUNCTION.GAME_BOOSTER, Config.FUNCTION.DUPLICATE_FILES,
            Config.FUNCTION.APP_MANAGER);

    /**
     * The security list; ANTIVIRUS, NOTIFICATION_MANAGER and SMART_CHARGE also appear in the home
     * tab's vertical list.
     */
    public static final List<Config.FUNCTION> SECURITY_FUNCTIONS = Arrays.asList(
            Config.FUNCTION.ANTIVIRUS, Config.FUNCTION.NOTIFICATION_MANAGER, Config.FUNCTION.SMART_CHARGE);

    public RecyclerView rcvCleanBoost;
    public RecyclerView rcvSecurity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tool, container, false);
        ButterKnife.bind(this, v);
        // Each list gets its own LinearLayoutManager, because one layout manager cannot serve two
        // RecyclerViews.
        rcvCleanBoost.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvCleanBoost.setAdapter(new FunctionAdapter(CLEAN_BOOST_FUNCTIONS, this));
        rcvSecurity.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvSecurity.setAdapter(new FunctionAdapter(SECURITY_FUNCTIONS, this));
        return v;
    }

    /**
     * Same routing as the home tab; the host must be a BaseActivity.
     */
    @Override
    public void onClickItem(Config.FUNCTION function) {
        ((BaseActivity) getActivity()).openFunction(function);
    }
}
