package engine.app.campaign;

import engine.app.campaign.response.AdsIcon;
import engine.app.campaign.response.CampaignResponse;
import engine.app.campaign.response.Redirection;

import java.util.Comparator;

public final class CampaignHandler {
   /**
    * The instance is created when the class loads, so getInstance never returns null unless this
    * public field is reassigned.
    */
   public static CampaignHandler instance = new CampaignHandler();
   public CampaignResponse response;

   public static synchronized CampaignHandler getInstance() {
      return instance;
   }

   /**
    * Sorts ascending by priority, so the smallest number comes first; being an inner class, it
    * needs a CampaignHandler instance.
    */
   public class IconPriorityComparator implements Comparator<AdsIcon> {
      @Override
      public int compare(AdsIcon first, AdsIcon second) {
         return Integer.valueOf(first.priority).compareTo(Integer.valueOf(second.priority));
      }
   }

   public class PriorityComparator implements Comparator<Redirection> {
      @Override
      public int compare(Redirection first, Redirection second) {
         return Integer.valueOf(first.priority).compareTo(Integer.valueOf(second.priority));
      }
   }
}
