/*
 * Checks the duplicate-photo finder against files written into a Robolectric DCIM folder:
 * duplicate sets are listed, a ticked copy is deleted after confirmation, closing a set removes it
 * from the count without touching its files, and tapping an image opens the gallery. The last test
 * calls DuplicateDataAPI.startScan directly and checks the number and size of extra copies. Files
 * count as duplicates when their bytes are the same.
 */
package com.zennolin.cleaner.imagefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.imagefinder.gallery.Gallery;
import com.zennolin.cleaner.imagefinder.gallery.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DuplicatePhotosTest {
    /**
     * The DCIM folder under the fake external storage; write() puts every test file under it.
     */
    private File dcim;

    @Before
    public void setUp() {
        // Adds an external storage directory so the DCIM public directory resolves to a real
        // folder in the sandbox.
        ShadowEnvironment.addExternalDir("sdcard");
        dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }

    /**
     * Creates any missing parent folders, then writes the content as UTF-8; files with the same
     * content form a duplicate set.
     */
    private File write(String path, String content) throws Exception {
        File file = new File(dcim, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private DuplicateImageActivity open() throws InterruptedException {
        DuplicateImageActivity activity = Robolectric.buildActivity(DuplicateImageActivity.class).setup().get();
        // the scan runs on the task pool, as on a device
        await(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Makes up to 250 passes of a 20 ms sleep followed by a main-looper idle, then idles once more
     * whatever happened. It never fails on its own, so callers assert afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheSetAndDeletesTheTickedCopy() throws Exception {
        File first = write("Camera/a.jpg", "same picture");
        File second = write("Camera/b.jpg", "same picture");
        File other = write("c.jpg", "other picture");
        DuplicateImageActivity activity = open();

        RecyclerView list = activity.findViewById(R.id.junk_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("a.jpg", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());
        // One set of two identical files gives a count of 1: one copy beyond the first. c.jpg has
        // no copy.
        assertEquals("1", ((TextView) activity.findViewById(R.id.txt_image_count)).getText().toString());

        // Cleaning asks for confirmation first; the positive dialog button starts the deletion.
        activity.findViewById(R.id.btn_clean).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion finishes in the background, so the test waits until the list is empty.
        await(() -> list.getAdapter().getItemCount() == 0);
        // the largest (ties: the later) of a set is kept
        assertFalse(first.exists());
        // Both files hold "same picture" (12 bytes), so the sizes tie and the later one, b.jpg, is
        // kept.
        assertTrue(second.exists());
        assertTrue(other.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void closingASetKeepsItsFilesAndTakesThemOutOfTheCount() throws Exception {
        File first = write("a.jpg", "same picture");
        File second = write("b.jpg", "same picture");
        write("x.png", "another");
        write("y.png", "another");
        DuplicateImageActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.junk_list);
        // Two sets of two (the .jpg pair and the .png pair) give a count of 2.
        assertEquals("2", ((TextView) activity.findViewById(R.id.txt_image_count)).getText().toString());

        // Closing the first set lowers the count to 1, yet the adapter still has three items and
        // both files remain on disk.
        list.getChildAt(0).findViewById(R.id.close_current_section).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.txt_image_count)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(first.exists() && second.exists());
    }

    @Test
    public void aTapOpensTheSetInTheGallery() throws Exception {
        write("a.jpg", "same picture");
        write("b.jpg", "same picture");
        DuplicateImageActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.junk_list);
        // Tapping the image in child 2 opens GalleryActivity with Gallery's shared index set to 1;
        // the gallery then lists both images of the set.
        list.getChildAt(2).findViewById(R.id.image).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, Gallery.get().index);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        assertEquals(2, ((RecyclerView) gallery.findViewById(R.id.gallery_list)).getAdapter().getItemCount());
    }

    @Test
    public void theCountIsOfImageCopiesBeyondTheFirst() throws Exception {
        // Worked trace: a, b and c/d share 5 bytes, giving 3 copies and so 2 beyond the first, for
        // 2 × 5 = 10 bytes. e.mp4 has the same content but is not counted, and the two empty .jpg
        // files add nothing.
        write("a.jpg", "12345");
        write("b.jpg", "12345");
        write("c/d.jpg", "12345");
        write("e.mp4", "12345");
        write("f.jpg", "");
        write("g.jpg", "");
        final long[] result = new long[2];
        // The callback can come from another thread, so a latch waits up to five seconds for it
        // before the results are read.
        CountDownLatch finished = new CountDownLatch(1);
        new DuplicateDataAPI().startScan(RuntimeEnvironment.getApplication(), (size, dirSize) -> {
            result[0] = size;
            result[1] = dirSize;
            finished.countDown();
        });
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertEquals(2, result[0]);
        assertEquals(10, result[1]);
    }
}
