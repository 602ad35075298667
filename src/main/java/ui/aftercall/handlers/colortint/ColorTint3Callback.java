/*
 * Answers every Lottie value query with a new SRC_ATOP PorterDuffColorFilter of the colour given
 * at construction, ignoring the frame info; transparent parts of the layer stay untouched.
 */
package ui.aftercall.handlers.colortint;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public final class ColorTint3Callback implements SimpleLottieValueCallback {
    private final int colorValue;

    public ColorTint3Callback(int colorValue) {
        this.colorValue = colorValue;
    }

    @Override
    public final Object getValue(LottieFrameInfo info) {
        int colorValue = this.colorValue;
        return new PorterDuffColorFilter(colorValue, PorterDuff.Mode.SRC_ATOP);
    }
}
