/*
 * Shows either the privacy policy or the terms page as HTML text fetched over the network. The
 * boolean extra TAG_PRIVACY picks the toolbar title and which key, "privacy" or "terms", is passed
 * to GetDataTask. The task downloads the page off the main thread through requestServerForResult
 * and renders the result into the privacy TextView in onPostExecute. The toolbar's up arrow closes
 * the screen.
 */
package com.zennolin.cleaner.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zennolin.cleaner.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class PrivacyPolicy extends AppCompatActivity {

    private TextView privacy;
    private Toolbar toolBar;

    /**
     * Intent extra key: true shows the privacy policy, false or absent shows the terms.
     */
    public static final String TAG_PRIVACY = "_is_privacy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);

        toolBar = (Toolbar) findViewById(R.id.toolBar_privacy);
        toolBar.setTitleTextColor(Color.WHITE);
        privacy = (TextView) findViewById(R.id.privacy);

        // The intent must carry an extras bundle; a missing key reads as false and so selects the
        // terms branch.
        if (getIntent().getExtras().getBoolean(TAG_PRIVACY)) {
            toolBar.setTitle("Privacy Policy");
            setSupportActionBar(toolBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            new GetDataTask().execute("privacy");
        } else if (!getIntent().getExtras().getBoolean(TAG_PRIVACY)) {
            toolBar.setTitle("Terms & Conditions");
            setSupportActionBar(toolBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            new GetDataTask().execute("terms");
        }


    }

    /**
     * Runs the download on a background thread and applies the text on the UI thread, because
     * Android refuses network access on the main thread.
     */
    private class GetDataTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return requestServerForResult(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            privacy.setText(Html.fromHtml(s));
        }
    }


    /**
     * Matches the key case-insensitively to a fixed page address, reads the whole response line by
     * line with a newline after each line, and returns the text. On a malformed address or a read
     * failure the error is printed and whatever was read so far, possibly an empty string, is
     * returned.
     */
    private String requestServerForResult(String urlType) {
        StringBuilder code = new StringBuilder();
        BufferedReader bfr;
        URL url = null;
        try {
            if (urlType.equalsIgnoreCase("privacy")) {
                System.out.println("URL_PRIVACY " + "http://pages.example/railway/dashboard/apppages?webid=batteryoptimizer&pagename=Privacy-Policy");
                url = new URL("http://pages.example/railway/dashboard/apppages?webid=batteryoptimizer&pagename=Privacy-Policy");
            } else if (urlType.equalsIgnoreCase("terms")) {
                System.out.println("URL_TERMS " + "http://pages.example/railway/dashboard/apppages?webid=batteryoptimizer&pagename=Terms");
                url = new URL("http://pages.example/railway/dashboard/apppages?webid=batteryoptimizer&pagename=Terms");
            }
            bfr = new BufferedReader(new InputStreamReader(url.openStream()));
            try {
                String line;
                while ((line = bfr.readLine()) != null)
                    code.append(line + "\n");
            } finally {
                // Closing in finally releases the stream even if a read fails midway.
                bfr.close();
            }
        } catch (MalformedURLException e) {
            System.out.println("Exception MalformedURL " + e);
        } catch (IOException e) {
            System.out.println("Exception IOException " + e);
        }
        return code.toString();
    }

    //ToolBar Listener
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled; it finishes the activity and still defers to the
        // superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
