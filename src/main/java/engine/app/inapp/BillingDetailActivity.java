/*
 * Finds its plan in BillingResponseHandler.billingList by the billingType extra, fills the screen
 * from it and wires three buttons. Buying goes through InAppBillingManager, whose
 * onPurchasesUpdated callback lands here. A matching purchase stores the entitlement in
 * BillingPreference, turns on the plan's Slave flag, tells EngineHandler and shows the restart
 * dialog. The plan list must be filled before this screen starts, or the screen closes at once.
 */
package engine.app.inapp;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import app.billing.listeners.CancelAndFinishListener;
import app.billing.listeners.FinishActivityListener;
import app.billing.listeners.FinishButtonListener;
import app.billing.listeners.ProPlanCheckListener;
import app.billing.listeners.RestartAppClickListener;
import app.pnd.adshandler.R;
import engine.app.adshandler.EngineHandler;
import engine.app.listener.InAppBillingListener;
import engine.app.server.v2.Billing;
import engine.app.server.v2.BillingResponseHandler;
import engine.app.server.v2.Slave;

/**
 * One plan of the plans screen in detail (extra "billingType" names it): its title, price and
 * description, a button to buy it and one to close. After the purchase a dialog offers to restart
 * the app now or later.
 */
public class BillingDetailActivity extends Activity implements InAppBillingListener {
    public static int requestCode = 1501;

    public Billing billing;
    public InAppBillingManager inAppBillingManager;
    public BillingPreference preference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billing_detail_layout);
        preference = new BillingPreference(this);
        inAppBillingManager = new InAppBillingManager(this, this);
        String type = getIntent().getStringExtra("billingType");
        // There is no break: if several plans share the type, the last one in the list wins.
        for (Billing plan : BillingResponseHandler.billingList) {
            if (plan.billingType != null && plan.billingType.equals(type)) {
                billing = plan;
            }
        }
        // Without a matching plan the screen closes before any view is filled, because every later
        // step reads billing.
        if (billing == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_plan_title)).setText(billing.title);
        ((TextView) findViewById(R.id.tv_plan_subtitle)).setText(billing.subtitle);
        ((TextView) findViewById(R.id.tv_plan_price)).setText(billing.product_price);
        ((TextView) findViewById(R.id.tv_plan_description)).setText(billing.description);
        findViewById(R.id.iv_detail_close).setOnClickListener(new FinishActivityListener(this));
        findViewById(R.id.tv_not_now).setOnClickListener(new FinishButtonListener(this));
        findViewById(R.id.btn_buy_plan).setOnClickListener(new ProPlanCheckListener(billing));
    }

    /** Buys this screen's plan: the pro plan is a one-time product, the others subscriptions. */
    public void startPurchase(String skuType) {
        // Only this plan's product id is asked for. Because queryPurchases is false,
        // InAppBillingManager reports nothing back if the store cannot be reached.
        ArrayList<String> products = new ArrayList<>();
        products.add(billing.productId);
        inAppBillingManager.launchPurchaseFlow(skuType, products, false);
    }

    @Override
    public void onPurchaseListUpdated(List<String> purchases) {
    }

    @Override
    public void onPurchasesUpdated(ArrayList<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // The list can hold purchases of other products, so only a purchase naming this plan's
            // product id counts, and each matching purchase runs all three steps.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getSkus().contains(billing.productId)) {
                setPurchased(billing.billingType);
                new EngineHandler(this).onSkuPurchased(billing.productId);
                showPurchaseDialog();
            }
        }
    }

    /** The plan's entitlement, kept as the plans screen keeps it. */
    private void setPurchased(String billingType) {
        // billingType is never null here, because onCreate only keeps a plan whose type equalled
        // the extra. A type outside these cases, such as "free", stores nothing. The type-to-flag
        // pairing is the same as in InAppBillingHandler.setOwned, e.g. weekly turns on
        // facebookEnabled. Flags are only set here; InAppBillingHandler clears them at start-up.
        switch (billingType) {
            case "weekly":
                preference.setWeeklyPurchased(true);
                Slave.facebookEnabled = true;
                break;
            case "monthly":
                preference.setMonthlyPurchased(true);
                Slave.unityEnabled = true;
                break;
            case "quarterly":
                preference.setQuarterlyPurchased(true);
                Slave.appLovinEnabled = true;
                break;
            case "halfYear":
                preference.setHalfYearPurchased(true);
                Slave.startAppEnabled = true;
                break;
            case "yearly":
                preference.setYearlyPurchased(true);
                Slave.ironSourceEnabled = true;
                break;
            case "pro":
                preference.setProPurchased(true);
                Slave.adMobEnabled = true;
                break;
        }
    }

    public void showPurchaseDialog() {
        Dialog dialog = new Dialog(this, R.style.BaseTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own shape visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so back cannot dismiss it; the user must pick restart
        // now or later.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.purchase_ok);
        ((TextView) dialog.findViewById(R.id.tv_description)).setText(getString(R.string.engine_plan_upgraded, billing.planName));
        dialog.findViewById(R.id.restartNow).setOnClickListener(new RestartAppClickListener(this));
        dialog.findViewById(R.id.restartLater).setOnClickListener(new CancelAndFinishListener(this, dialog));
        dialog.show();
    }
}
