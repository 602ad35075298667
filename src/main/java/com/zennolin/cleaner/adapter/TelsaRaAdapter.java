/*
 * Binds each stored notification model into a row. The row shows the icon and package name from
 * the model, the post time as a relative span such as "5 minutes ago", and the title and text from
 * the notification's extras. A tap passes the model itself to the listener.
 */
package com.zennolin.cleaner.adapter;

import android.app.Notification;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.model.NotifiModel;

import java.util.List;

/**
 * One row per notification the cleaner took: the app's icon and name, the notification's title
 * and text, and when it came. A tap hands the notification to the listener.
 */
public class TelsaRaAdapter extends RecyclerView.Adapter<TelsaRaAdapter.ViewHolder> {

    public List<NotifiModel> notifications;
    public ItemClickListener listener;

    public interface ItemClickListener {
        void onNotificationClick(NotifiModel item);
    }

    public TelsaRaAdapter(List<NotifiModel> notifications, ItemClickListener listener) {
        this.notifications = notifications;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_telsara_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotifiModel item = notifications.get(position);
        holder.imIcon.setImageDrawable(item.icon);
        // The name field shows the package name as stored, not an app label.
        holder.tvName.setText(item.packageName);
        // Measured against the current time when the row is bound, so the text only changes when
        // the row is bound again.
        holder.tvTime.setText(DateUtils.getRelativeTimeSpanString(item.notification.getPostTime()));
        // Read from the extras under EXTRA_TITLE and EXTRA_TEXT. When a notification lacks one of
        // them, the extras give null and the TextView shows empty text.
        holder.tvTitle.setText(item.notification.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
        holder.tvContent.setText(item.notification.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
        // The listener gets the captured model, not a position.
        holder.itemView.setOnClickListener(v -> listener.onNotificationClick(item));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imIcon;
        public TextView tvName, tvTime, tvTitle, tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imIcon = itemView.findViewById(R.id.im_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
