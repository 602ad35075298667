/*
 * Shows a list of auto-lock delays that a tap outside does not close, and reports the tapped one
 * by app-wide broadcast instead of a callback. setupViews pairs each string of
 * R.array.lock_time_array with the duration at the same index, wraps each pair in a LockAutoTime
 * and hands the list to SelectTimeAdapter. A tap sends an intent with action on_item_click_action
 * carrying the chosen LockAutoTime and the adapter's isLast flag. The dialog itself neither stores
 * the choice nor dismisses.
 */
package com.zennolin.cleaner.lock.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.lock.adapters.SelectTimeAdapter;
import com.zennolin.cleaner.lock.model.LockAutoTime;

import java.util.ArrayList;
import java.util.List;

public class SelectLockTimeDialog extends BaseDialog {

    public RecyclerView recyclerView;
    public Context context;
    public List<LockAutoTime> lockTimes;
    public SelectTimeAdapter adapter;
    public String sourceTag;

    public SelectLockTimeDialog(@NonNull Context context, String sourceTag) {
        super(context);
        this.context = context;
        this.sourceTag = sourceTag;
    }

    @Override
    public void setupViews() {
        setCanceledOnTouchOutside(false);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        String[] title = context.getResources().getStringArray(R.array.lock_time_array);
        // Durations in milliseconds, in title order: 15 s, 30 s, 1 min, then 3, 5, 10 and 30
        // minutes (for example 3 * 60000 = 180000), with 0 as the last entry.
        Long[] times = new Long[] {
                15000L,
                30000L,
                60000L,
                3 * 60000L,
                5 * 60000L,
                10 * 60000L,
                30 * 60000L,
                0L,
        };
        lockTimes = new ArrayList<>();
        // The title array's length drives the loop and title i is paired with times[i], so the
        // string array has to keep the same order as these durations.
        for (int i = 0; i < title.length; i++) {
            LockAutoTime lockAutoTime = new LockAutoTime();
            lockAutoTime.setTitle(title[i]);
            lockAutoTime.setTime(times[i]);
            lockTimes.add(lockAutoTime);
        }

        adapter = new SelectTimeAdapter(lockTimes, context);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.itemClickListener = new SelectTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LockAutoTime lockAutoTime, boolean isLast) {
                // Other components learn the choice only through this broadcast, so the receiving
                // side must use the same action string and the same info and isLast extra keys.
                Intent intent = new Intent();
                intent.putExtra("info", lockAutoTime);
                intent.putExtra("isLast", isLast);
                intent.setAction("on_item_click_action");
                context.sendBroadcast(intent);
            }
        };
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lock_select_time;
    }

    @Nullable
    @Override
    public AnimatorSet getShowAnimator() {
        return null;
    }

    @Nullable
    @Override
    public AnimatorSet getDismissAnimator() {
        return null;
    }

    @Override
    public float getDimAmount() {
        return 0.9f;
    }
}
