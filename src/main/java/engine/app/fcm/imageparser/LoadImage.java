/*
 * Downloads one or more image URLs off the main thread and hands the decoded bitmaps to an
 * ImageDownloader. start() runs the task, doInBackground fills the bitmaps map keyed by URL, and
 * onPostExecute passes that map to onDownloadComplete on the UI thread. A URL that throws is
 * skipped, so the map can hold fewer entries than urls.
 */
package engine.app.fcm.imageparser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoadImage extends AsyncTask<Void, Void, Void> {

    public ImageDownloader downloader;
    public Map<String, Bitmap> bitmaps;
    public ArrayList<String> urls;

    public LoadImage(Context context, String url, ImageDownloader imageDownloader) {
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        this.downloader = imageDownloader;
        this.bitmaps = new HashMap<>();
        this.urls = new ArrayList<>();
        this.urls.add(url);
    }

    public LoadImage(Context context, ArrayList<String> urls, ImageDownloader imageDownloader) {
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        this.downloader = imageDownloader;
        this.bitmaps = new HashMap<>();
        // The caller's list is kept by reference, so changing it before the task runs changes
        // which URLs are fetched.
        this.urls = urls;
    }

    public Void downloadImages() {
        for (int i = 0; i < urls.size(); i++) {
            try {
                // A URL listed twice is fetched only once, because the second pass finds its key
                // already present.
                if (!bitmaps.containsKey(urls.get(i))) {
                    URL url = new URL(urls.get(i));
                    try (InputStream in = (InputStream) url.getContent()) {
                        // decodeStream returns null for data it cannot decode, so a key can map to
                        // null.
                        bitmaps.put(urls.get(i), BitmapFactory.decodeStream(in));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void start() {
        // An AsyncTask can be executed only once, so calling start() a second time on the same
        // instance throws.
        execute();
    }

    @Override
    public Void doInBackground(Void... params) {
        return downloadImages();
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        downloader.onDownloadComplete(bitmaps);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}
