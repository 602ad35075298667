package engine.app.campaign;

import android.view.View;

/**
 * Holds no state, so every instance behaves the same on click.
 */
public class CampaignHandler$1 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // always fails with a NullPointerException
        throw null;
    }
}
