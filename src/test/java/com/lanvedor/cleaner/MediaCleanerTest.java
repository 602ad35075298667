/*
 * Robolectric tests of the media cleaner. The tests write zero-filled files under an external
 * media folder and check the image grid's received and sent tabs, selecting and deleting items,
 * the full-screen preview's share and delete, and the alarm receiver's size check. Each test runs
 * the app's AsyncTasks inline on the calling thread, so loaded lists are ready once the main
 * looper is idled. The provider cache and the storage root are set up again before each test,
 * because every test gets a fresh storage directory.
 */
package com.lanvedor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvedor.cleaner.activity.activity.FileDisplayGrid;
import com.lanvedor.cleaner.activity.activity.ImagePriview;
import com.lanvedor.cleaner.activity.helper.CleanerPreferences;
import com.lanvedor.cleaner.activity.receiver.AlarmManagerBroadCastReceiver;
import com.squareup.picasso.PicassoProvider;
import com.zennolin.cleaner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import cleaner.media.files.core.fragment.ReceivedFilesFragment;
import cleaner.media.files.core.fragment.SentFilesFragment;

@RunWith(RobolectricTestRunner.class)
public class MediaCleanerTest {
    private File media;

    @Before
    public void setUp() {
        // Background work of each AsyncTask runs straight away on the thread that executes it, so
        // file scans finish before the assertions; tearDown removes this override so it does not
        // carry over to other tests.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowEnvironment.addExternalDir("sdcard");
        // a new process: the file provider maps this test's storage anew
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Robolectric does not start the manifest's content providers, so Picasso's provider is
        // created here before any view loads an image through it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        media = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media");
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Creates the parent folders, then a file of the given number of zero bytes; only the size
     * matters, and the growth test sums these sizes.
     */
    private File write(String path, int bytes) throws IOException {
        File file = new File(media, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    /**
     * An unlaid RecyclerView binds no view holders, so findViewHolderForAdapterPosition would
     * return null; measuring and laying it out on a phone-sized frame makes the first rows exist.
     */
    private static RecyclerView grid(androidx.fragment.app.Fragment fragment) {
        RecyclerView grid = fragment.getView().findViewById(R.id.recycler_View);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    public void listsReceivedAndSentImagesAndDeletesTheTickedOne() throws IOException {
        File received1 = write("WhatsApp Images/IMG-1.jpg", 100);
        File received2 = write("WhatsApp Images/IMG-2.jpg", 100);
        File sent = write("WhatsApp Images/Sent/IMG-3.jpg", 100);
        write("WhatsApp Video/VID-1.mp4", 100);

        FileDisplayGrid activity = Robolectric.buildActivity(FileDisplayGrid.class,
                new Intent().putExtra("name", "Image")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        ReceivedFilesFragment receivedTab = (ReceivedFilesFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        SentFilesFragment sentTab = (SentFilesFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        // Only the two received images count here: the video is left out for the "Image" type, and
        // the file under Sent appears in the second tab.
        assertEquals(2, receivedTab.adapter.getItemCount());
        assertEquals(1, sentTab.adapter.getItemCount());

        RecyclerView grid = grid(receivedTab);
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Selected (1)", activity.toolbar.getTitle().toString());
        // The test does not fix which image comes first, so it records the ticked one and, below,
        // expects the other to survive.
        File ticked = receivedTab.adapter.selectedFiles.get(0);

        shadowOf(activity).clickMenuItem(R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ticked.exists());
        assertTrue((ticked.equals(received1) ? received2 : received1).exists());
        assertTrue(sent.exists());
        assertEquals(1, receivedTab.adapter.getItemCount());
        // Once the only selected item is deleted, the toolbar leaves selection mode and shows the
        // section title again.
        assertEquals("Images", activity.toolbar.getTitle().toString());
    }

    @Test
    public void previewSharesAndDeletesTheImageOnScreenAfterNext() throws IOException {
        File first = write("WhatsApp Images/IMG-1.jpg", 100);
        File second = write("WhatsApp Images/IMG-2.jpg", 100);
        ImagePriview preview = Robolectric.buildActivity(ImagePriview.class, new Intent()
                .putExtra("fileuri", first.getPath()).putExtra("position", 0)
                .putExtra("filename", "Imagereceived")).setup().get();
        // Gives the preview its file list directly, starting at position 0, so next moves to the
        // second image without waiting for a scan.
        preview.onTaskFinished(new ArrayList<>(Arrays.asList(first, second)), 0, "");

        preview.findViewById(R.id.next).performClick();
        preview.findViewById(R.id.share).performClick();
        // The share click starts a chooser, and the send intent sits inside it as EXTRA_INTENT.
        // Its stream is a content URI from the file provider, not a file path.
        Intent shared = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/IMG-2.jpg"));
        preview.findViewById(R.id.delete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(first.exists());
        assertFalse(second.exists());
    }

    @Test
    public void growthCheckAlertsOnlyWhenMediaGrewSinceTheLastRun() throws IOException {
        CleanerPreferences prefs = new CleanerPreferences(RuntimeEnvironment.getApplication());
        write("WhatsApp Video/VID-1.mp4", 2 * 1024 * 1024);
        new AlarmManagerBroadCastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // 2 MiB is stored as 2, so the size is kept in whole megabytes; the first run has no
        // earlier size, and no toast is shown.
        assertEquals(2, prefs.getLastJunkSize());
        assertEquals(null, ShadowToast.getLatestToast());

        // The voice note sits one folder deeper and is still counted: 2 + 3 = 5, and the 3 MB
        // growth is reported in a toast.
        write("WhatsApp Voice Notes/PTT-20261216-WA0001/PTT-1.opus", 3 * 1024 * 1024);
        new AlarmManagerBroadCastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, prefs.getLastJunkSize());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("3 MB"));

        prefs.setNotificationEnabled(false);
        write("WhatsApp Documents/a.pdf", 1024 * 1024);
        // Clears the earlier toast, so a null latest toast proves that no alert was shown while
        // notifications are off.
        ShadowToast.reset();
        new AlarmManagerBroadCastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowToast.getLatestToast());
    }
}
