package app.ads.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zennolin.cleaner.firebase.FirebaseLogger;

import engine.app.exitapp.ExitAdsActivity;

public final class ExitRateDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;

    public ExitRateDismissListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.context;
        Dialog dialog = this.dialog;
        // The analytics event is logged only when the dialog belongs to ExitAdsActivity; any other context
        // skips it.
        if (context instanceof ExitAdsActivity) {
            FirebaseLogger.logEvent(context, "RATE_US_DISMISS_BTN");
        }
        // Dismissal happens for every context, after the optional event.
        dialog.dismiss();
    }
}
