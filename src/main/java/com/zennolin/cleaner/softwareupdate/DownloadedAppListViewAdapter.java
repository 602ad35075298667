/*
 * Binds a list of AppDetail entries to rows that show an icon, a name, a formatted size and an
 * install date, plus a button whose label depends on whether a type string was supplied. The
 * button and the whole row both open DownLoadAppDetails for that row's package through
 * startActivityForResult on the host Activity, then request a full-screen ad. With no active
 * network they only show a toast. The two app-list fragments build it from their sorted lists and
 * the KEY_DATA intent extra, and setListMenu can swap the list later. A row slides in only the
 * first time a new highest position is bound.
 */
package com.zennolin.cleaner.softwareupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.util.AppDetail;
import engine.app.campaign.FullAdsUtil;

import java.util.List;

public class DownloadedAppListViewAdapter extends RecyclerView.Adapter<DownloadedAppListViewAdapter.ViewHolder> {
    /**
     * Source for every row and every click lookup; setListMenu replaces it and triggers a full
     * rebind.
     */
    private List<AppDetail> dataList;
    private Context context;
    private List<AppDetail> dummy;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on the first bind.
     */
    int lastPosition = -1;
    private PackageManager packageManager;
    /**
     * Null selects the "check now" label, and any non-null value selects the "update now" label.
     */
    private String type;

    /**
     * notifyDataSetChanged makes every visible row rebind against the new list, and getItemCount
     * then reports the new size.
     */
    public void setListMenu(List<AppDetail> menuSearch) {
        dataList = menuSearch;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView version;
        private TextView appName;
        private TextView appUpdate;
        private ImageView imageView;
        private TextView apkSize;
        private TextView installDate;
        private Button appUpdateButton;
        private RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iconList);
            appName = itemView.findViewById(R.id.listViewAppDisplay);
            appUpdate = itemView.findViewById(R.id.listViewClickUpdate);
            apkSize = itemView.findViewById(R.id.listViewApkSize);
            installDate = itemView.findViewById(R.id.listViewInstallationDate);
            appUpdateButton = itemView.findViewById(R.id.listViewClickUpdate);
            layout = itemView.findViewById(R.id.holeLayoutClick);

        }
    }

    public DownloadedAppListViewAdapter(Context context, List<AppDetail> suggestions, String type) {
        this.context = context;
        dataList = suggestions;
        dummy = suggestions;
        this.type = type;
    }

    @NonNull
    @Override
    public DownloadedAppListViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View heroView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.updatedownloadedapplistview, parent, false);
        ViewHolder holder = new ViewHolder(heroView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.imageView.setImageDrawable(dataList.get(position).getImage());
        holder.appName.setText(dataList.get(position).getAppName());
        holder.apkSize.setText(String.valueOf(dataList.get(position).getAppSize()));
        holder.installDate.setText(dataList.get(position).getInstallDate());
        System.out.println("here is button text change " + type);
        // Each bind sets the label explicitly, so a recycled holder never keeps an earlier one;
        // the label is then overridden whenever type is non-null.
        holder.appUpdateButton.setText(R.string.check_now);
        if (type != null) {
            System.out.println("here is button text change >> " + type);
            holder.appUpdateButton.setText(R.string.update_now);
        }

        // The listener captures the bind-time position and reads dataList when tapped, so it uses
        // whatever list the adapter holds at that moment.
        holder.appUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isInternetConnected()) {
                    Intent intent = new Intent(context, DownLoadAppDetails.class);
                    intent.putExtra("PackageName", dataList.get(position).getPkgName());
                    System.out.println("package name is here " + dataList.get(position).getPkgName());
                    ((Activity) context).startActivityForResult(intent, UpdateUtils.REQUEST_CODE_TWO);
                    // The ad is requested only after the details screen has been launched.
                    new FullAdsUtil().showFullAdsGeneric(context, false);
                } else {
                    Toast.makeText(context, R.string.internetConnetion, Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isInternetConnected()) {
                    Intent intent = new Intent(context, DownLoadAppDetails.class);
                    intent.putExtra("PackageName", dataList.get(position).getPkgName());
                    System.out.println("package name is here " + dataList.get(position).getPkgName());
                    ((Activity) context).startActivityForResult(intent, UpdateUtils.REQUEST_CODE_TWO);
                    new FullAdsUtil().showFullAdsGeneric(context, false);
                } else {
                    Toast.makeText(context, R.string.internetConnetion, Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Only positions above lastPosition animate, so scrolling back over rows already shown
        // does not replay the animation; for example, after binding 0 to 5, a rebind of 3 is
        // skipped, while 6 animates and becomes the new mark.
        if (position > lastPosition) {
            Animation animation =
                    AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
    }


    @Override
    public int getItemCount() {
        System.out.println("DownloadedAppsAdapter datalist size " + dataList.size());
        return dataList.size();

    }


    /**
     * Returns true only when the system has an active network and it is connected;
     * getActiveNetworkInfo returns null when there is no default network.
     */
    private boolean isInternetConnected() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
