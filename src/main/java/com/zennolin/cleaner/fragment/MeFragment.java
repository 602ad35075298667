/*
 * Builds the "More" tab: it inflates the layout, fills three banner slots with campaign views, and
 * routes taps on its rows to share, about, more-apps, rate, language and remove-ads actions. It
 * also runs a Facebook login. A successful login asks the Graph API for the user's name and
 * picture, shows them, and saves a PNG copy of the picture in app-private storage. A preference
 * flag and a saved name let a later onCreateView restore that state without a new request. Logout
 * clears the token, the file, the flag and the name. The language picker saves a display name and
 * an index, and restarts the app from the splash screen when the language changes; static helpers
 * reapply a saved index.
 */
package com.zennolin.cleaner.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import engine.app.adshandler.AHandler;
import engine.app.adshandler.PromptHander;
import engine.app.serviceprovider.Utils;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.activity.LoginActivity;
import com.zennolin.cleaner.notification.ServicesUtils;
import com.zennolin.cleaner.preference.BatteryPreference;
import engine.app.campaign.CampaignHandler;
import com.zennolin.cleaner.splash.SplashActivity;
import engine.app.campaign.FullAdsUtil;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.lordatro.cleanexpert.util.CircleImageView;

/**
 * Handles every row and button click itself through onClick, which dispatches on the view id.
 */
public class MeFragment extends Fragment implements View.OnClickListener {

    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private RelativeLayout settingLayout, aboutLayout, feedbackLayout;
    private LoginButton loginButton;
    private Button facebookSignIn, facebookLogout;
    private TextView userName, localeText;
    private CircleImageView picture, user_picture;
    private CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;
    private RelativeLayout removeads_tools,updateLayout,rateappLayout,upgradeLayout,localizationLayout;
    private RelativeLayout firstBanner, secondBanner, thirdBanner;
    private CampaignHandler handler;
    private FullAdsUtil fullAdsUtil;
    private BatteryPreference preference;
    /**
     * Holds the name from the last Graph response; it stays empty until that callback runs, so
     * copying it to preferences earlier stores an empty string.
     */
    private String USER_NAME = "";
    /**
     * File name, relative to the app's private files directory, used by saveImage, loadImageBitmap
     * and the logout delete; all three must agree on it.
     */
    private static String FACEBOOK_PROFILE_PICTURE = "my_image.png";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The SDK is initialized before the CallbackManager and LoginButton are used below.
        FacebookSdk.sdkInitialize(getContext());
        callbackManager = CallbackManager.Factory.create();
        handler = CampaignHandler.getInstance();
        fullAdsUtil = new FullAdsUtil();
        // The view is inflated without a parent, so layout params from the fragment container are
        // not applied to the root.
        View v = inflater.inflate(R.layout.mefragment, null);
        preference=new BatteryPreference(getContext());
        System.out.println("423 check 01");
        toolbar = v.findViewById(R.id.toolbar);
        collapsingToolbarLayout = v.findViewById(R.id.collapsing);
        facebookSignIn = v.findViewById(R.id.facebooksignbutton);
        facebookLogout = v.findViewById(R.id.facebooklogoutbutton);
        user_picture = v.findViewById(R.id.profile_picture);
        picture = v.findViewById(R.id.picture);
        firstBanner = v.findViewById(R.id.firstBanner);
        secondBanner = v.findViewById(R.id.secondBanner);
        thirdBanner = v.findViewById(R.id.thirdBanner);
        removeads_tools = v.findViewById(R.id.removeads_tools);
        // Must run after the three banner containers are looked up, since loadCampaigns adds views
        // to them.
        loadCampaigns();
        userName = v.findViewById(R.id.userName);
        loginButton = v.findViewById(R.id.login_button);
        settingLayout = v.findViewById(R.id.settingLayout);
        aboutLayout = v.findViewById(R.id.aboutusLayout);
        localizationLayout = v.findViewById(R.id.localizationLayout);
        feedbackLayout = v.findViewById(R.id.feedbackLayout);
        updateLayout = v.findViewById(R.id.updateLayout);
        rateappLayout = v.findViewById(R.id.rateappLayout);
        upgradeLayout = v.findViewById(R.id.upgradeLayout);
        localeText = v.findViewById(R.id.localeText);
        // Shows the language name saved by the picker (for example "German"), not the locale code.
        localeText.setText(preference.loadLocale());
       System.out.println("prefrence name value"+ preference.getFacebookName());

        // Assumes the host is an AppCompatActivity; any other host makes this cast throw.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        toolbar.setTitle("More");
        toolbar.setTitleTextColor(getResources().getColor(R.color.new_theme_color));
        // A fully transparent colour hides the title while the toolbar is expanded, so the name
        // only appears once it collapses.
        collapsingToolbarLayout.setExpandedTitleColor(Color.parseColor("#00FFFFFF"));
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.new_theme_color));

        // Reacts only when the token becomes null, for example a logout made elsewhere, by putting
        // the view back into its signed-out state; a new token is handled by the login callback
        // instead.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                if (currentAccessToken == null) {
                    System.out.println("onLogout catched");

                    preference.setFacebookImage(false);
                    picture.setVisibility(View.VISIBLE);
                    userName.setVisibility(View.GONE);
                    facebookLogout.setVisibility(View.GONE);
                    facebookSignIn.setVisibility(View.VISIBLE);
                }
            }
        };

        // Only public_profile is requested here, while RequestData also asks for email and link.
        loginButton.setReadPermissions("public_profile");
        loginButton.setFragment(this);
        // The hidden LoginButton does the actual login; its result reaches this callback only
        // through onActivityResult forwarding to callbackManager.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                Toast.makeText(getActivity(), "Login successful", Toast.LENGTH_SHORT).show();
                // The Graph request needs a current token, so the UI switches to signed-in only
                // when one exists.
                if (AccessToken.getCurrentAccessToken() != null) {

                    RequestData();
                    userName.setVisibility(View.VISIBLE);
                    picture.setVisibility(View.GONE);
                    preference.setFacebookImage(true);
                    facebookSignIn.setVisibility(View.GONE);
                    facebookLogout.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(getActivity(), "Login canceled", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(getActivity(), "Login error", Toast.LENGTH_SHORT).show();
                System.out.println("FacebookException exception" + exception);
            }
        });

        facebookSignIn.setOnClickListener(this);
        facebookLogout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        localizationLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        rateappLayout.setOnClickListener(this);
        upgradeLayout.setOnClickListener(this);
        removeads_tools.setOnClickListener(this);
        // The saved flag restores the signed-in look, the stored name and the cached picture
        // without a network call.
        if (preference.getFacebookImage()) {

            picture.setVisibility(View.GONE);
            facebookSignIn.setVisibility(View.GONE);
            facebookLogout.setVisibility(View.VISIBLE);
            userName.setText(preference.getFacebookName());
            userName.setVisibility(View.VISIBLE);

            collapsingToolbarLayout.setTitle(preference.getFacebookName());
            // If the PNG was never written, loadImageBitmap returns null and the image view is
            // left empty.
            user_picture.setImageBitmap(loadImageBitmap(getContext(), FACEBOOK_PROFILE_PICTURE));
        }
        return v;

    }

    /**
     * Sends a Graph "me" request for id, name, link, email and a 150x150 picture, then updates the
     * UI asynchronously in the callback.
     */
    public void RequestData() {
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        JSONObject json = response.getJSONObject();
                        try {
                            if (json != null) {
                                // getString throws JSONException when a field such as email is
                                // absent, so the whole block is skipped and neither the name nor
                                // the picture is updated.
                                String text = "<b>Name :</b> " + json.getString("name") + "<br><br><b>Email :</b> " + json.getString("email") + "<br><br><b>Profile link :</b> " + json.getString("link");
                                USER_NAME = json.get("name").toString();

                                System.out.println("USER_NAME "+USER_NAME);
                                // The picture comes back nested as picture.data.url; each level is
                                // reparsed from its string form.
                                JSONObject picture = new JSONObject(json.get("picture").toString());
                                JSONObject data = new JSONObject(picture.getString("data"));
                                 Picasso.get().load(data.getString("url")).into(user_picture);
                                userName.setText(USER_NAME);
                                collapsingToolbarLayout.setTitle(USER_NAME);
                                // Picasso only displays the picture; DownloadImage fetches it
                                // again so a copy can be saved to disk for later launches.
                                new DownloadImage().execute(data.getString("url"));
                                preference.setFacebookName(USER_NAME);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            System.out.println("exception in MeFragment " + e);
                        }

                    }
                });

        Bundle parameters = new Bundle();
        // Nested field syntax asks Graph for the picture at 150 by 150 pixels inside the same
        // response.
        parameters.putString("fields", "id,name,link,email,picture.width(150).height(150)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Slots 0, 1 and 2 map to the first, second and third banner; a slot stays empty when the
     * handler returns null for it.
     */
    private void loadCampaigns() {
        if (handler.getAllSmallAdsView(getActivity(), 0) != null) {
            firstBanner.addView(handler.getAllSmallAdsView(getActivity(), 0));
        }
        if (handler.getAllSmallAdsView(getActivity(), 1) != null) {
            secondBanner.addView(handler.getAllSmallAdsView(getActivity(), 1));
        }
        if (handler.getAllSmallAdsView(getActivity(), 2) != null) {
            thirdBanner.addView(handler.getAllSmallAdsView(getActivity(), 2));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Facebook SDK finish the login and invoke the registered
        // FacebookCallback; without it onSuccess never fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The sign-in button clicks the hidden LoginButton and also opens LoginActivity; the name
        // stored here is whatever USER_NAME holds at that moment.
        if (v.getId() == R.id.facebooksignbutton) {
            loginButton.performClick();
            startActivity(new Intent(getActivity(), LoginActivity.class));
            preference.setFacebookName(USER_NAME);
            System.out.println("Hello i m here in click of button "+preference.getFacebookName());


        } else if (v.getId() == R.id.removeads_tools) {
            AHandler.getInstance().showRemoveAdsPrompt(getActivity());
        } else if (v.getId() == R.id.facebooklogoutbutton) {

            // The one-second progress dialog is shown only when a signed-in state was saved; a
            // background thread sleeps and then dismisses it.
            if (preference.getFacebookImage())
            {
                final ProgressDialog progressDialog = ProgressDialog.show(getContext(), "", "Loading...");

                Thread thread = new Thread() {
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (Exception e) {
                        }
                        progressDialog.dismiss();
                    }
                };
                thread.start();

            }

            // Logging out makes the token null, so the tracker above also runs its reset branch.
            LoginManager.getInstance().logOut();
            File firstRelative = new File(getContext().getFilesDir(), FACEBOOK_PROFILE_PICTURE);
            firstRelative.delete();
            System.out.println("onLogout firstRelative " + firstRelative);
            preference.setFacebookImage(false);
            // The default drawable replaces the profile picture, and the name is reset to "More"
            // so onResume shows the plain title.
            user_picture.setImageDrawable(getResources().getDrawable(R.drawable.me_about));
            picture.setVisibility(View.GONE);
            facebookSignIn.setVisibility(View.VISIBLE);
            facebookLogout.setVisibility(View.GONE);
            preference.setFacebookName("More");
            startActivity(new Intent(getActivity(), LoginActivity.class));
            System.out.println("Hello i m here in click of layout "+preference.getFacebookName());


        } else if (v.getId() == R.id.settingLayout) {
            new Utils().shareUrl(getActivity());

        } else if (v.getId() == R.id.aboutusLayout) {
            AHandler.getInstance().showAboutUs(getActivity());

        } else if (v.getId() == R.id.feedbackLayout) {
            new Utils().moreApps(getActivity());

        } else if(v.getId() == R.id.localizationLayout){

            setLocalization();

        } else if (v.getId() == R.id.rateappLayout) {

            new PromptHander().rateUsDialog(getActivity());
        } else if (v.getId() == R.id.updateLayout) {

            new PromptHander().rateUsDialog(getActivity());

        } else if (v.getId() == R.id.upgradeLayout) {
            // Only the offline case is handled, by showing a toast; nothing is started when a
            // connection exists.
            if (!new ServicesUtils(getActivity()).checkConnection())
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.internetConnetion),
                        Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Downloads the picture on a background thread and writes it to the private file on the main
     * thread in onPostExecute.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

        private Bitmap downloadImageBitmap(String sUrl) {
            Bitmap bitmap = null;
            try {

                // Any failure, such as a bad URL or no network, is caught below and yields a null
                // bitmap.
                InputStream inputStream = new URL(sUrl).openStream();   // Download Image from URL
                bitmap = BitmapFactory.decodeStream(inputStream);       // Decode Bitmap
                inputStream.close();
            } catch (Exception e) {
                System.out.println("Exception 1, Something went wrong!" + e);
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadImageBitmap(params[0]);
        }

        /**
         * A null result still reaches saveImage, where the compress call throws inside its try
         * block and is only printed.
         */
        protected void onPostExecute(Bitmap result) {

            saveImage(getContext(), result, FACEBOOK_PROFILE_PICTURE);
        }
    }

    /**
     * Writes the bitmap as PNG into the app's private files directory, replacing any earlier file
     * of that name because MODE_PRIVATE truncates it.
     */
    public void saveImage(Context context, Bitmap b, String imageName) {
        File firstRelative = new File(imageName);
        if (firstRelative.exists()) {
            firstRelative.delete();
            System.out.println("onLogout saveImage");
        }

        FileOutputStream foStream = null;
        try {
            foStream = context.openFileOutput(imageName, Context.MODE_PRIVATE);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, foStream);
        } catch (Exception e) {
            System.out.println("Exception 2, Something went wrong!" + e);
            e.printStackTrace();
        } finally {
            if (foStream != null) {
                try {
                    foStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads a bitmap back from the private files directory; a missing or unreadable file returns
     * null instead of throwing.
     */
    public Bitmap loadImageBitmap(Context context, String imageName) {
        Bitmap bitmap = null;
        FileInputStream fiStream;
        try {
            fiStream = context.openFileInput(imageName);
            bitmap = BitmapFactory.decodeStream(fiStream);
            fiStream.close();
        } catch (Exception e) {
            System.out.println("Exception 3, Something went wrong!" + e);
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty saved name is replaced by "More", so the collapsed title is never blank.
        if("".equals(preference.getFacebookName()))
        {
            preference.setFacebookName("More");
            collapsingToolbarLayout.setTitle(preference.getFacebookName());
            System.out.println("Hello i m here in Mefragment Resume 1"+preference.getFacebookName()+USER_NAME);

        }
        else
        {
            collapsingToolbarLayout.setTitle(preference.getFacebookName());
            System.out.println("Hello i m here in Mefragment Resume 2"+preference.getFacebookName());
        }
    }


    /**
     * Shows the names from getStringArray; the tapped position is both mapped to a locale code
     * here and saved as the index that setLaunguage reads later.
     */
    private void setLocalization() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("Language List");
        alertDialog.setItems(getStringArray(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedIndex) {

                // Position 0 uses the code "system"; positions 1 to 7 follow the same order as
                // getLangCode, for example 3 gives "in" and "Indonesian".
                if (selectedIndex==0)
                {
                    changeLang("system");
                    preference.saveLocal("English");
                }
                if (selectedIndex==1)
                {
                    changeLang("de");
                    preference.saveLocal("German");
                }
                if (selectedIndex == 2) {
                    changeLang("hi");
                    preference.saveLocal("Hindi");
                }
                if (selectedIndex == 3) {
                    changeLang("in");
                    preference.saveLocal("Indonesian");
                }
                else if (selectedIndex == 4) {
                    changeLang("pt");
                    preference.saveLocal("Portugues");

                }else if (selectedIndex == 5) {
                    changeLang("ru");
                    preference.saveLocal("Russian");

                }
                else if (selectedIndex == 6) {
                    changeLang("es");
                    preference.saveLocal("Spanish");

                }
                else if (selectedIndex == 7) {
                    changeLang("th");
                    preference.saveLocal("Thai");

                }
                // The index is saved for every tap, including positions handled by no branch.
                preference.setPosition(selectedIndex);

            }
        });
        final AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Switches the app resources to the given language code and restarts from the splash screen,
     * but only when the language differs.
     */
    public void changeLang(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Choosing the current language does nothing: with "de" already active, picking German
        // neither updates the configuration nor restarts.
        if (!conf.locale.getLanguage().equals(lang)) {
            conf.locale = new Locale(lang);
            res.updateConfiguration(conf, dm);
            Intent i = new Intent(getActivity(), SplashActivity.class);
            // NEW_TASK with CLEAR_TASK removes the existing back stack, so every screen is rebuilt
            // from the splash screen with the new resources.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().finish();
            startActivity(i);
        }
    }
    /**
     * Reapplies a saved picker index: 0 keeps the device's default language, other values look up
     * getLangCode, so the index must be from 0 to 7 or the lookup throws.
     */
    public static void setLaunguage(Context activity, int selectedIndex)
    {
        Resources res = activity.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        Locale myLocale=null;
        if (selectedIndex==0) {
            myLocale = new Locale(Locale.getDefault().getLanguage());
        }else
        {
            // For example, index 5 gives "ru", and the resources are then updated to Russian.
            myLocale = new Locale(getLangCode()[selectedIndex]);
        }
        conf.locale = myLocale;

        res.updateConfiguration(conf, dm);
    }

    /**
     * The order here must match getLangCode and the branches in setLocalization, since all of them
     * share the same positions.
     */
    public static String[] getStringArray() {
        String[] lang_array = {"English","German ","Hindi","Indonesian","Portugues","Russian","Spanish","Thai"};
        return lang_array;
    }

    /**
     * Codes in picker order; index 0 holds "system", which setLaunguage never looks up because it
     * handles 0 itself.
     */
    public static String[] getLangCode() {

        String[] codelang_array = {"system","de","hi","in","pt","ru","es","th"};

        return codelang_array;
    }

}
