/*
 * Fetches an ad feed as JSON, turns it into model objects with Gson and inflates one card per ad
 * into a caller's container. loadAds stores the container and callback, then GetAds reads the feed
 * URL on a background thread and hands the text to load on the main thread. load parses it, sorts
 * ads by priority, builds views with getTypeOneView or getTypeTwoView and separates them with
 * spacers. When any step throws, load retries from the bundled ads.json asset. Clicks launch an
 * installed app or open its download link, and IAdsCallback.onDone signals the end of loading.
 */
package com.zennolin.cleaner.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.zennolin.cleaner.R;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;

public class AdsViewWrapper {

    /**
     * Ad type codes compared against AdList.type. load builds views only for 1 and 2, so 0 or any
     * other value adds nothing to the container.
     */
    final private int NO_AD = 0;
    final private int AD_TYPE_ONE = 1;
    final private int AD_TYPE_TWO = 2;
    final private int AD_TYPE_THREE = 3;
    final private int AD_TYPE_FOUR = 4;
    final private int AD_TYPE_FIVE = 5;
    /**
     * Feed address read by getAd; its contents become the JSON text passed to load.
     */
    private static final String ADS_LINK = "https://ads.example/piqvalue.php?val=SHAREALL_DB_V2";
    final private int IS_ENABLED = 1;
    /**
     * Counts fallback attempts made from load's catch block. It is never reset, so the limit of
     * five applies across every loadAds call on this instance.
     */
    private int count = 0;

    /**
     * Kept in a field across attempts, so a retry whose asset parse throws renders the previous
     * response again.
     */
    private AdsResponse adsResponse;
    private Context mContext;
    private ViewGroup viewGroup;
    private LayoutInflater layoutInflater;
    private IAdsCallback mCallback;
    /**
     * Display width in pixels, read once in the constructor; card images are sized from it.
     */
    private int screenWidth;

    /**
     * The context is cast to Activity to reach the window manager, so it must be an Activity or
     * the constructor throws ClassCastException.
     */
    public AdsViewWrapper(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
    }

    /**
     * Must be called on the main thread, because GetAds is an AsyncTask whose onPostExecute calls
     * load, which adds views to viewGroup. The callback and container are stored before the task
     * starts so that load can find them.
     */
    public void loadAds(ViewGroup viewGroup, IAdsCallback callback) {
        this.mCallback = callback;
        this.viewGroup = viewGroup;
        doEngineWork();
        new GetAds().execute();
    }

    /**
     * Builds a banner card in which the first app of the ad drives the click action. When
     * hasFooter is set, that app also fills the footer's icon, name and button. A null or empty
     * appList leaves the card clickable but inert and skips the app part of the footer.
     */
    private View getTypeOneView(AdList adList) {
        View view = layoutInflater.inflate(R.layout.ad_type_one, null);

        final AppList finalAppList;
        if (adList.appList != null && adList.appList.size() > 0)
            finalAppList = adList.appList.get(0);
        else finalAppList = null;

        CardView root = view.findViewById(R.id.root);
        // Color.parseColor throws on a missing or malformed color string. The exception reaches
        // load's catch, which discards this batch of views and retries.
        root.setCardBackgroundColor(Color.parseColor(adList.bgColor));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalAppList != null) {
                    // Installation is checked at click time, so an app installed after the card
                    // was built is launched rather than downloaded.
                    if (appInstalled(finalAppList.pkgId)) {
                      openApplication(mContext, finalAppList.pkgId);
                    } else {
                        call(finalAppList.downloadURL);
                    }
                }
            }
        });

        ImageView backgroud = view.findViewById(R.id.banner);
        // Banner width is the screen width minus the card padding on both sides. With a 1080 px
        // screen and 16 px padding it is 1080 - 16 - 16 = 1048 px; the height comes from
        // ad_one_banner_height.
        loadImage(adList.image, backgroud,
                screenWidth - getDimenPixel(R.dimen.ad_one_padding)
                        - getDimenPixel(R.dimen.ad_one_padding),
                getDimenPixel(R.dimen.ad_one_banner_height));

        RelativeLayout bottom = view.findViewById(R.id.bottom);

        // Only the VISIBLE state is set here; without a footer, the bottom section keeps whatever
        // visibility the layout gives it.
        if (adList.hasFooter) {

            bottom.setVisibility(View.VISIBLE);

            TextView title = view.findViewById(R.id.title);
            title.setText(adList.title);
            title.setTextColor(Color.parseColor(adList.titleColor));
            // Only the value 1 makes the text bold; any other value leaves the layout's typeface.
            if (adList.titleBold == 1) {
                title.setTypeface(null, Typeface.BOLD);
            }

            if (finalAppList != null) {

                //here start AppList[0]
                ImageView icon = view.findViewById(R.id.icon);
                loadImage(finalAppList.iconURL, icon, getDimenPixel(R.dimen.ad_one_icon),
                        getDimenPixel(R.dimen.ad_one_icon));

                TextView name = view.findViewById(R.id.summary);
                name.setText(finalAppList.nameText);
                name.setTextColor(Color.parseColor(finalAppList.nameColor));
                if (finalAppList.nameBold == 1) {
                    name.setTypeface(null, Typeface.BOLD);
                }

                //get button
                Button button = view.findViewById(R.id.button);
                // The cast requires the button's background to be a GradientDrawable; otherwise
                // ClassCastException reaches load's catch.
                GradientDrawable bgShape = (GradientDrawable) button.getBackground();
                bgShape.setColor(Color.parseColor(finalAppList.buttonBgColor));
                // The label is decided when the card is built, unlike the click action, which
                // checks again on each click.
                if (appInstalled(finalAppList.pkgId)) {
                    button.setText(mContext.getString(R.string.launch_app));
                } else {
                    button.setText(finalAppList.buttonText);
                }
                button.setTextColor(Color.parseColor(finalAppList.buttonColor));
                if (finalAppList.buttonBold == 1) {
                    button.setTypeface(null, Typeface.BOLD);
                }
            }
        }


        return view;
    }

    /**
     * Builds a card with a title and up to three app slots, filled from appList indices 0 to 2.
     * Entries beyond the third are ignored, and slots without an entry keep their layout defaults.
     * Each slot gets the same click, icon, name, rating and button handling as the type one
     * footer.
     */
    private View getTypeTwoView(AdList adList) {

        View view = layoutInflater.inflate(R.layout.ad_type_two, null);
        CardView root = view.findViewById(R.id.root);
        root.setCardBackgroundColor(Color.parseColor(adList.bgColor));

        TextView title = view.findViewById(R.id.title);
        title.setText(adList.title);
        title.setTextColor(Color.parseColor(adList.titleColor));
        if (adList.titleBold == 1) {
            title.setTypeface(null, Typeface.BOLD);
        }

        if (adList.appList != null) {

            // Square icon side in pixels: a third of the screen width less 100, e.g. 1080 / 3 -
            // 100 = 260. Integer division drops the remainder first, and a screen narrower than
            // 300 px gives zero or less.
            int w = screenWidth / 3 - 100;

            if (adList.appList.size() > 0) {

                final AppList finalAppList = adList.appList.get(0);
                // A null element, which Gson produces from a JSON null in the list, leaves this
                // slot untouched.
                if (finalAppList != null) {
                    LinearLayout ll_one = view.findViewById(R.id.ll_one);
                    ll_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (appInstalled(finalAppList.pkgId)) {
                                openApplication(mContext, finalAppList.pkgId);
                            } else {
                                call(finalAppList.downloadURL);
                            }

                        }
                    });

                    ImageView icon_one = view.findViewById(R.id.icon_one);
                    loadImage(finalAppList.iconURL, icon_one, w, w);

                    TextView title_one = view.findViewById(R.id.title_one);
                    title_one.setText(finalAppList.nameText);
                    title_one.setTextColor(Color.parseColor(finalAppList.nameColor));
                    if (finalAppList.nameBold == 1) {
                        title_one.setTypeface(null, Typeface.BOLD);
                    }

                    RatingBar ratingBar_one = view.findViewById(R.id.ratingBar_one);
                    // An empty or null rating hides the bar with INVISIBLE, which keeps its space
                    // in the layout. A non-numeric string makes Float.parseFloat throw into load's
                    // catch.
                    if (isValid(finalAppList.rating)) {
                        ratingBar_one.setRating(Float.parseFloat(finalAppList.rating));
                        setRatingBarColor(ratingBar_one);
                    } else {
                        ratingBar_one.setVisibility(View.INVISIBLE);
                    }

                    //get button
                    Button button_one = view.findViewById(R.id.button_one);
                    GradientDrawable bgShape_one = (GradientDrawable) button_one.getBackground();
                    bgShape_one.setColor(Color.parseColor(finalAppList.buttonBgColor));
                    if (appInstalled(finalAppList.pkgId)) {
                        button_one.setText(mContext.getString(R.string.launch_app));
                    } else {
                        button_one.setText(finalAppList.buttonText);
                    }
                    button_one.setTextColor(Color.parseColor(finalAppList.buttonColor));
                    if (finalAppList.buttonBold == 1) {
                        button_one.setTypeface(null, Typeface.BOLD);
                    }

                }
            }

            // Second slot: the same steps as the first, writing to the _second and _two views.
            if (adList.appList.size() > 1) {

                final AppList finalAppList = adList.appList.get(1);
                if (finalAppList != null) {
                    LinearLayout ll_two = view.findViewById(R.id.ll_two);
                    ll_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (appInstalled(finalAppList.pkgId)) {
                                openApplication(mContext, finalAppList.pkgId);
                            } else {
                                call(finalAppList.downloadURL);
                            }

                        }
                    });

                    ImageView icon_one = view.findViewById(R.id.icon_second);
                    loadImage(finalAppList.iconURL, icon_one, w, w);

                    TextView title_one = view.findViewById(R.id.title_second);
                    title_one.setText(finalAppList.nameText);
                    title_one.setTextColor(Color.parseColor(finalAppList.nameColor));
                    if (finalAppList.nameBold == 1) {
                        title_one.setTypeface(null, Typeface.BOLD);
                    }

                    RatingBar ratingBar_one = view.findViewById(R.id.ratingBar_two);
                    if (isValid(finalAppList.rating)) {
                        ratingBar_one.setRating(Float.parseFloat(finalAppList.rating));
                        setRatingBarColor(ratingBar_one);
                    } else {
                        ratingBar_one.setVisibility(View.INVISIBLE);
                    }

                    //get button
                    Button button_one = view.findViewById(R.id.button_second);
                    GradientDrawable bgShape_one = (GradientDrawable) button_one.getBackground();
                    bgShape_one.setColor(Color.parseColor(finalAppList.buttonBgColor));
                    if (appInstalled(finalAppList.pkgId)) {
                        button_one.setText(mContext.getString(R.string.launch_app));
                    } else {
                        button_one.setText(finalAppList.buttonText);
                    }
                    button_one.setTextColor(Color.parseColor(finalAppList.buttonColor));
                    if (finalAppList.buttonBold == 1) {
                        button_one.setTypeface(null, Typeface.BOLD);
                    }
                }

            }

            // Third slot: the same steps, writing to the _three views.
            if (adList.appList.size() > 2) {

                final AppList finalAppList = adList.appList.get(2);
                if (finalAppList != null) {
                    LinearLayout ll_three = view.findViewById(R.id.ll_three);
                    ll_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (appInstalled(finalAppList.pkgId)) {
                                openApplication(mContext, finalAppList.pkgId);
                            } else {
                                call(finalAppList.downloadURL);
                            }

                        }
                    });

                    ImageView icon_one = view.findViewById(R.id.icon_three);
                    loadImage(finalAppList.iconURL, icon_one, w, w);

                    TextView title_one = view.findViewById(R.id.title_three);
                    title_one.setText(finalAppList.nameText);
                    title_one.setTextColor(Color.parseColor(finalAppList.nameColor));
                    if (finalAppList.nameBold == 1) {
                        title_one.setTypeface(null, Typeface.BOLD);
                    }

                    RatingBar ratingBar_one = view.findViewById(R.id.ratingBar_three);
                    if (isValid(finalAppList.rating)) {
                        ratingBar_one.setRating(Float.parseFloat(finalAppList.rating));
                        setRatingBarColor(ratingBar_one);
                    } else {
                        ratingBar_one.setVisibility(View.INVISIBLE);
                    }

                    //get button
                    Button button_one = view.findViewById(R.id.button_three);
                    GradientDrawable bgShape_one = (GradientDrawable) button_one.getBackground();
                    bgShape_one.setColor(Color.parseColor(finalAppList.buttonBgColor));
                    if (appInstalled(finalAppList.pkgId)) {
                        button_one.setText(mContext.getString(R.string.launch_app));
                    } else {
                        button_one.setText(finalAppList.buttonText);
                    }
                    button_one.setTextColor(Color.parseColor(finalAppList.buttonColor));
                    if (finalAppList.buttonBold == 1) {
                        button_one.setTypeface(null, Typeface.BOLD);
                    }

                }
            }
        }

        return view;
    }

    /**
     * Vertical spacer placed after each ad. Its 30 is raw pixels, not dp, so the gap is physically
     * smaller on denser screens.
     */
    private View getSpace() {
        View space = new View(mContext);
        space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 30));
        return space;
    }

    /**
     * Opens url with ACTION_VIEW. Any exception, such as no app able to handle the link, is
     * printed and swallowed, so a click never propagates it.
     */
    private void call(String url) {
        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(myIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadImage but also applies a RoundedTransformation to the image.
     */
    private void loadRounded(String URL, ImageView imageView, int width, int height) {
        Picasso.get().load(URL)
                .transform(new RoundedTransformation(12, 0))
                .resize(width, height)
                .placeholder(R.drawable.transparent)
                .into(imageView);
    }

    /**
     * Picasso fetches asynchronously, scales the bitmap to exactly width by height pixels and
     * shows the transparent drawable until it arrives; the call returns at once.
     */
    private void loadImage(String URL, ImageView imageView, int width, int height) {
        Picasso.get().load(URL)
                .resize(width, height)
                .placeholder(R.drawable.transparent)
                .into(imageView);
    }

    /**
     * Reports whether a package is installed by asking PackageManager for its info; a
     * NameNotFoundException means it is absent.
     */
    private boolean appInstalled(String packagename) {
        PackageManager pm = mContext.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Converts a dimension resource to pixels and truncates toward zero, e.g. 16.8 px becomes 16.
     */
    private int getDimenPixel(int id) {
        return (int) mContext.getResources().getDimension(id);
    }

    /**
     * True for any non-empty string, so whitespace-only text counts as valid.
     */
    private boolean isValid(String d) {
        return d != null && !d.equals("");
    }

    /**
     * Parses the feed text, or the bundled asset when data is null, and renders every recognised
     * ad into viewGroup. Any exception rolls the container back to its child count from before the
     * call and retries with the asset. After five retries, six attempts in all, it gives up and
     * calls onDone. When the response's data is null or its list is empty, nothing is added and
     * onDone is not called.
     */
    private void load(String data) {
        System.out.println("AdsViewWrapper.load1 " + data);
        Gson gson = null;
        // -1 marks that the child count was not yet read, so the catch skips the rollback if
        // reading it threw.
        int startCount = -1;
        try {
            startCount = viewGroup.getChildCount();
            gson = new Gson();
            if (data == null) {
                try {
                    // A failure here is only printed, leaving adsResponse as it was before this
                    // call.
                    adsResponse = gson.fromJson(loadJSONFromAsset(), AdsResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                adsResponse = gson.fromJson(data, AdsResponse.class);
            }

            // A null response throws here and routes the call to the catch block, for example when
            // getAd returned empty text and Gson yielded null.
            if (adsResponse.data != null) {
                if (adsResponse.data.adList != null && adsResponse.data.adList.size() > 0) {

                    // Sorts in place by ascending priority through AdList.compareTo, so priorities
                    // 3, 1, 2 render as 1, 2, 3. Equal priorities keep their feed order because
                    // the sort is stable.
                    Collections.sort(adsResponse.data.adList);

                    for (AdList adList : adsResponse.data.adList) {
                        System.out.println("AdsViewWrapper.load " + adList.type);
                        View view = null;
                        if (adList.type == AD_TYPE_ONE) {
                            view = getTypeOneView(adList);
                        } else if (adList.type == AD_TYPE_TWO) {
                            view = getTypeTwoView(adList);
                        }

                        // Each shown ad is followed by a spacer, so the container alternates card,
                        // spacer, card, spacer.
                        if (view != null && adList.type != NO_AD) {
                            viewGroup.addView(view);
                            // Margins are set after addView because the card was inflated with a
                            // null parent and only receives layout params when it is added. The
                            // cast assumes viewGroup is a LinearLayout.
                            if (adList.type == AD_TYPE_ONE || adList.type == AD_TYPE_TWO) {
                                int padding = mContext.getResources().getDimensionPixelSize(R.dimen.ad_one_padding);
                                ((LinearLayout.LayoutParams) view.getLayoutParams()).setMargins(padding, padding, padding, padding);
                            }
                            viewGroup.addView(getSpace());
                        }

                    }

                    // Removes the last child so no gap trails the list. When at least one ad was
                    // added, that child is the spacer after the final card.
                    viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
                    // Reached only when the list was non-empty and every card was built without an
                    // exception.
                    mCallback.onDone();
                }
            }
        } catch(Exception e){
            e.printStackTrace();
            // Removes only the children added by this call. For example, a start count of 2 and a
            // current count of 7 removes the 5 views at indices 2 to 6, so a half-built batch is
            // not left beside the retry's views.
            if (startCount >= 0 && viewGroup.getChildCount() > startCount) {
                viewGroup.removeViews(startCount, viewGroup.getChildCount() - startCount);
            }
            // retry from the bundled asset a few times before giving up
            if(count < 5) {
                // count goes from 1 to 5 across the retries; the sixth failing attempt finds count
                // at 5 and ends with onDone instead.
                this.count++;
                load(null);
            } else {
                // Completion is signalled here with no ads rendered from this attempt.
                mCallback.onDone();
            }
        }
    }

    /**
     * Completion hook for loadAds. onDone runs on the main thread from load, either after
     * rendering or after the retries are used up.
     */
    public interface IAdsCallback {
        public void onDone();
    }

    /**
     * Downloads the feed line by line, appending a newline after each. On IOException, including a
     * failed connection, it returns whatever was read so far, and an empty or truncated body then
     * makes load fall back to the asset.
     */
    private String getAd() {
        StringBuilder content = new StringBuilder();
        try {
            // create a url object
            URL url = new URL(ADS_LINK);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(url.openStream()));
            try {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    content.append(line + "\n");
                }
            } finally {
                // Closing in finally releases the stream even when readLine throws mid-body.
                bufferedReader.close();
            }

        } catch (IOException e) {
        }

        return content.toString();
    }

    /**
     * Moves the blocking network read off the main thread and passes its text back to load on the
     * main thread, where views may be changed.
     */
    private class GetAds extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            return getAd();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            load(s);
        }
    }

    /**
     * Tints the layers of the bar's progress drawable: layers 2 and 1 (progress and secondary
     * progress) get ratingBarColor, and layer 0 (background) gets white. The cast and indices
     * require a LayerDrawable with at least three layers.
     */
    private void setRatingBarColor(RatingBar ratingBar) {

        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();

        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(mContext, R.color.ratingBarColor), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(ContextCompat.getColor(mContext, R.color.ratingBarColor), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Starts the package's launcher activity. getLaunchIntentForPackage returns null when the
     * package has no launcher entry, and in that case nothing happens.
     */
    public static void openApplication(Context context, String applicationPackageName) {
        Intent LaunchIntent = context.getPackageManager()
                .getLaunchIntentForPackage(applicationPackageName);

        if (context != null && LaunchIntent != null)
            context.startActivity(LaunchIntent);
    }

    /**
     * Reads assets/ads.json whole as UTF-8 text and returns null on any IOException. load uses it
     * as the fallback source when it is called with null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = mContext.getAssets().open("ads.json");

            // The buffer is sized from available(), and a single read call fills it.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    private void doEngineWork() {
    }

}
