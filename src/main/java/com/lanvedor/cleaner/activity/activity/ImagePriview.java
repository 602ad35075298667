/*
 * Shows one image file whose path arrives in the launching intent, and lets the user share it,
 * delete it after a confirmation dialog, or step through a scanned file list. onCreate reads the
 * intent extras into fields, loads the image with Picasso and wires back, share and delete. Next
 * and previous start working only after the scan listener's onTaskFinished delivers the list. Both
 * move position and rewrite fileUri, and share and delete read fileUri at click time, so they act
 * on whichever image is on screen. sendTrackingEvent then schedules an alarm chosen by the
 * intent's "filename" category.
 */
package com.lanvedor.cleaner.activity.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.zennolin.cleaner.R;
import com.squareup.picasso.Picasso;
import com.lanvedor.cleaner.activity.base.BaseActivity;
import com.lanvedor.cleaner.activity.helper.ActionEvent;
import com.lanvedor.cleaner.activity.helper.FileDeleter;

import cleaner.media.files.core.AlarmScheduler;
import cleaner.media.files.core.listener.FileScanListener;
import engine.app.adshandler.AHandler;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ImagePriview extends BaseActivity implements FileScanListener {
    /**
     * Absolute path of the image on screen: set from the "fileuri" extra, then overwritten by
     * next/previous.
     */
    private String fileUri;
    public String fileName;
    /**
     * Index into the scanned list of the image on screen; starts at the "position" extra, or 0
     * when it is absent.
     */
    private int position;
    private ArrayList<File> files;
    private ImageView backButton, shareButton, deleteButton, previousButton, nextButton;
    private XuanImageView imageView;
    private RelativeLayout deleteOptionLayout;
    private LinearLayout adsContainer;
    /**
     * When the launching intent sets this flag, the delete controls are hidden for the whole
     * session.
     */
    boolean isVideoGallery = false;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_priview);
        imageView = findViewById(com.appnext.R.id.image);
        deleteOptionLayout = findViewById(R.id.del_option);

        shareButton = findViewById(R.id.share);
        deleteButton = findViewById(R.id.delete);
        previousButton = findViewById(R.id.privious);
        nextButton = findViewById(R.id.next);
        ImageView imageView1 = findViewById(R.id.touch_imageview);
        position = 0;


        adsContainer = findViewById(R.id.relative_ads_background);

        XuanImageView xuanImageView = new XuanImageView(this);
        xuanImageView.setImageResource(com.appnext.R.id.image);
        imageView.setDoubleTapScaleRunnableDelay(300);

        Intent intent = getIntent();
        // Stays an empty list until onTaskFinished replaces it with the scanned files.
        if (files == null) {
            files = new ArrayList<>();
        }
        if (intent != null) {
            fileUri = intent.getStringExtra("fileuri");
            Log.i("tag>>>", "onCreate: " + fileUri);
            position = intent.getIntExtra("position", 0);

            // Bundle.getBoolean returns false when the key is missing, so the delete controls show
            // by default.
            isVideoGallery = intent.getExtras().getBoolean("boolean_videogallery");
            fileName = intent.getStringExtra("filename");
        }
        if (isVideoGallery) {
            deleteOptionLayout.setVisibility(View.GONE);
        } else {
            deleteOptionLayout.setVisibility(View.VISIBLE);
        }

        adsContainer.addView(AHandler.getInstance().getBannerView(this));

        backButton = findViewById(R.id.pri_back);
        // Back, share and delete get listeners only when a path arrived; without one no image
        // loads and these buttons do nothing.
        if (fileUri != null) {
            Picasso.get().load(new File(fileUri)).into(imageView);

            if (fileUri != null) {
                Picasso.get().load(new File(fileUri)).into(imageView);
            }
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImagePriview.this.finish();
                }
            });
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The authority is the package name plus ".provider" and must match a provider
                    // declared for the app; getUriForFile throws IllegalArgumentException for a
                    // file outside that provider's configured paths.
                    shareImage(ImagePriview.this, FileProvider.getUriForFile(ImagePriview.this, getPackageName() + ".provider", new File(fileUri)));
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion targets the path of the image currently on screen, which
                    // next/previous keep up to date.
                    showDeleteDialog(fileUri);
                }
            });


        }
        // Relies on fileName, read from the "filename" extra above.
        sendTrackingEvent();

    }

    @Override
    public void onTaskStarted(int maxValue) {

    }

    @Override
    public void onTaskProgress(int prorgress, int totalSize, long sizeInBytes) {

    }

    @Override
    public void onTaskFinished(final ArrayList<File> list, int totalSize, String type) {
        this.files = list;
        Log.i("asd>>>>", "onTaskFinished: " + files.size());
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stops at the last index. With 5 files at position 3, a click pre-increments
                // position to 4, loads that file and syncs fileUri; at position 4 nothing happens.
                if (position != list.size() - 1) {

                    if (list != null && list.size() > 0) {
                        Picasso.get().load(new File(((File) list.get(++position)).getPath())).into(imageView);
                        fileUri = list.get(position).getPath();
                    }
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // At index 0 the click is ignored; otherwise position is decremented before the
                // lookup, so the earlier file loads.
                if (position > 0) {

                    if (list != null && list.size() > 0) {
                        Picasso.get().load(new File(((File) list.get(--position)).getPath())).into(imageView);
                        fileUri = list.get(position).getPath();
                    }
                }
            }
        });
    }


    /**
     * The parameter shadows the fileName field and holds the path captured when the dialog opened.
     */
    private void showDeleteDialog(final String fileName) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getResources().getString(R.string.delete_image));
        dialogBuilder.setMessage(getResources().getString(R.string.photo_delete_msg))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The full-screen ad is requested before the deletion runs.
                        AHandler.getInstance().showFullAds(ImagePriview.this, false);

                        File file = new File(fileName);
                        System.out.println("asdf my path is here " + file);
                        // The file is first removed through FileDeleter with the content resolver,
                        // then with File.delete. Only exists() afterwards decides success;
                        // isDeleted is only printed.
                        boolean isDeleted = FileDeleter.deleteFile(getContentResolver(), new File(fileName));
                        System.out.println("asdf my path is here01 " + isDeleted);
                        file.delete();
                        if (file.exists()) {
                            Toast.makeText(ImagePriview.this, "Unable to delete image", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Posted only once the file is gone.
                        EventBus.getDefault().post(new ActionEvent(9001L));
                        // The toast still shows after finish() because it is queued on the
                        // application's window manager, not this activity's view.
                        ImagePriview.this.finish();
                        Toast.makeText(ImagePriview.this, getResources().getString(R.string.image_delete), Toast.LENGTH_SHORT).show();

                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
        AlertDialog b = dialogBuilder.create();
        b.show();
    }

    public static void shareImage(Activity activity, Uri imageUri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Download this cool app from " + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        activity.startActivity(Intent.createChooser(share, "Share"));
    }

    GestureDetector gestureDetector = new GestureDetector(
            new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2,
                                       float velocityX, float velocityY) {
                    if (velocityX > 0) {
                        ;
                    } else {
                    }

                    return true;
                }
            });


    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM dd, yyyy  hh:mm a");

    /**
     * Maps the category name to a number passed to a fresh AlarmScheduler.schedule call; for
     * example "WallPaper" schedules 9. Any other name schedules nothing.
     */
    public void sendTrackingEvent() {
        switch (fileName) {
            case "Imagereceived":
                AlarmScheduler scheduler1 = new AlarmScheduler(this,true);
                scheduler1.schedule(1);
                break;
            case "Imagesend":
                AlarmScheduler scheduler2 = new AlarmScheduler(this,true);
                scheduler2.schedule(12);
                break;
            case "WallPaper":
                AlarmScheduler scheduler3 = new AlarmScheduler(this,true);
                scheduler3.schedule(9);
                break;
            case "ProfilePic":
                AlarmScheduler scheduler4 = new AlarmScheduler(this,true);
                scheduler4.schedule(8);
                break;
            case "Status":
                AlarmScheduler scheduler5 = new AlarmScheduler(this,true);
                scheduler5.schedule(15);
                break;
        }
    }

}
