/*
 * Runs a duplicate-image scan of the public DCIM directory in the background and reports only the
 * final result. startScan builds a DuplicateImageFindTask whose callback ignores the section,
 * start, per-file and progress events. It forwards only the finished count and size to the
 * caller's listener.
 */
package com.zennolin.cleaner.imagefinder;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

public class DuplicateDataAPI {

    /**
     * Receives the two values DuplicateImageFindTask hands to onDuplicateFindFinished, unchanged.
     */
    public interface IDuplicateScanListener{
        void onComplete(int size, long dirSize);
    }

    public void startScan(final Context context, final IDuplicateScanListener iDuplicateScanListener){
        DuplicateImageFindTask duplicateImageFindTask = new DuplicateImageFindTask(new DuplicateImageFindTask.DuplicateFindCallback() {
            @Override
            public void onDuplicateSectionFind(DuplicateImageFindTask.SectionItem sectionItem) {

            }

            @Override
            public void onDuplicateFindExecute(String path, long size) {

            }

            @Override
            public void onDuplicateFindStart(String start, int total) {

            }

            @Override
            public void onDuplicateFindProgressUpdate(double progress){

            }

            @Override
            public void onDuplicateFindFinished(int size, long dirSize) {
                iDuplicateScanListener.onComplete(size, dirSize);
            }
        }, context);
        // The task runs on the shared thread pool and startScan returns at once, so onComplete
        // arrives later, and scans started together may overlap.
        duplicateImageFindTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());

    }

}
