/*
 * Opens campaign links in an external app and supplies click handlers for campaign dialogs.
 * openLink starts a VIEW intent only for links beginning with "http", and the two listener classes
 * dismiss a Dialog, one also passing the tap on to the constant's dialogClickListener.
 */
package engine.app.campaign;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class CampaignConstant {
   public Context context;
   public CampaignConstant.OnCPDialogClick dialogClickListener;

   public CampaignConstant(Context context) {
      this.context = context;
   }

   public void openLink(Context linkContext, String link) {
      PackageManager packageManager = linkContext.getPackageManager();
      // Null, empty or non-"http" links are silently ignored; "https" links pass because they
      // share the prefix.
      if(link != null && !link.equalsIgnoreCase("") && link.startsWith("http")) {
         Intent intent = (new Intent("android.intent.action.VIEW")).setData(Uri.parse(link));
         // resolveActivity returns null when no installed app can handle the URI, so the toast
         // replaces a startActivity call that would otherwise throw; the toast uses the
         // constructor's context, not linkContext.
         if(intent.resolveActivity(packageManager) != null) {
            linkContext.startActivity(intent);
         } else {
            Toast.makeText(this.context, "Oops! No application found to handle this", 0).show();
         }
      }

   }

   public void onDialogClick() {
   }

   public interface OnCPDialogClick {
      void onDialogClick();
   }

   public static class DismissAndNotifyClickListener implements View.OnClickListener {
      public final CampaignConstant constant;
      public final Dialog dialog;

      public DismissAndNotifyClickListener(CampaignConstant constant, Dialog dialog) {
         this.constant = constant;
         this.dialog = dialog;
      }

      @Override
      public void onClick(View v) {
         // The dialog is dismissed before notifying, and dialogClickListener must already be
         // assigned on the constant when a tap arrives.
         this.dialog.dismiss();
         this.constant.dialogClickListener.onDialogClick();
      }
   }

   public static class DismissClickListener implements View.OnClickListener {
      public final Dialog dialog;

      public DismissClickListener(CampaignConstant constant, Dialog dialog) {
         this.dialog = dialog;
      }

      @Override
      public void onClick(View v) {
         this.dialog.dismiss();
      }
   }
}
