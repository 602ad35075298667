/*
 * Binds a list of Duplicate objects to RecyclerView rows, one row per file. Each row shows the
 * name, size, full path, a checkbox and a thumbnail or icon chosen by the file's type code. The
 * list is held by reference, and the checkbox listener writes each tap back into the matching
 * Duplicate, so whoever owns the list can read the selection later. Tapping a row's card calls
 * openFile, which builds an ACTION_VIEW intent for the file: a file Uri below API 24, and a
 * FileProvider content Uri from API 24 on.
 */
package com.lanbetor.duplicatefileremover.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbetor.duplicatefileremover.Model.Duplicate;
import com.lanbetor.duplicatefileremover.R;
import com.lanbetor.duplicatefileremover.utilts.Utils;

import java.io.File;
import java.util.ArrayList;

public class ItemRecyclerViewAdapter extends RecyclerView.Adapter {

    // Members variables
    public Context context;
    /**
     * Shared with the caller, not copied: the checked flags set in onBindViewHolder land in these
     * same objects, and the list's size is the item count.
     */
    public ArrayList<Duplicate> duplicates;


    /**
     * Keeps the context for Glide, toasts and starting activities, and stores the given list as it
     * is.
     */
    public ItemRecyclerViewAdapter(Context context, ArrayList<Duplicate> itemArrayList) {
        this.context = context;
        this.duplicates = itemArrayList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup);
    }

    /**
     * Inflates one row without attaching it to the parent, since RecyclerView adds the view
     * itself; every view type gets this same layout.
     */
    public ItemViewHolder inflateViewHolder(ViewGroup parent) {
        // Create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_row_dupicate, parent, false);
        // Return a new holder instance
        ItemViewHolder viewHolder = new ItemViewHolder(v);
        return viewHolder;
    }

    /**
     * Looks up the row's child views once per inflation, so binding does not search the layout
     * again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView pathText;

        public TextView sizeText;
        public ImageView image;
        public ImageView playIcon;

        public AppCompatCheckBox checkBox;

        public RelativeLayout cardLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.name);
            sizeText = itemView.findViewById(R.id.size);
            pathText = itemView.findViewById(R.id.path);
            image = itemView.findViewById(R.id.image);
            checkBox=itemView.findViewById(R.id.checked);
            playIcon=itemView.findViewById(R.id.play);
            cardLayout=itemView.findViewById(R.id.rlCard);


        }

    }

    @Override
    public int getItemCount() {
        return duplicates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // The cast holds because onCreateViewHolder only returns ItemViewHolder instances.
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final Duplicate data = duplicates.get(position);

        // Uses the text after the last slash as the name. For "/sdcard/a/b.jpg" the last slash is
        // at index 9, giving "b.jpg"; a path with no slash gives -1 + 1 = 0 and is shown in full.
        itemHolder.nameText.setText(data.file.getPath().substring(data.file.getPath().lastIndexOf("/") + 1));
        // File.length returns 0 for a file that no longer exists, so a deleted file shows whatever
        // Utils.formatSize makes of 0.
        itemHolder.sizeText.setText(Utils.formatSize(data.file.length()));
        itemHolder.pathText.setText(data.file.getPath());
        // Rows are recycled, so the checkbox is set from the model on every bind; otherwise it
        // would keep the previous row's state.
        itemHolder.checkBox.setChecked(data.checked);


        Priority priority = Priority.HIGH;
        // The play icon is hidden on every bind, because a recycled holder may still show it from
        // a type 2 row; only case 2 shows it again.
        itemHolder.playIcon.setVisibility(View.GONE);

        // Type codes 0 and 2 load the file itself as the thumbnail, and 1 and 3 to 7 each load a
        // fixed drawable. Any other value, including the 8 that Duplicate starts with, shows the
        // unknown drawable. If loading fails, Glide falls back to ic_error.
        switch (data.fileType) {
            case 0:
                try {
                    Glide.with(context).load("file://" + data.file.getPath())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(priority)
                            .centerCrop()
                            .error(R.drawable.ic_error)
                            .into(itemHolder.image);
                } catch (Exception ex) {
                    // Only exceptions thrown while the request is built reach this toast; failures
                    // during the later load show the error drawable.
                    Toast.makeText(context, "Exception: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case 1:
                try {
                    Glide.with(context).load(R.drawable.audio)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(priority)
                            .centerCrop()
                            .error(R.drawable.ic_error)
                            .into(itemHolder.image);
                } catch (Exception ex) {
                    Toast.makeText(context, "Exception: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:
                // Type 2 rows get the play overlay on top of the file's own thumbnail.
                itemHolder.playIcon.setVisibility(View.VISIBLE);
                try {
                    Glide.with(context).load("file://" + data.file.getPath())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(priority)
                            .centerCrop()
                            .error(R.drawable.ic_error)
                            .into(itemHolder.image);
                } catch (Exception ex) {
                    Toast.makeText(context, "Exception: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
                try {
                    Glide.with(context).load(R.drawable.document)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(priority)
                            .centerCrop()
                            .error(R.drawable.ic_error)
                            .into(itemHolder.image);
                } catch (Exception ex) {
                    Toast.makeText(context, "Exception: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case 4:
                try {
                    Glide.with(context).load(R.drawable.android)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(priority)
                            .centerCrop()
                            .error(R.drawable.ic_error)
                            .into(itemHolder.image);
                } catch (Exception ex) {
                    Toast.makeText(context, "Exception: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case 5:
                try {
                    Glide.with(context).load(R.drawable.vcf)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(priority)
                            .centerCrop()
                            .error(R.drawable.ic_error)
                            .into(itemHolder.image);
                } catch (Exception ex) {
                    Toast.makeText(context, "Exception: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case 6:
                try {
                    Glide.with(context).load(R.drawable.zip)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(priority)
                            .centerCrop()
                            .error(R.drawable.ic_error)
                            .into(itemHolder.image);
                } catch (Exception ex) {
                    Toast.makeText(context, "Exception: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }

                break;
            case 7:
                try {
                    Glide.with(context).load(R.drawable.ic_pdf)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(priority)
                            .centerCrop()
                            .error(R.drawable.ic_error)
                            .into(itemHolder.image);
                } catch (Exception ex) {
                    Toast.makeText(context, "Exception: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                try {
                    Glide.with(context).load(R.drawable.unknown)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(priority)
                            .centerCrop()
                            .error(R.drawable.ic_error)
                            .into(itemHolder.image);
                } catch (Exception ex) {
                    Toast.makeText(context, "Exception: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

        }

        // A click listener is used, not a checked-change listener, so the setChecked call above
        // does not write back into the model. Each tap copies the box's new state into this row's
        // Duplicate.
        itemHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemHolder.checkBox.isChecked()) {
                    data.checked = true;
                } else
                    data.checked = false;
            }
        });

        // Tapping the card opens the file. A failure while opening shows a short toast.
        itemHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // openFile wraps its whole body in its own try and shows the toast itself.
                    openFile(data);
                } catch (Exception ignore) {
                }
            }
        });


    }


    public void openFile(Duplicate duplicate) {
        try {

            File fileUrl = duplicate.file;

            if (duplicate.fileType == 1) {
                Intent myIntent = new Intent();
                myIntent.setAction(Intent.ACTION_VIEW);

                // Audio is opened only when the file still exists; otherwise the tap does nothing.
                if (fileUrl.exists()) {
                    if (Build.VERSION.SDK_INT < 24) {
                        myIntent.setDataAndType(Uri.fromFile(fileUrl), "audio/*");
                    } else {
                        // getUriForFile throws IllegalArgumentException if no provider with this
                        // authority covers the file's path, and the outer catch turns that into a
                        // toast.
                        Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", fileUrl);
                        context.grantUriPermission(context.getPackageName(), photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        myIntent.setDataAndType(photoURI, "audio/*");
                        // Lets the app picked in the chooser read the content Uri.
                        myIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    // A chooser is shown, so the user picks the player on each tap.
                    Intent intent = Intent.createChooser(myIntent, "Complete action using");
                    context.startActivity(intent);
                }
            } else if (duplicate.fileType == 2) {

                // Unlike audio, a video file is not checked for existence before the intent is
                // built.
                if (Build.VERSION.SDK_INT < 24) {
                    Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                    mediaIntent.setDataAndType(Uri.fromFile(duplicate.file), "video/*");
                    Intent mediaChooser = Intent.createChooser(mediaIntent, "Complete action using");
                    context.startActivity(mediaChooser);
                } else {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", fileUrl);
                    context.grantUriPermission(context.getPackageName(), photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    myIntent.setType("*/*");
                    myIntent.setData(Build.VERSION.SDK_INT < 24 ? Uri.fromFile(fileUrl) : photoURI);
                    myIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(myIntent, "Complete action using");
                    context.startActivity(chooser);
                }

            } else {

                if (Build.VERSION.SDK_INT < 24) {

                    Uri uri = Uri.fromFile(fileUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());

                    if (MimeTypeMap.getSingleton().hasExtension(extension)) {
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        String type = mime.getMimeTypeFromExtension(extension);
                        intent.setDataAndType(uri, type);
                    } else
                        intent.setDataAndType(uri, "*/*");

                    // This branch starts the viewer directly with no chooser, so if no app
                    // matches, ActivityNotFoundException goes to the catch below.
                    context.startActivity(intent);
                } else {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", fileUrl);
                    context.grantUriPermission(context.getPackageName(), photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    myIntent.setType("*/*");
                    myIntent.setData(Build.VERSION.SDK_INT < 24 ? Uri.fromFile(fileUrl) : photoURI);
                    myIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(myIntent, "Complete action using");
                    context.startActivity(chooser);
                }
            }
        } catch (Exception ex) {
            // Any failure, such as no app handling the intent or FileProvider rejecting the path,
            // becomes a short toast with the exception message.
            Toast.makeText(context, "Exception: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
