package engine.app.campaign;

import android.view.View;

/**
 * Holds no state, so every instance behaves the same on click.
 */
public class CampaignHandler$6 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // always fails with a NullPointerException
        throw null;
    }
}
