/*
 * Styles the search field for phone-number entry: centered small text, a Done action, a phone
 * keypad and a clear icon at the end. It then picks one of two looks for the rounded background.
 * With the client color scheme on, the stroke uses the accent color and the fill and text use the
 * scheme's background and text colors. Otherwise the stroke, fill, text and hint all come from the
 * primary color at different alphas.
 */
package app.search.runnables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import ads.LocaleStrings;

import com.calldorado.CalldoradoApplication;
import com.calldorado.android.R;
import com.calldorado.ui.views.custom.CdoSearchView;
import com.calldorado.util.CustomizationUtil;

public final class SearchStyleRunnable implements Runnable {
    public final CdoSearchView searchView;

    public SearchStyleRunnable(CdoSearchView cdoSearchView) {
        searchView = cdoSearchView;
    }

    @Override
    public final void run() {
        CdoSearchView cdoSearchView = this.searchView;
        // Gravity 17 is Gravity.CENTER, which centers the text both horizontally and vertically.
        cdoSearchView.editText.setGravity(17);
        cdoSearchView.editText.setHint(LocaleStrings.getInstance(cdoSearchView.context).searchHint);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size scales with the user's font setting.
        cdoSearchView.editText.setTextSize(2, 12.0f);
        // Action 6 is EditorInfo.IME_ACTION_DONE and input type 3 is InputType.TYPE_CLASS_PHONE,
        // which brings up a phone keypad.
        cdoSearchView.editText.setImeOptions(6);
        cdoSearchView.editText.setInputType(3);
        cdoSearchView.editText.setHorizontallyScrolling(true);
        // The top and bottom get 4 dp and the end gets 8 dp, which keeps the end icon off the
        // edge; the start padding is 0.
        cdoSearchView.editText.setPadding(0, CustomizationUtil.dpToPx(cdoSearchView.context, 4), CustomizationUtil.dpToPx(cdoSearchView.context, 8), CustomizationUtil.dpToPx(cdoSearchView.context, 4));
        // Only the end slot gets the clear-text icon; 0 leaves the other slots empty.
        cdoSearchView.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cdo_ic_clear_text, 0);
        if (CalldoradoApplication.getInstance(cdoSearchView.context).configs.getClientConfig().isColorSchemeEnabled()) {
            // The cast depends on cdo_round_et_background being a shape drawable; the stroke is 3
            // pixels wide.
            GradientDrawable gradientDrawable = (GradientDrawable) AppCompatResources.getDrawable(cdoSearchView.context, R.drawable.cdo_round_et_background);
            gradientDrawable.setStroke(3, CalldoradoApplication.getInstance(cdoSearchView.context).getColorScheme().getAccentColor());
            gradientDrawable.setColor(CalldoradoApplication.getInstance(cdoSearchView.context).getColorScheme().getBackgroundColor(false));
            // Wrapping lets DrawableCompat tint the background later on older platforms.
            Drawable wrappedDrawable = DrawableCompat.wrap(gradientDrawable);
            cdoSearchView.editText.setBackground(wrappedDrawable);
            cdoSearchView.editText.setTextColor(CalldoradoApplication.getInstance(cdoSearchView.context).getColorScheme().getTextColor(false));
            // The early return keeps the primary-color styling below from overwriting the
            // color-scheme look.
            return;
        }
        GradientDrawable gradientDrawable2 = (GradientDrawable) AppCompatResources.getDrawable(cdoSearchView.context, R.drawable.cdo_round_et_background);
        // Alpha 25 of 255 is about 10 percent, so the stroke and fill become faint tints of the
        // primary color; the fill alone makes the field a light wash.
        gradientDrawable2.setStroke(3, ColorUtils.setAlphaComponent(CalldoradoApplication.getInstance(cdoSearchView.context).getColorScheme().getPrimaryColor(), 25));
        gradientDrawable2.setColor(ColorUtils.setAlphaComponent(CalldoradoApplication.getInstance(cdoSearchView.context).getColorScheme().getPrimaryColor(), 25));
        Drawable wrappedDrawable2 = DrawableCompat.wrap(gradientDrawable2);
        cdoSearchView.editText.setBackground(wrappedDrawable2);
        cdoSearchView.editText.setTextColor(CalldoradoApplication.getInstance(cdoSearchView.context).getColorScheme().getPrimaryColor());
        // The hint uses alpha 95 of 255, about 37 percent, so it reads fainter than the fully
        // opaque primary-color text.
        cdoSearchView.editText.setHintTextColor(ColorUtils.setAlphaComponent(CalldoradoApplication.getInstance(cdoSearchView.context).getColorScheme().getPrimaryColor(), 95));
    }
}
