/*
 * Stand-in for the Calldorado SDK's app helper (not served): the icon-loaded callback type, and the
 * app's icon as PNG bytes.
 */
package com.calldorado.util;

import java.io.ByteArrayOutputStream;
import android.graphics.drawable.Drawable;
import android.graphics.Canvas;
import android.content.Context;
import android.graphics.Bitmap;

public class AppUtils {
    public interface IconLoadedAsyncCallback {
        void a(Bitmap bitmap);
    }

    /** The app's icon as PNG bytes. */
    public static byte[] c(Context context) {
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
