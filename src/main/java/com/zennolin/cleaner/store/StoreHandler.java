/*
 * Fetches an encrypted campaign payload from a server, decrypts and parses it, and builds views
 * for small and large campaign slots from its entries. initStore must run first. It creates empty
 * lists and preferences, then starts the request. The response callback feeds
 * parseEncrypterCampaigns, which decrypts and passes the text to parseCampagin. That method sorts
 * and splits entries into the shared lists, stores notification periods and caches the raw
 * response. When the request, decryption or parsing fails, the stored raw response is parsed
 * instead unless the stored value is "NA"; the load methods and view builders then read whatever
 * lists this parsing filled on the one shared instance.
 */
package com.zennolin.cleaner.store;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.PrintLog;
import engine.app.adshandler.AHandler;
import app.ecrypt.MCrypt;
import engine.app.server.v2.DataHubPreference;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.preference.BatteryPreference;
import engine.app.campaign.ICampaignLoad;
import engine.app.campaign.response.AdsIcon;
import engine.app.campaign.response.CampaignResponse;
import engine.app.campaign.response.NotificationTime;
import com.zennolin.cleaner.server.response.PageConfig;
import engine.app.campaign.response.Redirection;
import com.zennolin.cleaner.store.request.StoreDataRequest;
import com.zennolin.cleaner.store.responce.StoreDataResponse;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Eagerly created singleton, so every caller shares the lists and preferences below. A second
 * initStore replaces them with fresh empty lists.
 */
public final class StoreHandler {
    private static StoreHandler ourInstance = new StoreHandler();


    public static synchronized StoreHandler getInstance() {
        return ourInstance;
    }

    private StoreHandler() {

    }

    /**
     * Holds the activity only while initStore runs; the view builders take their own Activity
     * argument because this field is null afterwards.
     */
    private Activity mContext;
    private ICampaignLoad iCampaignLoad;
    private AHandler aHandler;
    /**
     * Entries from the response's redirection list whose isLarge is true, in ascending priority
     * order; smallList holds every other entry.
     */
    private ArrayList<Redirection> largeList;
    /**
     * Icons from the response, appended in ascending priority order; loadIconAdsList returns null
     * while this is empty.
     */
    private ArrayList<AdsIcon> iconList;
    private ArrayList<Redirection> smallList;
    /**
     * Page configurations appended in the order the response lists them, without sorting.
     */
    private ArrayList<PageConfig> pageConfig;
    private BatteryPreference pref;
    /**
     * Last response accepted or attempted by parseCampagin; loadAllCampaignList and
     * loadNotificationValues read it directly rather than the split lists.
     */
    private CampaignResponse campaignResponse;
    private NotificationTime notificationTime;
    /**
     * Screen size in pixels from the default display, read once in initStore.
     */
    private int mScreenWidth, mScreenHeight;
    private DataHubPreference mPreferences;


    private StoreConstant constant;

    /**
     * The context must be an Activity because it is cast to reach the window manager; any other
     * context throws ClassCastException. The lists are created before the request starts, so
     * parsing always has targets to append to.
     */
    public void initStore(Context context, ICampaignLoad callBack) {
        constant = new StoreConstant(context.getApplicationContext());
        this.mContext = (Activity) context;
        pref = new BatteryPreference(context);
        this.iCampaignLoad = callBack;
        notificationTime = new NotificationTime();
        largeList = new ArrayList<>();
        iconList = new ArrayList<>();
        smallList = new ArrayList<>();
        pageConfig = new ArrayList<>();

        Display display = mContext.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mScreenWidth = size.x;
        mScreenHeight = size.y;
        System.out.println("check for logs store 03");
        // mPreferences must exist before getDataTask, because both the error path and every parse
        // failure read the cached response from it.
        mPreferences = new DataHubPreference(mContext);
        getDataTask();
        // The controller was given the activity inside getDataTask; from here on this field is
        // null.
        this.mContext = null;

    }

    /**
     * Sends one store request. A response object is turned into a string and decrypted, while an
     * error falls back to the cached raw response when one has been saved, meaning anything other
     * than "NA".
     */
    private void getDataTask() {
        StoreDataRequest request = new StoreDataRequest();
        StoreApiController controller = new StoreApiController(mContext, new IStoreResponseCallback() {
            @Override
            public void onResponseObtained(Object o, int type, boolean showLoading) {
                PrintLog.print("response campaign OK " + o.toString());
                parseEncrypterCampaigns(o.toString());
            }

            @Override
            public void onErrorObtained(String error, int type) {
                PrintLog.print("response campaign ERROR " + error);
                if (!mPreferences.getJSON().equalsIgnoreCase("NA")) {
                    parseEncrypterCampaigns(mPreferences.getJSON());
                }
            }
        }, 12);
        controller.getStoreRequest(request);


    }

    /**
     * Reads the outer JSON into StoreDataResponse, decrypts its data field with MCrypt and builds
     * a string from the bytes with the platform default charset. Both the decrypted text and the
     * undecrypted input go to parseCampagin, so only the input form is cached. Any exception, such
     * as malformed JSON or a failed decrypt, leads to parsing the cached response instead; null
     * input does nothing.
     */
    private void parseEncrypterCampaigns(String data) {
        if (data != null) {
            Gson mGson = new Gson();
            MCrypt mCrypt = new MCrypt();


            /* Decrypt */
            try {
                StoreDataResponse mStoreResponse = mGson.fromJson(data, StoreDataResponse.class);
                String data1 = new String(mCrypt.decrypt(mStoreResponse.data));
                PrintLog.print("parsing store data decrypt value " + data1);
                parseCampagin(data1, data);
            } catch (Exception e) {
                PrintLog.print("exception store response " + e);
                if (!mPreferences.getJSON().equalsIgnoreCase("NA")) {
                    parseEncrypterCampaigns(mPreferences.getJSON());
                }
            }

        }

    }

    /**
     * Accepts the decrypted JSON only when its message equals "success", ignoring case. Every
     * other path falls back to the cached response: null data, another message, or any exception.
     * On acceptance the raw original, not the decrypted text, is cached, so a later fallback goes
     * through decryption again.
     */
    private void parseCampagin(String data, String original) {
        Gson mGson = new Gson();

        try {
            if (data != null) {
                campaignResponse = mGson.fromJson(data, CampaignResponse.class);
                if (campaignResponse != null && campaignResponse.message.equalsIgnoreCase("success")) {
                    if (campaignResponse.redirection != null && campaignResponse.redirection.size() > 0) {
                        // Sorts the response's own list in place before splitting, so both split
                        // lists and loadAllCampaignList share one order; for example, priorities
                        // 3, 1, 2 become 1, 2, 3.
                        Collections.sort(campaignResponse.redirection, new PriorityComparator());
                        for (Redirection red : campaignResponse.redirection) {
                            if (red.isLarge) {
                                if (largeList != null) {
                                    largeList.add(red);
                                }

                            } else if (!red.isLarge) {
                                if (smallList != null) {
                                    smallList.add(red);
                                }
                            }
                        }

                        // Listeners hear about the large and small lists only when the response
                        // has at least one redirection entry. Icons and page configs raise no
                        // callback.
                        if (iCampaignLoad != null) {
                            iCampaignLoad.onLargeCampaignLoad(largeList);
                        }

                        if (iCampaignLoad != null) {
                            iCampaignLoad.onSmallCampaignLoad(smallList);
                        }
                    }
                    if (campaignResponse.icons != null && campaignResponse.icons.size() > 0) {
                        // Icons are sorted in place by ascending priority, then appended to
                        // iconList.
                        Collections.sort(campaignResponse.icons, new IconPriorityComparator());
                        for (AdsIcon icon : campaignResponse.icons) {
                            if (iconList != null) {
                                iconList.add(icon);
                            }
                        }
                    }
                    if (campaignResponse.pageconfig != null && campaignResponse.pageconfig.size() > 0) {
                        for (PageConfig config : campaignResponse.pageconfig) {
                            if (pageConfig != null) {
                                pageConfig.add(config);
                            }
                        }
                    }
                    // notificationTime is replaced before the periods are parsed, so
                    // loadNotificationValues returns these features even when parsing fails. Each
                    // period is a string read with Integer.parseInt. If any one fails, for example
                    // "12h" or null, the catch sets all seven periods to fixed values and
                    // overwrites any already stored by earlier lines of the try.
                    if (campaignResponse.features != null) {
                        try {
                            this.notificationTime = campaignResponse.features;

                            pref.setBatteryPeriod(Integer.parseInt(notificationTime.KEY_BATTERY));
                            pref.setRAMPeriod(Integer.parseInt(notificationTime.KEY_RAM));
                            pref.setTempPeriod(Integer.parseInt(notificationTime.KEY_TEMP));
                            pref.setImageDupPeriod(Integer.parseInt(notificationTime.KEY_IMAGEDUPLICATE));
                            pref.setStoragePeriod(Integer.parseInt(notificationTime.KEY_STORAGE));
                            pref.setCachePeriod(Integer.parseInt(notificationTime.KEY_CACHE));
                            pref.setJunkPeriod(Integer.parseInt(notificationTime.KEY_JUNK));

                        } catch (Exception e) {
                            pref.setBatteryPeriod(20);
                            pref.setRAMPeriod(48);
                            pref.setTempPeriod(87);
                            pref.setImageDupPeriod(257);
                            pref.setStoragePeriod(163);
                            pref.setCachePeriod(113);
                            pref.setJunkPeriod(213);
                        }

                    }
                    // Written only after every step above has run without an exception escaping.
                    mPreferences.setJSON(original);
                } else {
                    if (!mPreferences.getJSON().equalsIgnoreCase("NA")) {
                        parseEncrypterCampaigns(mPreferences.getJSON());
                    }
                }


            } else {
                if (!mPreferences.getJSON().equalsIgnoreCase("NA")) {
                    parseEncrypterCampaigns(mPreferences.getJSON());
                }
            }
        } catch (Exception e) {
            if (!mPreferences.getJSON().equalsIgnoreCase("NA")) {
                parseEncrypterCampaigns(mPreferences.getJSON());
            }
        }


    }

    /**
     * Returns null rather than an empty list when no large entries were parsed, so callers must
     * check for null.
     */
    public ArrayList<Redirection> loadLargeCampaignList() {
        if (largeList != null && largeList.size() > 0) {
            return largeList;
        } else {
            return null;
        }
    }

    /**
     * Unlike the other loaders, this returns the list even when it is empty; it is null only
     * before initStore.
     */
    public ArrayList<Redirection> loadSmallCampaignList() {

        return smallList;

    }

    public ArrayList<AdsIcon> loadIconAdsList() {
        if (iconList != null && iconList.size() > 0) {
            return iconList;
        } else {
            return null;
        }
    }

    public ArrayList<PageConfig> loadPageConfigurations() {
        if (pageConfig != null && pageConfig.size() > 0) {
            return pageConfig;
        } else {
            return null;
        }
    }

    /**
     * Returns the full sorted redirection list, with large and small mixed, or null when no
     * response carried one.
     */
    public List<Redirection> loadAllCampaignList() {
        if (campaignResponse != null && campaignResponse.redirection != null) {
            return campaignResponse.redirection;
        } else {
            return null;
        }
    }

    /**
     * Returns null when the last response had no features. The notificationTime created in
     * initStore is never returned until a response supplies features.
     */
    public NotificationTime loadNotificationValues() {
        if (campaignResponse != null && campaignResponse.features != null) {
            return notificationTime;
        } else {
            return null;
        }
    }

    /**
     * Builds the view for one small slot. An entry of type "ADS" becomes an ad view from
     * getAdsLayout, and any other type becomes a campaign view. Returns null when currentIndex is
     * past the end, for example index 3 with three entries.
     */
    public View getAllSmallAdsView(Activity mContext, int currentIndex) {

        System.out.println("1236  " + smallList.size() + " " + currentIndex);
        if (smallList != null && smallList.size() > 0) {
            if (smallList.size() > currentIndex) {
                if (smallList.get(currentIndex).type.equalsIgnoreCase("ADS")) {
                    return getAdsLayout(mContext,smallList.get(currentIndex));
                } else {
                    return getSmallCampaigns(mContext, smallList.get(currentIndex));
                }
            }

        }
        return null;
    }

    /**
     * position must be a valid index into largeList. There is no range check, so an out-of-range
     * value throws IndexOutOfBoundsException.
     */
    public View getLargeAdsViewsForDashBoard(Activity mContext, int position) {
        if (largeList.get(position).type.equalsIgnoreCase("ADS")) {
            return getAdsLayout(mContext, largeList.get(position));


        } else {
            return getLargeCampaignForDashBoard(mContext, largeList.get(position));
        }


    }

    /**
     * Inflates the large dashboard layout without a parent and wires one click on the image. Type
     * "URL" opens r.url, "DEEPLINK" opens r.deeplink, and other types do nothing. The image is
     * requested only when imageUrl is non-empty.
     */
    private View getLargeCampaignForDashBoard(Activity mContext, Redirection r) {
        // The inflater is taken from the context passed in on each call.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.campaign_large_dashboard, null);
        ImageView largeImageCampaign = (ImageView) view.findViewById(R.id.largeImageCampaign);
        if (r.imageUrl != null && !r.imageUrl.equalsIgnoreCase("")) {
            System.out.println("loading imageWidth " + largeImageCampaign.getWidth() + " " + mScreenHeight + " " + getStatusBarHeight(mContext) + " " + getToolBarHeight(mContext) + " " + (mScreenHeight - getToolBarHeight(mContext) - getStatusBarHeight(mContext)));

        }
        int height = mScreenHeight - getStatusBarHeight(mContext) - getToolBarHeight(mContext);
        System.out.println("height int  " + height);
        if (r.imageUrl != null && !r.imageUrl.equalsIgnoreCase("")) {
            loadImage(mContext, r.imageUrl, largeImageCampaign);
        }
        largeImageCampaign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (r.type.equalsIgnoreCase("URL")) {
                    constant.openURL(mContext, r.url);
                } else if (r.type.equalsIgnoreCase("DEEPLINK")) {
                    constant.openDeepLink(mContext, r.deeplink);
                }
            }
        });

        return view;
    }


    /**
     * adType selects the ad format. An unknown code returns null, so callers must handle a missing
     * view.
     */
    private View getAdsLayout(Activity mContext,Redirection redirection) {
        // AHandler is fetched on the first ad request and reused for later ones.
        if (aHandler == null) {
            aHandler = AHandler.getInstance();
        }
        System.out.println("0621 dashboard "+redirection.adType);
        if (redirection.adType.equalsIgnoreCase("BANNER")) {
            return aHandler.getBannerHeader(mContext);
        } else if(redirection.adType.equalsIgnoreCase("N_L")){
            return aHandler.getNativeLarge(mContext);
        }else if(redirection.adType.equalsIgnoreCase("N_M")){
            return aHandler.getNativeMedium(mContext);
        }else if(redirection.adType.equalsIgnoreCase("N_S")){
            return aHandler.getNativeMedium(mContext);
        }else{
            return null;
        }


    }

    /**
     * A layoutType of "text", in any case, selects the text row with optional colours, texts and
     * thumbnail; any other value selects the image-only row. Each colour string goes through
     * Color.parseColor, which throws IllegalArgumentException for a value it cannot read, such as
     * "red1".
     */
    private View getSmallCampaigns(Context mContext, Redirection r) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (r.layoutType.equalsIgnoreCase("text")) {
            View view = inflater.inflate(R.layout.campaign_small_text_row, null);
            final CardView mRoot = view.findViewById(R.id.smallRoot);
            if (r.bgColor != null && !r.bgColor.equalsIgnoreCase("")) {
                mRoot.setCardBackgroundColor(Color.parseColor(r.bgColor));
            }
            TextView headerText = view.findViewById(R.id.header);
            TextView footer = view.findViewById(R.id.footer);
            ImageView thumb = view.findViewById(R.id.thumb);
            Button campaignButton = view.findViewById(R.id.btn_campaign);
            // The button background is a rounded shape with an 8-pixel radius, filled only when
            // buttonBgColor is given.
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(8);
            if (r.headerText != null && !r.headerText.equalsIgnoreCase("")) {
                headerText.setText(r.headerText);

            }
            if (r.headerTextColor != null && !r.headerTextColor.equalsIgnoreCase("")) {
                headerText.setTextColor(Color.parseColor(r.headerTextColor));
            }
            if (r.footerText != null && !r.footerText.equalsIgnoreCase("")) {
                footer.setText(r.footerText);
            }
            if (r.footerTextColor != null && !r.footerTextColor.equalsIgnoreCase("")) {
                footer.setTextColor(Color.parseColor(r.footerTextColor));
            }
            if (r.imageUrl != null && !r.imageUrl.equalsIgnoreCase("")) {
                Picasso.get().load(r.imageUrl).into(thumb);
            }
            if (r.buttonText != null && !r.buttonText.equalsIgnoreCase("")) {
                campaignButton.setText(r.buttonText);

            }
            if (r.buttonBgColor != null && !r.buttonBgColor.equalsIgnoreCase("")) {

                shape.setColor(Color.parseColor(r.buttonBgColor));
            }
            // View.setBackground needs API 16, so older devices keep the layout's own button
            // background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                campaignButton.setBackground(shape);
            }


            if (r.buttonTextColor != null && !r.buttonTextColor.equalsIgnoreCase("")) {
                campaignButton.setTextColor(Color.parseColor(r.buttonTextColor));
            }
            // The button and the card run the same action, so a tap anywhere on the card opens the
            // link. A null url or deeplink is skipped rather than opened.
            campaignButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (r.type.equalsIgnoreCase("URL")) {
                        if (r.url != null) {
                            constant.openURL(mContext, r.url);
                        }
                    } else if (r.type.equalsIgnoreCase("DEEPLINK")) {
                        if (r.deeplink != null) {

                            constant.openDeepLink(mContext, r.deeplink);
                        }
                    }
                }
            });
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (r.type.equalsIgnoreCase("URL")) {
                        if (r.url != null) {
                            constant.openURL(mContext, r.url);
                        }
                    } else if (r.type.equalsIgnoreCase("DEEPLINK")) {
                        if (r.deeplink != null) {

                            constant.openDeepLink(mContext, r.deeplink);
                        }
                    }
                }
            });

            return view;
        } else {
            // Non-text rows show only the image; a tap on the parent layout opens the link with no
            // null check on url or deeplink.
            View view = inflater.inflate(R.layout.campaign_small_image_row, null);
            ImageView smallImage = view.findViewById(R.id.iv_small_image);
            RelativeLayout parentLayout = view.findViewById(R.id.parentLayout);
            System.out.println("please print prio " + r.priority);
            if (r.imageUrl != null && !r.imageUrl.equalsIgnoreCase("")) {
                Picasso.get().load(r.imageUrl).into(smallImage);
            }
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (r.type.equalsIgnoreCase("URL")) {
                        constant.openURL(mContext, r.url);
                    } else if (r.type.equalsIgnoreCase("DEEPLINK")) {
                        constant.openDeepLink(mContext, r.deeplink);
                    }
                }
            });
            return view;
        }
    }


    private int getDimenPixel(Context context, int id) {
        // getDimension returns a float pixel value that the cast truncates; for example, 12.75
        // becomes 12.
        return (int) context.getResources().getDimension(id);
    }

    private void loadImage(Activity mContext, String url, ImageView imageView) {

        // fit() sizes the image to the ImageView's measured bounds and centerCrop fills them,
        // cropping the overflow. The transparent placeholder shows until loading completes.
        Picasso.get().load(url).fit().centerCrop().
                placeholder(R.drawable.transparent).into(imageView);
    }

    /**
     * Integer.compareTo gives ascending order, so lower priority numbers sort first and equal
     * priorities compare as 0.
     */
    private class PriorityComparator implements Comparator<Redirection> {
        @Override
        public int compare(Redirection snap, Redirection snap2) {

            return Integer.valueOf(snap.priority).compareTo(Integer.valueOf(snap2.priority));

        }
    }

    /**
     * Applies the same ascending priority order to icons as PriorityComparator does to
     * redirections.
     */
    private class IconPriorityComparator implements Comparator<AdsIcon> {
        @Override
        public int compare(AdsIcon snap, AdsIcon snap2) {

            return Integer.valueOf(snap.priority).compareTo(Integer.valueOf(snap2.priority));

        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. If no such resource exists, the
     * identifier is 0 and the height stays 0.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Resolves the theme's actionBarSize and converts the complex dimension to pixels with the
     * display metrics; for example, 56dp at density 3.0 gives 168. Returns 0 when the theme does
     * not define it.
     */
    private int getToolBarHeight(Context context) {
        int attr = android.R.attr.actionBarSize;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
