/*
 * RecyclerView adapter that shows one icon per package name, looked up through the PackageManager
 * of the parent's context. A null entry shows an add icon instead. Any tap passes that row's
 * package name, null included, to the listener. The context field is filled only when a view
 * holder is created, so binding relies on onCreateViewHolder having run first.
 */
package com.zennolin.cleaner.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennolin.cleaner.R;

import java.util.List;

public class AppIconAdapter
        extends RecyclerView.Adapter<AppIconAdapter.ViewHolder> {

    public List<String> packageNames;
    public Context context;
    public OnClickItemListener listener;

    public interface OnClickItemListener {
        void onItemClick(String packageName);
    }

    public AppIconAdapter(List<String> packageNames) {
        this.packageNames = packageNames;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String packageName = packageNames.get(position);
        if (packageName != null) {
            try {
                // A package that is not installed throws NameNotFoundException, and the row falls
                // back to the system default activity icon.
                Drawable drawable = context.getPackageManager().getApplicationIcon(packageName);
                holder.imIconApp.setImageDrawable(drawable);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                holder.imIconApp.setImageDrawable(context.getPackageManager().getDefaultActivityIcon());
            }
        } else {
            holder.imIconApp.setImageResource(R.drawable.ic_add_round);
        }
        // Set on every bind so a recycled row reports the name at its current position; listener
        // must be assigned before the first tap.
        holder.itemView.setOnClickListener(v-> listener.onItemClick(packageName));
    }

    @Override
    public int getItemCount() {
        return packageNames.size();
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // Stored here because onBindViewHolder needs a context and receives none.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_app_icon, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.im_iconApp)
        public ImageView imIconApp;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills imIconApp from the inflated row, so it is ready before any bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
