/*
 * Shows the app's exit screen, or skips it, depending on a prompt type chosen from the package
 * name. onCreate asks getExitPromptType for the type. The TOPAPP type shows a short toast, sets
 * the static exitPromptShown flag and closes at once. Any other type inflates the exit layout and
 * decides whether to add a banner ad. The layout's buttons call the public click methods, and most
 * of them close this screen before handing off to Utils.
 */
package engine.app.exitapp;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import engine.app.R;
import engine.app.adshandler.AHandler;
import engine.app.adshandler.PromptHander;
import engine.app.server.config.PackageConfig;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

public class ExitAdsActivity extends AppCompatActivity {

    /**
     * Static so other code can read that the toast path has run; only onCreate sets it, and only
     * to true.
     */
    public static boolean exitPromptShown = false;

    //Method to click the button -> Share app
    public void shareAppExit(View view) {
        finish();
        new Utils().shareApp(ExitAdsActivity.this);
    }

    //Method to click the button -> Rate US
    public void rateUSExit(View view) {
        // Unlike the other actions, this leaves the screen open while the rating dialog shows.
        new PromptHander().showRateDialog(true, ExitAdsActivity.this);
    }

    //Method to click the button -> Send Feedback
    public void sendFeedbackExit(View view) {
        finish();
        new Utils().sendFeedback(ExitAdsActivity.this);
    }

    //Method to click the button -> More Apps
    public void moreAppsExit(View view) {
        finish();
        new Utils().moreApps(ExitAdsActivity.this);
    }

    public void appExitExit(View view) {
        // Closes this activity and the ones below it in the same task that share its affinity, not
        // just the exit screen.
        finishAffinity();
    }

    //Method to click the close exit button
    public void closeExitPromptExit(View view) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String exitPromptString = getExitPromptType();
        // Only TOPAPP takes the toast path; QUANTUM, OTHERS, Q4U, M24APPS and every other type get
        // the exit layout.
        if (!exitPromptString.equalsIgnoreCase("EXIT_PROMPT_TOPAPP")) {
            setContentView(R.layout.exit_layout);

            LinearLayout adsViewExit = findViewById(R.id.exit_ads_layout);

            LinearLayout adsContainerExit = findViewById(R.id.exit_ads);

            // The banner shows only when the flag is exactly the string true (equals is
            // case-sensitive), there is no billing purchase and ads are enabled; every other
            // branch hides the ad row.
            if (Slave.exitAdsStatus != null) {
                if (Slave.exitAdsStatus.equals("true")) {
                    if (!Slave.hasAnyBillingPurchase(this)) {
                        if ((Utils.isAdsEnabled(this))) {
                            adsViewExit.setVisibility(View.VISIBLE);
                            adsContainerExit.addView(AHandler.getInstance().getBannerView(this));
                        } else {
                            adsViewExit.setVisibility(View.GONE);
                        }
                    } else {
                        adsViewExit.setVisibility(View.GONE);
                    }
                } else {
                    adsViewExit.setVisibility(View.GONE);
                }
            } else {
                adsViewExit.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
            exitPromptShown = true;
            finish();
        }


    }


    public String getExitPromptType() {

        // Every path below assigns a type, so the empty string is never returned.
        String exitPromptType = "";

        String pkgName = getPackageName();
        boolean pkgCheckFlag = true;

        //Packages that use the quantum prompt
        for (String pkg : PackageConfig.quantumPackages) {
            if (pkgName.contains("quantum") || pkgName.equalsIgnoreCase(pkg)) {
                pkgCheckFlag = false;
                exitPromptType = "EXIT_PROMPT_QUANTUM";
                break;
            }
        }

        // Skipped after a quantum match, so that result is not overwritten.
        if (pkgCheckFlag) {

            // Branches are tried from top to bottom and the first match wins, so a name holding
            // both q4u and m24 gets Q4U. Example: com.m24apps.cleaner matches none of the earlier
            // tests, reaches the M24APPS branch, and so sees the exit layout.
            if (pkgName.contains("mtool")
                    || pkgName.equalsIgnoreCase("com.appsbackupshare_pro")
                    || pkgName.equalsIgnoreCase("com.appsbackupshare")
                    || pkgName.equalsIgnoreCase("fnc.utm.com.flashoncallsmsreader")
                    || pkgName.equalsIgnoreCase("fnc.utm.com.flashoncallsmsreader_pro")
            ) {
                exitPromptType = "EXIT_PROMPT_OTHERS";
            }
            else if (pkgName.contains("q4u")
                    || pkgName.equalsIgnoreCase("app.phone2location")
                    || pkgName.equalsIgnoreCase("com.pnd.fourgspeed")
                    || pkgName.equalsIgnoreCase("com.q4u.qrscanner")
            ) {
                exitPromptType = "EXIT_PROMPT_Q4U";
            }
            else if (pkgName.contains("qsoft")) {
                exitPromptType = "EXIT_PROMPT_OTHERS";
            }
            else if (pkgName.contains("zennolin")) {
                exitPromptType = "EXIT_PROMPT_OTHERS";
            }
            else if (pkgName.contains("livideo")) {
                exitPromptType = "EXIT_PROMPT_OTHERS";
            }
            else if (pkgName.contains("m24apps") || pkgName.contains("m24")) {
                exitPromptType = "EXIT_PROMPT_M24APPS";
            }
            else if (pkgName.contains("microapp")) {
                exitPromptType = "EXIT_PROMPT_OTHERS";
            }
            else if (pkgName.contains("techproof")) {
                exitPromptType = "EXIT_PROMPT_OTHERS";
            }
            else if (pkgName.contains("apps24")) {
                exitPromptType = "EXIT_PROMPT_APPS24";
            }
            else if (pkgName.contains("thinkcoders")) {
                exitPromptType = "EXIT_PROMPT_THINKCODERS";
            }
            else if (pkgName.contains("topapp") || pkgName.contains("indapp")) {
                exitPromptType = "EXIT_PROMPT_TOPAPP";
            }
            else if (pkgName.contains("droidfoxes")) {
                exitPromptType = "EXIT_PROMPT_DROIDFOXES";
            }
            //default for every other package
            else {
                // Unrecognised names fall through to TOPAPP, which in onCreate means the
                // toast-and-close path instead of the exit layout.
                exitPromptType = "EXIT_PROMPT_TOPAPP";
            }
        }

        return exitPromptType;
    }

}
