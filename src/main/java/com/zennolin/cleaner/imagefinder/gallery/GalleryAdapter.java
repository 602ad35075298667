/*
 * RecyclerView adapter that shows each ImageHolder's image at full width and a fixed height of 60%
 * of the screen. The height is measured in onAttachedToRecyclerView, applied to every inflated
 * row, and passed to each ImageAsyncTask, which loads the image from its path on a background
 * pool.
 */
package com.zennolin.cleaner.imagefinder.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.imagefinder.DuplicateImageFindTask;
import com.zennolin.cleaner.imagefinder.ImageAsyncTask;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private List<DuplicateImageFindTask.ImageHolder> data;
    private int itemHeight;
    private Context mContext;

    public GalleryAdapter(Context context, List<DuplicateImageFindTask.ImageHolder> data) {
        this.data = data;
        this.mContext=context;
        System.out.println("GalleryAdapter.GalleryAdapter " +data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast requires the RecyclerView to live in an Activity context; any other context
        // throws ClassCastException here.
        Activity context = (Activity) recyclerView.getContext();
        Point size = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(size);
        // Example: a display 2000 px tall gives Math.round(2000 * 0.60) = 1200 px per row.
        itemHeight = Math.round(size.y * .60f);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        // Replaces the inflated layout's own size with MATCH_PARENT by itemHeight, which is
        // already set because RecyclerView attaches the adapter before it creates any holders.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // THREAD_POOL_EXECUTOR lets several rows load at once instead of queuing on AsyncTask's
        // serial executor.
        new ImageAsyncTask(mContext,holder.image, itemHeight).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data.get(position).getImagePath());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the image and overlay views found in item_gallery so binding does not search the view
     * tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private View overlay;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            overlay = itemView.findViewById(R.id.overlay);
        }

        public void setOverlayColor(int color) {
            overlay.setBackgroundColor(color);
        }
    }
}
