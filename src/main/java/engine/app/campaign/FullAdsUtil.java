package engine.app.campaign;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import engine.app.adshandler.AHandler;

public class FullAdsUtil {
   /**
    * Calls both getInstance methods and discards the results; no state is kept.
    */
   public FullAdsUtil() {
      AHandler.getInstance();
      CampaignHandler.getInstance();
   }

   /** The banner for a screen's ad slot. */
   public static View getBanner(Activity activity) {
      return AHandler.getInstance().getBannerAd(activity);
   }

   /** Logs a button tap as an analytics event named eventName, with the view's id and name. */
   public static void onClickButtonFirebaseAnalytics(FirebaseAnalytics analytics, String eventName, int viewId, String itemName) {
      Bundle bundle = new Bundle();
      bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(viewId));
      bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
      analytics.logEvent(eventName, bundle);
   }

   /** A full-screen ad after a screen's action. */
   public void showFullAdsGeneric(Context context, boolean forceShow) {
      if (context instanceof Activity) {
         AHandler.getInstance().showFullScreenAd((Activity) context, forceShow);
      }
   }

   /** A full-screen ad after a finished task, for the task's key, with its title and result. */
   public void showFullAdsCustom(Activity activity, String key, String title, String message, boolean forceShow) {
      AHandler.getInstance().showFullScreenAd(activity, forceShow);
   }
}
