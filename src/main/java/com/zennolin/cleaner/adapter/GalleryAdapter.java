/*
 * Binds each picture path to a row of fixed height. On each bind it starts a background image load
 * into the row's ImageView.
 */
package com.zennolin.cleaner.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.imagefinder.ImageAsyncTask;
import com.zennolin.cleaner.util.MediaPhotoData;

import java.util.List;

/** The gallery's pictures as square thumbnails, four to a row. */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private final Activity activity;
    private final List<MediaPhotoData> images;
    private final int size;

    public GalleryAdapter(Activity activity, List<MediaPhotoData> images) {
        this.activity = activity;
        this.images = images;
        // A quarter of the screen width in pixels, with integer division dropping any remainder;
        // for example, 1080 / 4 = 270. It is used as the row height and handed to the loader as
        // the target size.
        size = activity.getResources().getDisplayMetrics().widthPixels / 4;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_gallery, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Runs on the thread pool executor, so several thumbnails load at once instead of queuing
        // on AsyncTask's default serial executor. A new task starts on every bind.
        new ImageAsyncTask(activity, holder.image, size).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, images.get(position).getPath());
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
