package org.lordatro.cleanexpert.task;

import android.os.AsyncTask;

import org.lordatro.cleanexpert.callback.IScanCallback;
import org.lordatro.cleanexpert.model.JunkInfo;

import java.util.ArrayList;

/** A junk scan in the background: the callback hears its start, each item found, and the list. */
abstract class JunkScanTask extends AsyncTask<Void, JunkInfo, ArrayList<JunkInfo>> {
    private final IScanCallback mCallback;

    JunkScanTask(IScanCallback callback) {
        mCallback = callback;
    }

    void found(JunkInfo info) {
        publishProgress(info);
    }

    @Override
    protected void onPreExecute() {
        mCallback.onBegin();
    }

    @Override
    protected void onProgressUpdate(JunkInfo... values) {
        mCallback.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(ArrayList<JunkInfo> infos) {
        mCallback.onFinish(infos);
    }
}
