/*
 * Screen that shows the ad list. onCreate inflates the layout, has an AdsViewWrapper fill
 * ads_container, and hides the adsProgress indicator once the wrapper reports it is done.
 */
package com.zennolin.cleaner.ads;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.zennolin.cleaner.R;

public class AdsActivity extends AppCompatActivity {

    AdsViewWrapper adsViewWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);

        // Passing this gives the wrapper the Activity that its constructor casts to.
        adsViewWrapper = new AdsViewWrapper(this);
        adsViewWrapper.loadAds((ViewGroup) findViewById(R.id.ads_container), new AdsViewWrapper.IAdsCallback() {
            @Override
            public void onDone() {
                View pb = findViewById(R.id.adsProgress);
                if (pb != null) {
                    pb.setVisibility(View.GONE);
                }
            }
        });
    }
}
