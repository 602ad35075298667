/*
 * Shows a banner image and opens a link when the card around it is tapped. Both URLs come from the
 * launching intent's "bannerurl" and "clickurl" extras. Picasso loads the banner asynchronously
 * into the layout's image view.
 */
package engine.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.pnd.adshandler.R;

import com.squareup.picasso.Picasso;

public class MoreFeatureActivity extends Activity {

    /**
     * Kept in a field so the click listener reads it when the card is tapped.
     */
    public String clickUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_feature_layout);

        CardView cardview_dp = findViewById(R.id.cardView_dp);
        ImageView image = findViewById(R.id.image1);

        Intent intent = getIntent();

        clickUrl = intent.getStringExtra("clickurl");
        String bannerUrl = intent.getStringExtra("bannerurl");
        // With no banner URL, the image view keeps whatever the layout defines.
        if (bannerUrl != null) {
            Picasso.get().load(bannerUrl).into(image);
        }

        cardview_dp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    // A missing click URL makes the tap do nothing.
                    if (clickUrl != null) {
                        Intent clickintent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
                        clickintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(clickintent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
