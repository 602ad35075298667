/*
 * Shows a prompt screen with a large native ad from AHandler in its bottom layout, plus a title,
 * subtitle and icon set from the intent extras "_header", "_footer" and "_is_icon".
 */
package engine.app.campaign.utils;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.pnd.adshandler.R;

import engine.app.adshandler.AHandler;
import engine.app.campaign.CampaignHandler;

public class AdPromptActivity extends AppCompatActivity {
    public LinearLayout bottomLayout;
    public AHandler adHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        this.setContentView(R.layout.adprompt);
        CampaignHandler.getInstance();
        this.adHandler = AHandler.getInstance();
        this.bottomLayout = (LinearLayout)this.findViewById(R.id.layoutBottom);
        // The ad view is added before the extras are read, so it appears even when the intent
        // carries none.
        this.bottomLayout.addView(this.adHandler.getNativeLargeView(this));
        Intent intent = this.getIntent();
        if(intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                String header = intent.getExtras().getString("_header");
                String footer = intent.getExtras().getString("_footer");
                boolean isIconVisible = intent.getExtras().getBoolean("_is_icon");
                TextView subtitle = (TextView)this.findViewById(R.id.tv_subTitle);
                TextView title = (TextView)this.findViewById(R.id.tv_title);
                ImageView iconView = (ImageView)this.findViewById(R.id.iv_icon);
                // An empty or "na" header, in any case, hides the title with GONE (8) so it takes
                // no space; when extras exist, "_header" and "_footer" must be present, since
                // their values are compared directly.
                if(!header.equalsIgnoreCase("") && !header.equalsIgnoreCase("na")) {
                    title.setText(header);
                } else {
                    title.setVisibility(8);
                }

                if(!footer.equalsIgnoreCase("") && !footer.equalsIgnoreCase("na")) {
                    subtitle.setText(footer);
                } else {
                    subtitle.setVisibility(8);
                }

                // A missing "_is_icon" reads as false and leaves the icon INVISIBLE (4), hidden
                // but still holding its space.
                if(isIconVisible) {
                    iconView.setVisibility(0);
                } else {
                    iconView.setVisibility(4);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        // Lets AHandler release its state before the framework tears the activity down.
        AHandler.getInstance().onDestroy();
        super.onDestroy();
    }
}
