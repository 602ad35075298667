package cleaner.media.files.core;

import android.os.AsyncTask;
import android.os.Environment;

import cleaner.media.files.core.listener.FileScanListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Scans the messaging app's media folders in shared storage for one type of file (codes 1-15, see
 * FOLDERS) on a background thread and reports to its listener on the main thread.
 */
public class AlarmScheduler {
    /** Codes: received images 1, videos 2, audio 3, voice notes 4, documents 5, databases 6, GIFs 7,
     * profile photos 8, wallpapers 9; sent audio 10, GIFs 11, images 12, videos 13, documents 14;
     * statuses 15. Paths are under a messaging root (see ROOTS); "/Sent" folders are the sent ones. */
    static final String[] FOLDERS = {null,
            "Media/WhatsApp Images", "Media/WhatsApp Video", "Media/WhatsApp Audio", "Media/WhatsApp Voice Notes",
            "Media/WhatsApp Documents", "Databases", "Media/WhatsApp Animated Gifs", "Media/WhatsApp Profile Photos",
            "Media/WallPaper", "Media/WhatsApp Audio/Sent", "Media/WhatsApp Animated Gifs/Sent",
            "Media/WhatsApp Images/Sent", "Media/WhatsApp Video/Sent", "Media/WhatsApp Documents/Sent",
            "Media/.Statuses"};
    /** The messaging app's folder, as older and newer versions of it keep it. */
    static final String[] ROOTS = {"WhatsApp", "Android/media/com.whatsapp/WhatsApp"};
    /** Voice notes lie in one sub-folder per week; the other types lie flat in their folder. */
    private static final int VOICE = 4;

    private final FileScanListener listener;
    private final boolean listFiles;

    /** listFiles false: only the sizes are reported (the background checks), with empty lists. */
    public AlarmScheduler(FileScanListener listener, boolean listFiles) {
        this.listener = listener;
        this.listFiles = listFiles;
    }

    public AlarmScheduler(FileScanListener listener) {
        this(listener, false);
    }

    /** Starts the scan of one type; start, schedule and runTask are the names the screens use. */
    public void start(int code) {
        new ScanTask(code).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void schedule(int code) {
        start(code);
    }

    public void runTask(int code) {
        start(code);
    }

    /** The files of one type, newest first. */
    public static ArrayList<File> scan(int code) {
        ArrayList<File> files = new ArrayList<>();
        if (code < 1 || code >= FOLDERS.length) {
            return files;
        }
        File storage = Environment.getExternalStorageDirectory();
        for (String root : ROOTS) {
            collect(new File(storage, root + "/" + FOLDERS[code]), code == VOICE, files);
        }
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }

    private static void collect(File dir, boolean deep, ArrayList<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isFile() && !child.getName().startsWith(".")) {
                out.add(child);
            } else if (deep && child.isDirectory()) {
                collect(child, true, out);
            }
        }
    }

    /** 1536 gives "1.5 KB". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        int unit = (int) (Math.log(size) / Math.log(1024));
        return String.format(Locale.US, "%.1f %sB", size / Math.pow(1024, unit), "KMGT".charAt(unit - 1));
    }

    private class ScanTask extends AsyncTask<Void, Void, ArrayList<File>> {
        private final int code;
        private long size;

        ScanTask(int code) {
            this.code = code;
        }

        @Override
        protected void onPreExecute() {
            listener.onStatusChanged(code);
            listener.onTaskStarted(code);
        }

        @Override
        protected ArrayList<File> doInBackground(Void... voids) {
            ArrayList<File> files = scan(code);
            for (File file : files) {
                size += file.length();
            }
            return files;
        }

        @Override
        protected void onPostExecute(ArrayList<File> files) {
            ArrayList<File> result = listFiles ? files : new ArrayList<>();
            String text = formatSize(size);
            listener.onProgressUpdate(100, code, size);
            listener.onTaskProgress(code, (int) (size / (1024 * 1024)), size);
            listener.onScanResult(result, code, text);
            listener.onTaskFinished(result, code, text);
        }
    }
}
