/*
 * Campaign inspection screen. It initialises the shared CampaignHandler with this activity, then
 * uses its buttons. "small" opens CampaignAllActivity. "large" prints to standard output the size
 * of the full campaign list, then the priority of each entry in the large, small and full lists,
 * also adding type and ad type for the full list.
 */
package com.zennolin.cleaner.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.zennolin.cleaner.R;
import engine.app.campaign.utils.CampaignAllActivity;
import engine.app.campaign.CampaignHandler;
import engine.app.campaign.response.Redirection;

import java.util.List;

public class CampaignActivity extends AppCompatActivity {

    private Button small,large,ads;
    private CampaignHandler campaignHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campaign);
        large = (Button)findViewById(R.id.large);
        small = (Button)findViewById(R.id.small);
        ads = (Button)findViewById(R.id.ads);
        campaignHandler = CampaignHandler.getInstance();
        // Runs before any button can be pressed, so the list loads in the click handler happen
        // after initialisation.
        campaignHandler.initCampaign(this,null);
        small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CampaignActivity.this,CampaignAllActivity.class));
            }
        });
        large.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The numeric prefixes 144 to 147 in these prints only tell the four output groups
                // apart in the log.
                System.out.println("144 all size "+ campaignHandler.loadAllCampaignList().size());
                List<Redirection> modelList = campaignHandler.loadLargeCampaignList();
                for(Redirection model : modelList){
                    System.out.println("145 prio large prio "+ model.priority);
                }

                List<Redirection> modelList1 = campaignHandler.loadSmallCampaignList();
                for(Redirection model : modelList1){
                    System.out.println("146 prio small  "+ model.priority);
                }

                // loadAllCampaignList is called again here instead of reusing the earlier result,
                // so the size printed above and this loop come from separate calls.
                for(Redirection model : campaignHandler.loadAllCampaignList()){
                    System.out.println("147 prio all prio "+model.priority + " "+ model.type+ " "+model.adType);
                }
            }
        });
    }
}
