/*
 * Shows one row per app with its label, icon and a lock switch, and writes switch changes straight
 * to the lock store. setData replaces the adapter's own list and redraws every row.
 * onCreateViewHolder and onBindViewHolder then fill each row from that list, using the package
 * manager for the label and icon. Tapping a switch updates the row's model object, then the
 * database through CommLockInfoManager, then asks for that row to be rebound.
 */
package com.zennolin.cleaner.lock.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.lock.db.CommLockInfoManager;
import com.zennolin.cleaner.lock.model.CommLockInfo;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter {

    @NonNull
    public List<CommLockInfo> lockInfos = new ArrayList<>();

    public PackageManager packageManager;
    public CommLockInfoManager lockInfoManager;

    public MainAdapter(Context context) {
        packageManager = context.getPackageManager();
        lockInfoManager = new CommLockInfoManager(context);
    }

    @NonNull
    public MainViewHolder createViewHolder(ViewGroup parent) {
        // Inflating with the parent gives the row the parent's layout params. attachToRoot is
        // false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lock_main_list, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lockInfos.size();
    }


    public void setData(@NonNull List<CommLockInfo> lockInfos) {
        this.lockInfos.clear();
        // Clearing and then adding keeps this same list object rather than pointing at the
        // caller's list.
        this.lockInfos.addAll(lockInfos);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MainViewHolder mainHolder = (MainViewHolder) holder;
        final CommLockInfo info = lockInfos.get(position);
        TextView appName = mainHolder.appName;
        SwitchCompat switchButton = mainHolder.lockSwitch;
        ImageView appIcon = mainHolder.appIcon;

        appName.setText(packageManager.getApplicationLabel(info.getAppInfo()));
        switchButton.setChecked(info.isLocked());
        ApplicationInfo applicationInfo = info.getAppInfo();
        Drawable drawable = packageManager.getApplicationIcon(applicationInfo);
        appIcon.setImageDrawable(drawable);
        // A new listener is set on every bind, so a recycled holder does not keep a listener tied
        // to an earlier row's info.
        mainHolder.lockSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch has already toggled by the time onClick runs, so isChecked gives the
                // new state. For example, tapping an unchecked switch reads true and locks the
                // package.
                if (mainHolder.lockSwitch.isChecked()) {
                    info.setLocked(true);
                    lockInfoManager.updateLocked(info.getPackageName(), true);
                } else {
                    info.setLocked(false);
                    lockInfoManager.updateLocked(info.getPackageName(), false);
                }
                notifyItemChanged(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }


    public class MainViewHolder extends RecyclerView.ViewHolder {

        public TextView appName;
        public SwitchCompat lockSwitch;
        public ImageView appIcon;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            appIcon = (ImageView) itemView.findViewById(R.id.app_icon);
            appName = (TextView) itemView.findViewById(R.id.app_name);
            lockSwitch = (SwitchCompat) itemView.findViewById(R.id.switch_compat);
        }
    }
}
