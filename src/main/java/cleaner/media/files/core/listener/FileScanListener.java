package cleaner.media.files.core.listener;

import java.io.File;
import java.util.ArrayList;

/**
 * Hears an AlarmScheduler scan of one media type. The screens of the media cleaner were written
 * against two forms of this listener (onStatusChanged / onProgressUpdate / onScanResult and
 * onTaskStarted / onTaskProgress / onTaskFinished); the scheduler calls both, and each screen
 * overrides the form it uses.
 */
public interface FileScanListener {
    /** The scan of type fileType started (res = the type). */
    default void onStatusChanged(int res) {
    }

    /** The scan of type fileType ended: 100 percent, its size in bytes. */
    default void onProgressUpdate(int percent, int fileType, long fileSize) {
    }

    /** The files of type fileType, newest first, and their total size as text. */
    default void onScanResult(ArrayList<File> res, int fileType, String fileSize) {
    }

    default void onTaskStarted(int taskId) {
    }

    /** The scan of type taskId ended: its size in whole megabytes, and in bytes. */
    default void onTaskProgress(int taskId, int sizeInMb, long sizeInBytes) {
    }

    default void onTaskFinished(ArrayList<File> files, int taskId, String size) {
    }
}
