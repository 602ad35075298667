/*
 * Holds the campaign reply from the engine server and turns it into lists and views. initCampaign
 * sends the request, and CampaignResponseListener parses the reply with Gson and passes it to
 * setResponse on the shared instance. setResponse sorts redirections and icons by priority, splits
 * redirections into large and small lists and notifies the stored ICampaignLoad. The load methods
 * and getAllSmallAdsView then read those lists, so they stay empty until a successful reply
 * arrives.
 */
package engine.app.campaign;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.pnd.adshandler.R;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zennolin.cleaner.server.ICampaignResponseCallback;

import engine.app.adshandler.AHandler;
import engine.app.campaign.response.AdsIcon;
import engine.app.campaign.response.CampaignResponse;
import engine.app.campaign.response.Redirection;
import engine.app.rest.request.DataRequest;
import engine.app.socket.EngineApiController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class CampaignHandler {
   /**
    * The single shared object, created when the class loads; getInstance only returns it.
    */
   public static CampaignHandler instance = new CampaignHandler();
   public CampaignResponse response;
   private ICampaignLoad campaignLoad;
   /**
    * The load methods hand these lists out directly, so callers see them cleared and refilled by
    * each successful setResponse.
    */
   private final ArrayList<Redirection> largeList = new ArrayList<>();
   private final ArrayList<Redirection> smallList = new ArrayList<>();
   private final ArrayList<AdsIcon> iconList = new ArrayList<>();

   public static synchronized CampaignHandler getInstance() {
      return instance;
   }

   /** Asks the engine server for the campaign list; callBack (may be null) hears when it is in. */
   public void initCampaign(Context context, ICampaignLoad callBack) {
      // Stored before the request goes out so that setResponse, reached through the listener, can
      // notify it; a later initCampaign replaces it.
      this.campaignLoad = callBack;
      new EngineApiController(context, new CampaignResponseListener(), EngineApiController.CAMPAIGN).executeRequest(new DataRequest());
   }

   /** Keeps a server reply: sorted by priority, split into the large and small lists. */
   public void setResponse(CampaignResponse campaignResponse) {
      // A null reply, or one whose message isn't "success" in any case, leaves the previous
      // response and lists untouched.
      if (campaignResponse == null || !"success".equalsIgnoreCase(campaignResponse.message)) {
         return;
      }
      this.response = campaignResponse;
      largeList.clear();
      smallList.clear();
      iconList.clear();
      // Sorts the reply's own list in place, so loadAllCampaignList also returns it in priority
      // order; a successful reply must carry both redirection and icons. Example: priorities 3, 1,
      // 2 become 1, 2, 3, and since Collections.sort is stable, equal priorities keep server
      // order.
      Collections.sort(response.redirection, new PriorityComparator());
      for (Redirection redirection : response.redirection) {
         (redirection.isLarge ? largeList : smallList).add(redirection);
      }
      Collections.sort(response.icons, new IconPriorityComparator());
      iconList.addAll(response.icons);
      if (campaignLoad != null) {
         campaignLoad.onLargeCampaignLoad(largeList);
         campaignLoad.onSmallCampaignLoad(smallList);
      }
   }

   public List<Redirection> loadAllCampaignList() {
      // Before any successful reply this returns a fresh empty list rather than null.
      return response != null ? response.redirection : new ArrayList<>();
   }

   public ArrayList<Redirection> loadLargeCampaignList() {
      return largeList;
   }

   public ArrayList<Redirection> loadSmallCampaignList() {
      return smallList;
   }

   public ArrayList<AdsIcon> loadIconAdsList() {
      return iconList;
   }

   /** The small campaign at index as a dashboard card (an ad slot for ADS); null past the list. */
   public View getAllSmallAdsView(Activity activity, int index) {
      // Example: with three small campaigns, indexes 0 to 2 give views and 3 gives null.
      if (index >= smallList.size()) {
         return null;
      }
      final Redirection r = smallList.get(index);
      if ("ADS".equalsIgnoreCase(r.type)) {
         return AHandler.getInstance().getBannerView(activity);
      }
      final CampaignConstant constant = new CampaignConstant(activity);
      // URL campaigns open r.url, and DEEPLINK campaigns with a deeplink call onDialogClick on a
      // fresh CampaignConstant; other types ignore taps.
      View.OnClickListener click = v -> {
         if ("URL".equalsIgnoreCase(r.type)) {
            constant.openLink(activity, r.url);
         } else if ("DEEPLINK".equalsIgnoreCase(r.type) && r.deeplink != null) {
            constant.onDialogClick();
         }
      };
      LayoutInflater inflater = LayoutInflater.from(activity);
      // Any layoutType other than "text", including null, gets the image row.
      if (!"text".equalsIgnoreCase(r.layoutType)) {
         View view = inflater.inflate(R.layout.campaign_small_image_row, null);
         if (r.imageUrl != null && !r.imageUrl.isEmpty()) {
            Picasso.get().load(r.imageUrl).into((ImageView) view.findViewById(R.id.iv_small_image));
         }
         view.findViewById(R.id.parentLayout).setOnClickListener(click);
         return view;
      }
      View view = inflater.inflate(R.layout.campaign_small_text_row, null);
      CardView root = view.findViewById(R.id.smallRoot);
      TextView header = view.findViewById(R.id.header);
      TextView footer = view.findViewById(R.id.footer);
      Button button = view.findViewById(R.id.btn_campaign);
      // bgColor and buttonBgColor must be strings Color.parseColor accepts, such as "#FF0000", or
      // it throws IllegalArgumentException.
      if (r.bgColor != null && !r.bgColor.isEmpty()) {
         root.setCardBackgroundColor(Color.parseColor(r.bgColor));
      }
      header.setText(r.headerText);
      footer.setText(r.footerText);
      if (r.buttonText != null && !r.buttonText.isEmpty()) {
         button.setText(r.buttonText);
      }
      if (r.buttonBgColor != null && !r.buttonBgColor.isEmpty()) {
         GradientDrawable shape = new GradientDrawable();
         shape.setCornerRadius(8);
         shape.setColor(Color.parseColor(r.buttonBgColor));
         button.setBackground(shape);
      }
      if (r.imageUrl != null && !r.imageUrl.isEmpty()) {
         Picasso.get().load(r.imageUrl).into((ImageView) view.findViewById(R.id.thumb));
      }
      button.setOnClickListener(click);
      root.setOnClickListener(click);
      return view;
   }

   public class IconPriorityComparator implements Comparator<AdsIcon> {
      @Override
      public int compare(AdsIcon first, AdsIcon second) {
         // Compares boxed values instead of subtracting, so extreme priorities cannot overflow;
         // lower numbers sort first.
         return Integer.valueOf(first.priority).compareTo(Integer.valueOf(second.priority));
      }
   }

   public class PriorityComparator implements Comparator<Redirection> {
      @Override
      public int compare(Redirection first, Redirection second) {
         return Integer.valueOf(first.priority).compareTo(Integer.valueOf(second.priority));
      }
   }

   /**
    * Hears the engine server's reply to the campaign request and keeps the list in CampaignHandler.
    */
   public static class CampaignResponseListener implements ICampaignResponseCallback {
      @Override
      public void onResponseObtained(Object responseObj, int requestType, boolean isFromCache) {
         // Turns the reply object back into JSON text with toString and maps it onto
         // CampaignResponse; the result goes to the shared instance, not to any particular caller.
         CampaignHandler.getInstance().setResponse(new Gson().fromJson(responseObj.toString(), CampaignResponse.class));
      }

      @Override
      public void onErrorObtained(String errMsg, int errCode) {
         // A failure is only printed: the lists keep their earlier contents and the ICampaignLoad
         // callback is not called.
         System.out.println("campaign request failed " + errMsg);
      }
   }
}
