/*
 * Receives a loaded icon, redraws it with three rounded corners and a square top-right corner, and
 * places the result in the wic object's F image view.
 */
package app.wic.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.calldorado.ui.wic.s4K;
import com.calldorado.util.AppUtils;
import com.calldorado.util.CustomizationUtil;
import com.calldorado.util.ViewUtil;

public final class WicIconRoundingCallback implements AppUtils.IconLoadedAsyncCallback {
    public final s4K wic;

    public WicIconRoundingCallback(s4K wic) {
        this.wic = wic;
    }

    @Override
    public final void a(Bitmap input) {
        ImageView view = wic.F;
        // Corner radius in pixels, which is also the side length of the placeholder used when no
        // bitmap arrives.
        int cornerRadius = CustomizationUtil.b(wic.a, 6);
        int viewUtilValue = ViewUtil.a;

        Bitmap output;
        if (input == null) {
            // Cria um bitmap vazio de lado cornerRadius
            output = Bitmap.createBitmap(cornerRadius, cornerRadius, Bitmap.Config.ARGB_8888);
        } else {
            int width = input.getWidth();
            int height = input.getHeight();
            output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // Desenha o retângulo com cantos arredondados
            RectF rect = new RectF(0, 0, width, height);
            // The paint is still in its default mode, so this lays down an opaque rounded mask the
            // size of the icon.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // SRC_IN keeps bitmap pixels only where the mask is opaque, which clips the corners.
            canvas.drawBitmap(input, null, rect, paint);

            // Torna quadrado o canto superior direito
            Rect centerRect = new Rect(cornerRadius, 0, width, height - cornerRadius);
            // SRC overwrites with the paint's opaque default colour over the region x from r to
            // width, y from 0 to height−r. For a 100×100 icon with r=12 that is (12,0)–(100,88),
            // which contains only the top-right corner.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            canvas.drawRect(centerRect, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // Redrawing with SRC_IN replaces that solid block with the image, leaving that corner
            // square.
            canvas.drawBitmap(input, null, rect, paint);

            // The input is recycled here, so callers must not use it after this call.
            input.recycle();
        }

        view.setImageBitmap(output);
    }
}
