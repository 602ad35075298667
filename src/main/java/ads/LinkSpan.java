/*
 * Clickable text span drawn in a fixed link color, with underlining chosen at construction. Its
 * onClick is empty, so clicking does nothing unless a subclass overrides it.
 */
package ads;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan {

    private boolean isUnderline = true;

    public LinkSpan(boolean isUnderline) {
        this.isUnderline = isUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {// override updateDrawState
        ds.setUnderlineText(isUnderline);
        ds.setColor(Color.parseColor("#1b76d3"));

    }

    @Override
    public void onClick(View widget) {

    }
}
