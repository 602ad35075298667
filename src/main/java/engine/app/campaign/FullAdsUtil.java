package engine.app.campaign;

import engine.app.adshandler.AHandler;

public class FullAdsUtil {
   /**
    * Calls both getInstance methods and discards the results; no state is kept.
    */
   public FullAdsUtil() {
      AHandler.getInstance();
      CampaignHandler.getInstance();
   }
}
