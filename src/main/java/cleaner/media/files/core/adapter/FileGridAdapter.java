/*
 * Holds one type's file list and the selection over it. The owning fragment feeds scan results
 * through setFiles. Taps and long presses change selectedFiles through toggle, which redraws the
 * row and posts an ActionEvent so the screen can update its bar. The screen's actions (select all,
 * share, delete) work on selectedFiles. Selection mode has no flag of its own: it is simply
 * selectedFiles being non-empty.
 */
package cleaner.media.files.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.cleaner.activity.helper.ActionEvent;
import com.lanvedor.cleaner.activity.helper.FileDeleter;
import com.squareup.picasso.Picasso;
import com.zennolin.cleaner.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of media files. A long press starts selecting (ActionEvent 9999 tells the screen, again on
 * each change so it can count); while selecting, a tap ticks or unticks; otherwise a tap goes to
 * the ItemClickListener. Deleting ends the selection (ActionEvent 8888).
 */
public class FileGridAdapter extends RecyclerView.Adapter<FileGridAdapter.Holder> {
    public interface ItemClickListener {
        void onItemClick(File file, int position);
    }

    private final Context context;
    private final ItemClickListener listener;
    private final List<File> files = new ArrayList<>();
    /**
     * Public so the screen can read the count and the chosen files; entries are always members of
     * files, kept so by setFiles and deleteSelected.
     */
    public final List<File> selectedFiles = new ArrayList<>();
    private String type = "";

    public FileGridAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setFiles(ArrayList<File> files, String type) {
        this.files.clear();
        this.files.addAll(files);
        this.type = type;
        // Drops selected entries that the new list no longer holds, so a rescan never leaves ticks
        // on vanished files.
        selectedFiles.retainAll(files);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cleaner_file_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        File file = files.get(position);
        holder.name.setText(file.getName());
        String name = file.getName().toLowerCase();
        // Only these extensions are decoded as thumbnails; the match is on the lowercased name, so
        // "IMG.JPG" counts.
        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
            Picasso.get().load(file).into(holder.image);
        } else {
            // A recycled view may still have an image load pending from its previous file;
            // cancelling it keeps that image from replacing the icon set next.
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageResource(name.endsWith(".mp4") || name.endsWith(".gif") ? R.drawable.ic_dupicate_play : R.drawable.document);
        }
        holder.check.setVisibility(selectedFiles.contains(file) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    private void toggle(int position) {
        File file = files.get(position);
        // remove returns false when the file was not selected, so one call both unticks and ticks.
        if (!selectedFiles.remove(file)) {
            selectedFiles.add(file);
        }
        notifyItemChanged(position);
        // The selection may have just become empty by this untick, which ends selecting just as a
        // delete does.
        EventBus.getDefault().post(new ActionEvent(selectedFiles.isEmpty() ? 8888L : 9999L));
    }

    public void clearSelection() {
        selectedFiles.clear();
        notifyDataSetChanged();
    }

    public void selectAll() {
        selectedFiles.clear();
        selectedFiles.addAll(files);
        notifyDataSetChanged();
    }

    public void deselectAll() {
        clearSelection();
    }

    public void shareSelected() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : selectedFiles) {
            // getUriForFile throws unless a FileProvider with this authority is declared and
            // covers the file's path.
            uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
        }
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
        share.setType("*/*");
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context is not an Activity.
        context.startActivity(Intent.createChooser(share, "Share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void deleteSelected() {
        for (File file : selectedFiles) {
            FileDeleter.deleteFile(context.getContentResolver(), file);
            if (file.delete()) {
                // A file that could not be deleted stays in the grid.
                files.remove(file);
            }
        }
        selectedFiles.clear();
        notifyDataSetChanged();
        EventBus.getDefault().post(new ActionEvent(8888L));
    }

    /** Voice notes lie in one folder per week: a folder left empty goes too. */
    public void deleteSelectedVoice() {
        // The parents must be gathered before deleteSelected, which clears selectedFiles.
        List<File> folders = new ArrayList<>();
        for (File file : selectedFiles) {
            folders.add(file.getParentFile());
        }
        deleteSelected();
        for (File folder : folders) {
            String[] left = folder.list();
            // list() gives null for a folder already removed, so a folder listed twice by two of
            // its files is handled once.
            if (left != null && left.length == 0) {
                folder.delete();
            }
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView check;
        final TextView name;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            check = view.findViewById(R.id.checked);
            name = view.findViewById(R.id.name);
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // While anything is selected, a tap changes the selection instead of opening the
                // file.
                if (!selectedFiles.isEmpty()) {
                    toggle(position);
                } else {
                    listener.onItemClick(files.get(position), position);
                }
            });
            view.setOnLongClickListener(v -> {
                int position = getAdapterPosition();
                // A long press only ticks: on an already selected file it does nothing. Returning
                // true consumes the press so no tap follows it.
                if (position != RecyclerView.NO_POSITION && !selectedFiles.contains(files.get(position))) {
                    toggle(position);
                }
                return true;
            });
        }
    }
}
