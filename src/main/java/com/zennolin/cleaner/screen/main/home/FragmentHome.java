/*
 * Builds the home tab. It inflates the layout and gives two RecyclerViews their own
 * FunctionAdapter over fixed function lists, with this fragment as the click listener. It starts
 * the RAM and storage measurements once the view exists. A ResumeObserver made for this fragment
 * is added to the shared ObserverUtils list in onCreateView and removed in onDestroyView, so it
 * stays registered only while the view does. Taps pass through onClickItem to the hosting
 * BaseActivity's openFunction.
 */
package com.zennolin.cleaner.screen.main.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.adapter.FunctionAdapter;
import com.zennolin.cleaner.data.TotalMemoryStorageTask;
import com.zennolin.cleaner.data.TotalRamTask;
import com.zennolin.cleaner.listener.ObserverPartener.ObserverUtils;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.BaseFragment;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.widget.circularprogressindicator.CircularProgressIndicator;

import app.main.home.HomeRefreshRunnable;
import app.main.home.RamUsageCallback;
import app.main.home.ResumeObserver;
import app.main.home.StorageUsageCallback;

import java.util.Arrays;
import java.util.List;

/**
 * Home tab: RAM and storage gauges measured on the device, and two lists of functions; a tap opens
 * the function through the host's openFunction.
 */
public class FragmentHome extends BaseFragment implements FunctionAdapter.ClickItemListener {

    public static final int DEFAULT_FLAG = 0;

    /** The main cleaning functions, across the top. */
    public static final List<Config.FUNCTION> HORIZONTAL_FUNCTIONS = Arrays.asList(
            Config.FUNCTION.JUNK_FILES, Config.FUNCTION.PHONE_BOOST, Config.FUNCTION.CPU_COOLER);

    /**
     * The secondary functions, listed down the screen. Arrays.asList gives a fixed-size list, so
     * entries are changed by editing this literal and cannot be added or removed at run time.
     */
    public static final List<Config.FUNCTION> VERTICAL_FUNCTIONS = Arrays.asList(
            Config.FUNCTION.ANTIVIRUS, Config.FUNCTION.POWER_SAVING, Config.FUNCTION.GAME_BOOSTER_MAIN,
            Config.FUNCTION.SMART_CHARGE, Config.FUNCTION.NOTIFICATION_MANAGER, Config.FUNCTION.MORE_TOOLS);

    public RecyclerView rcvHorizontal;
    public RecyclerView rcvVertical;
    public CircularProgressIndicator prgStorageUsed;
    public CircularProgressIndicator prgMemoryUsed;
    public TextView tvMemoryUsed;
    public TextView tvStorageUsed;
    /**
     * Kept in a field so that onDestroyView removes the same instance that was added; each call to
     * onCreateView makes a new one.
     */
    public ResumeObserver resumeObserver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, v);
        // The top row scrolls sideways, and reverseLayout false keeps the order of
        // HORIZONTAL_FUNCTIONS from left to right.
        rcvHorizontal.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcvHorizontal.setAdapter(new FunctionAdapter(HORIZONTAL_FUNCTIONS, this));
        rcvVertical.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvVertical.setAdapter(new FunctionAdapter(VERTICAL_FUNCTIONS, this));
        resumeObserver = new ResumeObserver(this);
        // The matching removal in onDestroyView stops the shared list from keeping this fragment
        // once its view is gone.
        ObserverUtils.getInstance().observers.add(resumeObserver);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Measuring starts only after onCreateView has returned, because the callbacks write into
        // the gauge and text fields made there.
        refreshUsage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the instance stored in resumeObserver, which is the one added in onCreateView.
        ObserverUtils.getInstance().observers.remove(resumeObserver);
    }

    /**
     * Measures RAM and storage off the main thread; the callbacks fill the gauges.
     */
    public void refreshUsage() {
        // Two separate tasks, one per gauge; nothing orders which one finishes first, and each
        // callback receives this fragment.
        new TotalRamTask(new RamUsageCallback(this)).execute();
        new TotalMemoryStorageTask(new StorageUsageCallback(this)).execute();
    }

    public void checkLoadAds() {
        // Posts the shared HomeRefreshRunnable to the main thread's queue, so it runs on the UI
        // thread after the current message, whichever thread calls this.
        new Handler(Looper.getMainLooper()).post(HomeRefreshRunnable.INSTANCE);
    }

    /**
     * The host is cast to BaseActivity, so this fragment must live in one; once the fragment is
     * detached, getActivity() returns null and the call cannot go through.
     */
    @Override
    public void onClickItem(Config.FUNCTION function) {
        ((BaseActivity) getActivity()).openFunction(function);
    }
}
