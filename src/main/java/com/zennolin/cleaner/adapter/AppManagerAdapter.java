/*
 * Feeds an animated expandable list with groups of installed apps, one row per ApplicationInfo
 * showing label, APK size and icon. Rows and headers are recycled through a holder stored as the
 * view tag, so findViewById runs only when a view is first inflated. Uninstall and row taps are
 * not handled here. They go to the listener with group and child positions, which the caller
 * resolves against the same groups list.
 */
package com.zennolin.cleaner.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.model.GroupItemAppManager;
import com.zennolin.cleaner.utils.Toolbox;
import com.zennolin.cleaner.widget.AnimatedExpandableListView;

import java.io.File;
import java.util.List;

public class AppManagerAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Positions index the groups list and that group's apps list as they were when the row was
     * bound.
     */
    public interface OnClickItemListener {
        void onUninstallClick(int groupPosition, int childPosition);

        void onItemClick(int groupPosition, int childPosition);
    }

    public List<GroupItemAppManager> groups;
    public LayoutInflater inflater;
    public PackageManager packageManager;
    public OnClickItemListener listener;

    public AppManagerAdapter(Context context, List<GroupItemAppManager> groups, OnClickItemListener listener) {
        inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.listener = listener;
        this.packageManager = context.getPackageManager();
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View coverView, final ViewGroup parent) {
        ChildHolder holder;
        ApplicationInfo appInfo = groups.get(groupPosition).apps.get(childPosition);
        if (coverView == null) {
            coverView = inflater.inflate(R.layout.item_app_manager, parent, false);
            holder = new ChildHolder();
            holder.name = (TextView) coverView.findViewById(R.id.tvName);
            // Selecting the label lets it scroll if the layout gives it marquee ellipsizing.
            holder.name.setSelected(true);
            holder.size = (TextView) coverView.findViewById(R.id.tvSize);
            holder.icon = (ImageView) coverView.findViewById(R.id.imgIconApp);
            holder.uninstallButton = (TextView) coverView.findViewById(R.id.btnUninstall);
            coverView.setTag(holder);
        } else {
            holder = (ChildHolder) coverView.getTag();
        }
        holder.name.setText((appInfo.loadLabel(packageManager)));
        // APK size is the length of the file at publicSourceDir; File.length gives 0 when the file
        // cannot be read, which then formats as a zero size.
        File file = new File(appInfo.publicSourceDir);
        long apkSize = file.length();
        holder.size.setText(Toolbox.formatFileSize(apkSize));
        holder.icon.setImageDrawable(appInfo.loadIcon(packageManager));

        GroupItemAppManager groupItem = groups.get(groupPosition);
        // The uninstall button shows only in groups whose itemCount is 0; in any other group it is
        // GONE, so it takes no space in the row.
        if (groupItem.itemCount == 0){
            holder.uninstallButton.setVisibility(View.VISIBLE);
        }else {
            holder.uninstallButton.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind because a recycled view may now stand for another
        // position; the final parameters capture this row's positions.
        holder.uninstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUninstallClick(groupPosition, childPosition);
            }
        });

        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(groupPosition, childPosition);
            }
        });
        return coverView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Children counted here come straight from the group's apps list, so it must match what
        // getRealChildView indexes.
        return groups.get(groupPosition).apps.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).apps.get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GroupHolder holder;
        GroupItemAppManager groupItem = groups.get(groupPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_header_app_manager, parent, false);
            holder = new GroupHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tvNameHeaderAppManager);
            holder.size = (TextView) convertView.findViewById(R.id.tvHeaderSizeAppManager);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.name.setText(groupItem.groupName);
        // The header's second text shows the group's groupId as a number, not a formatted size.
        holder.size.setText(String.valueOf(groupItem.groupId));
        return convertView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions; with hasStableIds true, the list treats the same position as the
        // same item even if groups is reordered.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches header views so rebinding a recycled header skips findViewById.
     */
    public static class GroupHolder {
        public TextView name;
        public TextView size;
    }

    /**
     * Caches row views, including the uninstall button, for the same reuse on child rows.
     */
    public static class ChildHolder {
        public TextView name;
        public TextView size;
        public ImageView icon;
        public TextView uninstallButton;
    }
}
