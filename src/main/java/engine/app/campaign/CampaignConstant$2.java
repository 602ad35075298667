package engine.app.campaign;

import android.app.Dialog;
import android.view.View;

public class CampaignConstant$2 implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * The constant argument is not kept; a click only dismisses the dialog.
     */
    public CampaignConstant$2(CampaignConstant constant, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
