/*
 * Measures used and total bytes of the primary external storage with StatFs on a background thread
 * and reports them through onStorageMeasured. measureStorage also publishes percentages from 0 up
 * to the used share with 2 ms pauses, though onProgressUpdate only calls super.
 */
package com.zennolin.cleaner.data;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

public class TotalMemoryStorageTask extends android.os.AsyncTask<Void, Integer, Boolean> {

    public DataCallBack callback;

    public long totalStorage = 0;
    public long usedStorage = 0;


    public interface DataCallBack {

        void onStorageMeasured(long used, long total);
    }

    public TotalMemoryStorageTask(DataCallBack callback) {
        this.callback = callback;
    }

    public Boolean measureStorage() {
        try {
            StatFs statFs = new StatFs(android.os.Environment.getExternalStorageDirectory().getPath());
            // The block size is widened to long before multiplying, so the product for a large
            // volume stays within range.
            totalStorage = ((long) statFs.getBlockSize() * statFs.getBlockCount());

            StatFs diskStats = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long freeSpace = (long) diskStats.getBlockSize() * diskStats.getAvailableBlocks();
            usedStorage = totalStorage - freeSpace;
            // With 64 GB total and 16 GB free, used is 48 GB and progress is 75, giving 76
            // updates; a zero total gives NaN, which casts to 0.
            int progress = (int) (usedStorage / (double) totalStorage * 100);
            if (progress > 100)
                progress = progress % 100;
            int i;
            for (i = 0; i <= progress; i++) {
                publishProgress(i);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return Boolean.FALSE;
        }


        // Null on success; the callback reads the fields instead. After an exception false is
        // returned and no measurement is reported.
        return null;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        return measureStorage();
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Only the FALSE returned from the catch suppresses the callback; the usual null result
        // still reports the fields.
        if (callback != null && !Boolean.FALSE.equals(result)) {
            callback.onStorageMeasured(usedStorage, totalStorage);
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

    }
}
