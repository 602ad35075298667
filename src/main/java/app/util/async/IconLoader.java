/*
 * Builds a 100×100 icon bitmap from the bytes returned by AppUtils.c and hands it to the callback
 * on the main thread. Any decode failure, including a thrown exception, leads to a fallback
 * bitmap, so the callback always receives a non-null image.
 */
package app.util.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import ads.AdLog;

import com.calldorado.Calldorado;
import com.calldorado.util.AppUtils;

public final class IconLoader implements Runnable {
    public final Context context;
    public final AppUtils.IconLoadedAsyncCallback callback;

    public IconLoader(Context context, AppUtils.IconLoadedAsyncCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap logoOptBmp = null;
        try {
            // A null array throws on .length in the next line, and the catch turns that into the
            // fallback path.
            byte[] logoByte = AppUtils.c(context);
            Bitmap logoDecodeBmp = BitmapFactory.decodeByteArray(logoByte, 0, logoByte.length);
            if (logoDecodeBmp != null) {
                // Scales to exactly 100×100 whatever the source aspect ratio, with filtering on.
                logoOptBmp = Bitmap.createScaledBitmap(logoDecodeBmp, 100, 100, true);
            } else {
                AdLog.log("Util", "xmlAttributes.getLogo() logoDecodeBmp is null!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bitmap finalIcon;
        if (logoOptBmp == null) {
            Calldorado.f(context, "wic_app_icon_load_error");
            finalIcon = BitmapFactory.decodeByteArray(new byte[0], 0, 0, new BitmapFactory.Options());
            if (finalIcon == null) {
                // A blank transparent ARGB bitmap of the same size, so finalIcon is never null.
                finalIcon = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            }
        } else {
            finalIcon = logoOptBmp;
        }

        // Define a tarefa a ser executada na thread principal
        final Bitmap iconForMainThread = finalIcon;
        // Posting to the main looper makes the callback run on the UI thread whatever thread
        // called run().
        new Handler(Looper.getMainLooper()).post(() -> callback.a(iconForMainThread));

    }
}
