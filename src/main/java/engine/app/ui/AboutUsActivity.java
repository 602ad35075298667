/*
 * About screen: shows the installed version name and offers rows that open the app's store
 * listing, send feedback through Utils, open the website, open the Facebook page and open the
 * developer's store page. Each link row builds an ACTION_VIEW intent from a URL, and the toolbar's
 * home button closes the screen.
 */
package engine.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import engine.app.serviceprovider.Utils;

import com.zennolin.cleaner.R;

public class AboutUsActivity extends AppCompatActivity {

    private TextView versionText;
    private RelativeLayout checkforupdate, feedback, visitWebsite, likeOnFB, moreapps;
    /**
     * These three strings are the targets used by facebookLike, VisitWebsite and moreApps.
     */
    String fbURL = "https://www.facebook.com/example-page/";
    String companyURL = "http://cleaner.example";
    String moreAppURL = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.about));
        toolbar.setTitleTextColor(getResources().getColor(R.color.deep_white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        PackageInfo pInfo = null;
        try {
            // Looks up this app's own package; if the lookup failed, pInfo would stay null and the
            // next line would throw.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;

        versionText = (TextView) findViewById(R.id.versionName);
        versionText.setText(getResources().getString(R.string.version) + " " + version);
        init();

    }

    private void init() {
        checkforupdate = (RelativeLayout) findViewById(R.id.checkForUpdate);
        feedback = (RelativeLayout) findViewById(R.id.feedback);
        visitWebsite = (RelativeLayout) findViewById(R.id.website);
        likeOnFB = (RelativeLayout) findViewById(R.id.likeonfb);
        moreapps = (RelativeLayout) findViewById(R.id.moreappplaystore);


        checkforupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the store URL from the package name at runtime, so the link follows the
                // application id of the running app.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));

            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Utils object is created on each tap.
                new Utils().sendFeedback(AboutUsActivity.this);
            }
        });
        visitWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                VisitWebsite(AboutUsActivity.this);
            }
        });
        likeOnFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                facebookLike(AboutUsActivity.this);

            }
        });
        moreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                moreApps(AboutUsActivity.this);
            }
        });

    }
    /**
     * Home is handled by finishing the activity; the superclass call still runs afterward.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //If the home button is pressed, finish the current activity
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tries the page URL first; if starting that intent throws, for example when no app can handle
     * it, it falls back to the site's home page.
     */
    private void facebookLike(Context context) {

        try {
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(fbURL);
            facebookIntent.setData(Uri.parse(fbURL));
            context.startActivity(facebookIntent);

        } catch (Exception e) {
            // start browser
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://www.facebook.com"));
            // The fallback starts from this activity rather than the passed context; in the shown
            // calls both are the same activity.
            startActivity(intent);

        }
    }

    /**
     * Opens companyURL; any failure to start a viewer is caught and ignored, so the tap simply
     * does nothing.
     */
    private void VisitWebsite(Context context) {

        try {
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(companyURL);
            facebookIntent.setData(Uri.parse(companyURL));
            context.startActivity(facebookIntent);

        } catch (Exception e) {

        }
    }

    /**
     * Follows the same pattern as VisitWebsite for the developer page: a failure leaves the screen
     * unchanged.
     */
    private void moreApps(Context context) {

        try {
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(moreAppURL);
            facebookIntent.setData(Uri.parse(moreAppURL));
            context.startActivity(facebookIntent);

        } catch (Exception e) {

        }
    }

}
