/*
 * Feeds an animated expandable list of junk groups: each header shows title, total size and a
 * check box, and each child shows name, size, a type-dependent icon and its own check box. The
 * adapter never changes checked state itself. Check box clicks and header taps go to
 * OnGroupClickListener with positions and the box's new state. Binding copies checked from the
 * GroupItem and ChildItem models, so a state the listener does not store there is lost on the next
 * rebind.
 */
package com.zennolin.cleaner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.model.ChildItem;
import com.zennolin.cleaner.model.GroupItem;
import com.zennolin.cleaner.widget.AnimatedExpandableListView;
import com.zennolin.cleaner.utils.Toolbox;

import java.util.List;

public class CleanAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Callbacks carry list positions and, for check boxes, the state after the click has already
     * toggled the box.
     */
    public interface OnGroupClickListener {
        void onGroupClick(int groupPosition);

        void onGroupCheckChanged(int groupposition, boolean isChecked);

        void onChildCheckChanged(int groupposition, int childposition, boolean isChecked);
    }

    public List<GroupItem> groups;
    public LayoutInflater inflater;
    public OnGroupClickListener listener;
    public Context context;

    public CleanAdapter(Context context, List<GroupItem> groups, OnGroupClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        ChildHolder holder;
        // Looked up before the recycle check so the model item is available whichever branch runs.
        ChildItem item = groups.get(groupPosition).children.get(childPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_junk, parent, false);
            holder = new ChildHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tvName);
            // Selecting the label lets it scroll if the layout gives it marquee ellipsizing.
            holder.name.setSelected(true);
            holder.size = (TextView) convertView.findViewById(R.id.tvSize);
            holder.icon = (ImageView) convertView.findViewById(R.id.imgIconApp);
            holder.fileIconContainer = (RelativeLayout) convertView.findViewById(R.id.viewIconFile);
            holder.fileTypeIcon = (ImageView) convertView.findViewById(R.id.imgFileApk);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ckItem);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        holder.name.setText(item.name);
        holder.size.setText(Toolbox.formatFileSize(item.size));
        holder.checkBox.setChecked(item.checked);
        // A click listener rather than a checked-change listener, so the setChecked call above,
        // made during binding, never fires a callback; reading isChecked inside gives the toggled
        // value.
        holder.checkBox.setOnClickListener(v -> listener.onChildCheckChanged(groupPosition, childPosition, holder.checkBox.isChecked()));
        // Type 0 shows an Android robot icon, 1 the item's own icon drawable, 2 a download icon
        // and 3 a document icon. Type 1 hides the generic file icon with INVISIBLE, keeping its
        // space, while 0, 2 and 3 hide the app icon with GONE. Types outside 0 to 3 change no
        // visibility or image.
        switch (item.type) {
            case 0:
                holder.fileIconContainer.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
                holder.fileTypeIcon.setVisibility(View.VISIBLE);
                holder.fileTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_android_white_24dp));
                holder.checkBox.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.fileIconContainer.setVisibility(View.VISIBLE);
                holder.fileTypeIcon.setVisibility(View.INVISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                // Only type 1 uses item.icon; the other types use fixed drawables from resources.
                holder.icon.setImageDrawable(item.icon);
                holder.checkBox.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.fileIconContainer.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
                holder.fileTypeIcon.setVisibility(View.VISIBLE);
                holder.fileTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_file_download_white_24dp));
                holder.checkBox.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.fileIconContainer.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
                holder.fileTypeIcon.setVisibility(View.VISIBLE);
                holder.fileTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_description_white_24dp));
                holder.checkBox.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // The child count comes from the group's children list, which getRealChildView indexes by
        // the same positions.
        return groups.get(groupPosition).children.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children.get(childPosition);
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
    public View getGroupView(final int groupPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GroupHolder holder;
        GroupItem groupItem = groups.get(groupPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_junk_header, parent, false);
            holder = new GroupHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_header_name);
            holder.size = (TextView) convertView.findViewById(R.id.tvHeaderSize);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ckHeader);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Reattached on every bind, like the child rows, so a recycled header reports its own group.
        convertView.setOnClickListener(v -> listener.onGroupClick(groupPosition));
        // As with child boxes, this fires only on taps, so the setChecked call below does not
        // report back to the listener.
        holder.checkBox.setOnClickListener(v -> listener.onGroupCheckChanged(groupPosition, holder.checkBox.isChecked()));
        holder.name.setText(groupItem.title);
        // Size and checked state come from the GroupItem as stored; this adapter does not derive
        // them from the children.
        holder.size.setText(Toolbox.formatFileSize(groupItem.size));
        holder.checkBox.setChecked(groupItem.checked);
        return convertView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions; with hasStableIds true, the list treats the same position as the same
        // item even if groups changes.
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
        public CheckBox checkBox;
    }

    /**
     * Caches row views; each listed type makes fileIconContainer visible, and the two image views
     * are toggled per type.
     */
    public static class ChildHolder {
        public TextView name;
        public TextView size;
        public ImageView icon;
        public ImageView fileTypeIcon;
        public CheckBox checkBox;
        public RelativeLayout fileIconContainer;
    }
}
