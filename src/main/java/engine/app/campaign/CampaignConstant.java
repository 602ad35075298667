package engine.app.campaign;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

public class CampaignConstant {
   public Context context;
   public CampaignConstant.OnCPDialogClick dialogClickListener;

   public CampaignConstant(Context context) {
      this.context = context;
   }

   public void openLink(Context linkContext, String link) {
      PackageManager packageManager = linkContext.getPackageManager();
      if(link != null && !link.equalsIgnoreCase("") && link.startsWith("http")) {
         Intent intent = (new Intent("android.intent.action.VIEW")).setData(Uri.parse(link));
         // Checking resolveActivity first avoids an ActivityNotFoundException; the toast uses the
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
}
