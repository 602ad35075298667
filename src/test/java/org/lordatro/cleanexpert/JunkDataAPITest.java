/*
 * Checks JunkDataAPI's size reports against a made-up external storage tree. Files are written at
 * chosen paths and sizes, and then the total junk size and the cache-only size are read back
 * through their callbacks.
 */
package org.lordatro.cleanexpert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lordatro.cleanexpert.api.JunkDataAPI;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class JunkDataAPITest {
    private Context context;
    private File storage;

    @Before
    public void setUp() {
        // Background tasks run right away on the calling thread, and the idle() calls below
        // deliver their results posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowEnvironment.addExternalDir("sdcard");
        storage = Environment.getExternalStorageDirectory();
        context = RuntimeEnvironment.getApplication();
        // Empties the app's own cache directory, so each test starts with none of its files.
        for (File f : context.getCacheDir().listFiles()) {
            f.delete();
        }
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Writes the given number of zero bytes at a path under external storage and creates the
     * missing parent folders first.
     */
    private void write(String path, int bytes) throws IOException {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
    }

    @Test
    public void junkSizeAddsCacheApksLogsAndTempFiles() throws IOException {
        write("Download/old.apk", 1000);
        write("Download/older.apk", 500);
        write("logs/app.log", 200);
        write("x/y/z.tmp", 50);
        // This folder is the app's own external cache, which is the only file the cache size below
        // counts.
        write("Android/data/" + context.getPackageName() + "/cache/img.bin", 300);
        write("Music/song.mp3", 7000);
        // One-element arrays let the callback lambdas store a result, since captured locals must
        // be effectively final; -1 shows a callback that never ran.
        long[] junk = {-1};
        long[] cache = {-1};

        JunkDataAPI api = new JunkDataAPI(context);
        api.getJunkSize((size, text) -> junk[0] = size);
        shadowOf(Looper.getMainLooper()).idle();
        // 1000 + 500 (the two apks) + 200 (log) + 50 (tmp) + 300 (own cache) = 2050, and the
        // 7000-byte mp3 is not junk.
        assertEquals(2050, junk[0]);

        new JunkDataAPI(context).getCacheSize((size, text) -> cache[0] = size);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300, cache[0]);
    }
}
