package engine.app.campaign;

import android.app.Dialog;
import android.view.View;

public class CampaignConstant$1 implements View.OnClickListener {
    public final CampaignConstant constant;
    public final Dialog dialog;

    public CampaignConstant$1(CampaignConstant constant, Dialog dialog) {
        this.constant = constant;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The dialog is dismissed first; dialogClickListener must be set beforehand or this call
        // throws NullPointerException.
        this.constant.dialogClickListener.onDialogClick();
    }
}
