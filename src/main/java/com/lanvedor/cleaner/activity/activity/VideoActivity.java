/*
 * Plays one video named by intent extras, shows its timestamp, and offers share, post-as-status,
 * save-state and delete actions. Both share actions copy the video (a single file or a whole
 * folder tree) through copyVideos and copyFile into a hidden temp folder under a gallery directory
 * on external storage. The copied destination paths are recorded in copiedPaths, and the first one
 * is handed to the receiving app as a FileProvider URI. The copying flag is set by the share
 * actions and cleared in onResume; it decides whether copyFile records the path or counts a new
 * save in CleanerPreferences. Playback pauses while a dialog or share is open and restarts on
 * dismissal or resume, and onDestroy deletes the temp folder and empties the recorded paths.
 */
package com.lanvedor.cleaner.activity.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import engine.app.adshandler.AHandler;
import com.zennolin.cleaner.R;
import com.github.rtoshiro.view.video.FullscreenVideoLayout;
import com.lanvedor.cleaner.activity.helper.CleanerPreferences;
import com.lanvedor.cleaner.activity.helper.FileDeleter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class VideoActivity extends AppCompatActivity {
    /**
     * Parsed from the "video" extra; its path is both the copy source and the file removed by the
     * delete dialog.
     */
    private Uri videoUri;
    private Uri shareUri;
    /**
     * Absolute path of the temp folder, set by prepareStoryPath and passed to the media scanner.
     */
    private String storyPath;
    private File storyTempDir;
    /**
     * Same value as storyPath; it is the destination root for every copy and is deleted in
     * onDestroy.
     */
    private String copyPath;
    /**
     * Destination paths recorded by copyFile while copying is true; only element 0 is ever shared,
     * and a newly created file is recorded twice.
     */
    private ArrayList<String> copiedPaths;
    FullscreenVideoLayout videoLayout;
    private LinearLayout bannerAds;
    private File videoFile;
    private TextView dateView;
    private ImageView backArrow;
    /**
     * Chooses the button set: true shows delete and hides saved, false does the reverse.
     */
    boolean fromGallery = false;
    private String timeDate;
    private CleanerPreferences statusHelper;
    private LinearLayout shareLayout, setStatusLayout, savedLayout, deleteLayout;
    /**
     * Set to true by both share actions before copying and reset in onResume; copyFile reads it to
     * pick between recording and saving.
     */
    private boolean copying = false;


    /**
     * Formats as abbreviated month, day, year, two spaces, then a 12-hour time with an AM/PM
     * marker.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy  hh:mm a");


    /**
     * Confirm dialog for deleting the current video. Yes deletes through FileDeleter with the
     * ContentResolver and then directly; No cancels and restarts playback.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.delete_video));
        builder.setMessage(getResources().getString(R.string.video_delete_msg))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The toast and finish() run only once the file is gone; otherwise
                        // playback resumes.
                        videoFile = new File(videoUri.getPath());
                        ContentResolver contentResolver = getContentResolver();
                        File where = new File(videoUri.getPath());
                        boolean deleted = FileDeleter.deleteFile(contentResolver, where);
                        if (videoFile != null) {
                            System.out.println("delete here on fun " + deleted);
                            // A second, direct delete covers the case where FileDeleter left the
                            // file on disk; the check below accepts either path succeeding.
                            videoFile.delete();
                            if (deleted || !videoFile.exists()) {
                                // One confirmed delete lowers the stored count by exactly one;
                                // this code sets no lower bound.
                                statusHelper.setCount(statusHelper.getCount() - 1);
                                statusHelper.setSaved(false);
                                Toast.makeText(VideoActivity.this, getResources().getString(R.string.video_deleted), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(VideoActivity.this, "Unable to delete video", Toast.LENGTH_SHORT).show();
                                videoLayout.start();
                            }
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        videoLayout.start();
                    }
                });
        builder.create().show();
    }

    /**
     * Deletes depth first. It returns false for a null or missing file, and because results are
     * combined with &=, one failure makes the whole result false while deletion of the rest
     * continues.
     */
    private boolean deleteRecursive(File videoUri) {

        System.out.println("");
        boolean deleted = true;
        if (videoUri != null && videoUri.exists()) {
            if (videoUri.isDirectory()) {
                for (File file : videoUri.listFiles()) {
                    deleted &= deleteRecursive(file);
                }
                // A directory is deleted only after its children, since File.delete fails on a
                // non-empty directory.
                deleted &= videoUri.delete();
            } else if (videoUri.isFile()) {
                deleted &= videoUri.delete();
            }
        } else {
            return false;
        }

        return deleted;

    }

    /**
     * Asks the media scanner to scan storyPath as video/mp4. When the scan finishes, it broadcasts
     * ACTION_MEDIA_SCANNER_SCAN_FILE with the URI the scanner returned.
     */
    private void scanMedia() {
        MediaScannerConnection.scanFile(VideoActivity.this, new String[]{storyPath}, new String[]{"video/mp4"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        System.out.println("completed");
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = uri;
                        mediaScanIntent.setData(contentUri);
                        VideoActivity.this.sendBroadcast(mediaScanIntent);
                    }
                });
    }

    /**
     * Makes sure the gallery directory exists and returns the temp folder path, which onCreate
     * stores as copyPath. The temp folder itself is created later, when copyFile runs mkdirs on a
     * destination's parent.
     */
    private String prepareStoryPath() {
        File myDirectory = new File(Environment.getExternalStorageDirectory(), "/my_gallery/");
        if (myDirectory.exists()) {
            File dirWhatsApp = new File(myDirectory, ".WhatsApp story temp/");
            String dirPath = dirWhatsApp.getAbsolutePath();
            storyPath = dirPath;
            storyTempDir = dirWhatsApp;
            // The parent of the temp folder is the gallery directory, so this mkdirs only
            // guarantees that directory, not the temp folder.
            storyTempDir.getParentFile().mkdirs();
            scanMedia();
        } else {
            myDirectory.mkdir();
            File dirWhatsApp = new File(myDirectory, ".WhatsApp story temp/");
            String dirPath = dirWhatsApp.getAbsolutePath();
            storyPath = dirPath;
            storyTempDir = dirWhatsApp;
            System.out.println("my file saved path " + dirPath);
            scanMedia();
        }
        return storyPath;
    }

    /**
     * Mirrors videoPath under copyPath, so a file lands at copyPath/<name> and a folder's children
     * land under copyPath/<folder name>/. Any exception is caught and printed, and the recorded
     * copy paths are cleared so nothing half copied is shared.
     */
    public void copyVideos(String videoPath, String copyPath, boolean checkCopied) {
        try {

            File videoDir = new File(videoPath);
            // The destination keeps the source name, e.g. videoPath /a/clip.mp4 with copyPath /t
            // gives /t/clip.mp4.
            File copyDir = new File(copyPath, videoDir.getName());

            if (videoDir.isDirectory()) {
                String[] children = videoDir.list();

                for (String aChildren : children) {
                    String childPath = new File(videoDir, aChildren).getPath();
                    String parentOfChild = copyDir.getPath();

                    // Each child is copied under the folder's own mirrored path, so /a/dir/c.mp4
                    // copied into /t lands at /t/dir/c.mp4.
                    copyVideos(childPath, parentOfChild, checkCopied);

                    System.out.println("my video dir if " + childPath + " " + parentOfChild);
                }

            } else {
                copyFile(videoDir, copyDir, checkCopied);
                System.out.println("my video dir else " + videoDir.getPath() + " " + copyDir.getPath());
            }

        } catch (Exception e) {
            System.out.println("qsdafqhakj " + e);
            e.printStackTrace();
            copiedPaths.clear();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The "video" extra holds a URI string; its path is used as a plain file path by the copy
        // and delete code.
        videoUri = Uri.parse(intent.getStringExtra("video"));
        String videoPath = (intent.getStringExtra("videopath"));
        fromGallery = intent.getExtras().getBoolean("boolean_videogallery");
        System.out.println("my boolean_videogallery " + fromGallery);

        copiedPaths = new ArrayList<>();
        timeDate = (intent.getStringExtra("timedate"));
        System.out.println("VideoActivity.onCreate " + videoUri + " " + timeDate);
        // A "0" value marks no video. finish() only schedules closing, so the rest of onCreate
        // still runs.
        if (String.valueOf(videoUri).equalsIgnoreCase("0")) {

            finish();
        }
        setContentView(R.layout.video_layout_new);
        Toolbar topToolBar = findViewById(R.id.toolbar_main_video);
        topToolBar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(topToolBar);
        backArrow = findViewById(R.id.back_arrow);
        dateView = findViewById(R.id.date);
        videoLayout = findViewById(R.id.videoview);
        FullscreenVideoLayout fullscreenVideoLayout = new FullscreenVideoLayout(this);
        SeekBar seekBar = findViewById(R.id.vcv_seekbar);
        bannerAds = findViewById(R.id.video_banner_ads);
        ImageButton img_fullscreen = findViewById(R.id.vcv_img_fullscreen);
        ImageButton btnPlay = findViewById(R.id.vcv_img_play);
        TextView txtTotal = findViewById(R.id.vcv_txt_total);
        TextView txtElapsed = findViewById(R.id.vcv_txt_elapsed);
        shareLayout = findViewById(R.id.share_video);
        setStatusLayout = findViewById(R.id.set_status_video);
        savedLayout = findViewById(R.id.saved_video);
        deleteLayout = findViewById(R.id.delete_video);
        statusHelper = new CleanerPreferences(this);

        // The banner view from the ad handler is placed into the banner container before playback
        // is set up.
        bannerAds.addView(AHandler.getInstance().getBannerView(this));
        videoLayout.setActivity(VideoActivity.this);
        // copyPath must be set before any share click, since both share handlers use it as the
        // copy destination.
        copyPath = prepareStoryPath();

        backArrow.setOnClickListener(v -> finish());
        // INVISIBLE, not GONE, keeps the hidden button's space so the action row layout does not
        // shift.
        if (fromGallery) {
            savedLayout.setVisibility(View.INVISIBLE);
            deleteLayout.setVisibility(View.VISIBLE);

        } else {
            savedLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.INVISIBLE);

        }


        try {
            // If the URI cannot be set, the exception is only printed and the screen stays open
            // without playback.
            videoLayout.setVideoURI(videoUri);
            videoLayout.setShouldAutoplay(true);
        } catch (IOException e) {
            e.printStackTrace();

        }


        // Share: the copy runs with checkCopied true so no "already saved" toast appears. The
        // first recorded path is wrapped under the packageName + ".provider" authority and passed
        // to ImagePriview.shareImage. If the copy threw, copiedPaths was cleared and nothing is
        // shared.
        shareLayout.setOnClickListener(v -> {
            copying = true;
            videoLayout.pause();
            if (videoUri != null && copyPath != null) {

                copyVideos(videoUri.getPath(), copyPath, true);

                if (copiedPaths != null && !copiedPaths.isEmpty()) {
                    String logToast = "Hello onClick  " + copiedPaths.size();
                    Uri imageUri = FileProvider.getUriForFile(VideoActivity.this, getApplicationContext().getPackageName() + ".provider", new File(copiedPaths.get(0)));
                    ImagePriview.shareImage(VideoActivity.this, imageUri);

                }


            }

        });

        if (timeDate != null) {
            // The extra is a decimal string of epoch milliseconds, and it is parsed as a double
            // before formatting.
            double f = Double.parseDouble(timeDate);
            dateView.setText(dateFormat.format(f));
        } else {
            dateView.setText("Preview");

        }

        // Post as status: pauses playback and asks for confirmation. Yes copies the video as Share
        // does, then sends it to one target package with a read grant; No restarts playback.
        setStatusLayout.setOnClickListener(v -> {
            videoLayout.pause();
            AlertDialog.Builder builder = new AlertDialog.Builder(VideoActivity.this);
            builder.setTitle(getResources().getString(R.string.share));
            builder.setMessage(getResources().getString(R.string.story_post_msg))
                    .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            copying = true;
                            copyVideos(videoUri.getPath(), copyPath, true);

                            if (copiedPaths != null && !copiedPaths.isEmpty()) {
                                String logToast = "Hello onClick  " + copiedPaths.size();
                                shareUri = FileProvider.getUriForFile(VideoActivity.this, getApplicationContext().getPackageName() + ".provider", new File(copiedPaths.get(0)));
                                Intent share = new Intent();
                                share.setAction(Intent.ACTION_SEND);
                                share.setPackage("com.lanvedor");
                                share.setType("text/plain");
                                share.putExtra(Intent.EXTRA_STREAM, shareUri);
                                share.setType("*/*");
                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file

                                try {
                                    startActivity(share);
                                    // Opens TutorialActivity 800 ms after the share intent starts,
                                    // so it appears over the flow that the share launched.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(VideoActivity.this, TutorialActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 800);

                                } catch (ActivityNotFoundException anfe) {
                                    Toast.makeText(VideoActivity.this, "Please Install WhatsApp", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            videoLayout.start();
                        }
                    });
            builder.create().show();

        });


        // Pauses first; the dialog's own buttons decide whether playback resumes or the activity
        // finishes.
        deleteLayout.setOnClickListener(v -> {
            System.out.println("my uri is here delete " + videoUri);
            videoLayout.pause();
            showDeleteDialog();

        });

    }


    /**
     * Removes every copy made during this screen's life by deleting the whole temp folder, then
     * empties the recorded paths.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (copyPath != null) {
            deleteRecursive(new File(copyPath));
            String logToast = "Hello onDestroy copy path " + copiedPaths.size();

        }
        copiedPaths.clear();

        String logToast = "Hello onDestroy  " + copiedPaths.size();

    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("on pause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("on restart");
    }

    /**
     * Runs on first show and on return from a share target. It clears copying and restarts
     * playback, including after a share or status dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        copying = false;
        System.out.println("on resume");
        System.out.println("on resume my uri is here delete " + videoUri);
        videoLayout.start();

    }

    /**
     * Ensures the destination folder exists, records or counts the file depending on copying, and
     * then always overwrites the destination with the source bytes. An IOException propagates to
     * copyVideos, which clears copiedPaths.
     */
    public void copyFile(File sourceFile, File destFile, boolean checkCopied) throws IOException {

        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        System.out.println("MY LOG CHECK 01");
        // The path is recorded before the existence check, so a destination left from an earlier
        // share is still shareable.
        if (copying)
            copiedPaths.add(destFile.getPath());

        if (!destFile.exists()) {
            destFile.createNewFile();
            System.out.println("MY LOG CHECK 02 ggfahsdgfahj " + destFile.getPath());
            // For a newly created file under copying, the path is added a second time, e.g. one
            // new file leaves two equal entries; element 0 is unaffected.
            if (copying)
                copiedPaths.add(destFile.getPath());
            else {
                // Without copying, a newly created destination counts as a save: the count goes up
                // by one and the saved flag is set.
                statusHelper.setCount(statusHelper.getCount() + 1);
                statusHelper.setSaved(true);
                Toast.makeText(this, "Saved Video", Toast.LENGTH_LONG).show();
            }
        } else {
            System.out.println("MY LOG CHECK override");
            // An existing destination triggers the "already saved" toast only when checkCopied is
            // false; both share paths pass true.
            if (!checkCopied)
                Toast.makeText(this, "This video is already saved ", Toast.LENGTH_LONG).show();

        }

        FileChannel source = null;
        FileChannel destination = null;
        try {System.out.println("MY LOG CHECK 03");

            source = new FileInputStream(sourceFile).getChannel();
            // FileOutputStream opens the destination truncated, so an existing copy is fully
            // replaced rather than appended to.
            destination = new FileOutputStream(destFile).getChannel();
            // Copies source.size() bytes starting at position 0 of the destination, taking the
            // size once at the start.
            destination.transferFrom(source, 0, source.size());
        } finally {
            // Each channel is closed in finally, so a failed transfer does not leave either
            // channel open.
            if (source != null) {
                source.close();
                System.out.println("MY LOG CHECK 04");
            }
            if (destination != null) {System.out.println("MY LOG CHECK 05");
                destination.close();
            }
        }
    }
}
