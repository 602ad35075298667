/*
 * Lets the user pick a billing plan, buy it, and records the result. onCreate fills a RecyclerView
 * with the shared BillingResponseHandler.billingList through BillingListAdapter, and it shapes the
 * screen by whether Slave reports any purchase. A tap on a plan reaches onItemClick, which checks
 * the Slave ad flags before startPurchase launches the flow on the InAppBillingManager that was
 * built with this activity as its listener. The purchase callbacks write each plan's flag into
 * BillingPreference and copy it into a matching Slave flag, so those two stores change together.
 * Back, both links and the dialog's later button leave through finishWithResult with RESULT_OK.
 */
package engine.app.inapp

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.pnd.adshandler.R

import com.android.billingclient.api.Purchase

import engine.app.adapter.BillingListAdapter
import engine.app.adshandler.EngineHandler
import engine.app.fcm.GCMPreferences
import engine.app.listener.InAppBillingListener
import engine.app.listener.RecyclerViewClickListener
import engine.app.server.v2.Billing
import engine.app.server.v2.BillingResponseHandler
import engine.app.server.v2.DataHubPreference
import engine.app.server.v2.Slave

class BillingListActivity : Activity(), RecyclerViewClickListener, View.OnClickListener,
    InAppBillingListener  {

    /**
     * This is the same list object as BillingResponseHandler.billingList, so adapter positions
     * index straight into it.
     */
    lateinit var billingList:ArrayList<Billing>
    lateinit var subsNowBtn : Button
    lateinit var continueWithAds :TextView
    lateinit var imgBack :ImageView
    lateinit var imgPurchase :ImageView
    lateinit var billingAdapter : BillingListAdapter
    lateinit var descriptionTxt : TextView
    lateinit var inAppBillingManager: InAppBillingManager
    lateinit var mySharedPreference : BillingPreference
    /**
     * Holds the name of the plan last tapped in onItemClick. showPurchaseDialog puts it into the
     * success text, so it stays null if no plan was tapped in this instance.
     */
    var planName: String? = null
    lateinit var gcmPreferences : GCMPreferences

    public companion object {
        /**
         * Set from getPackageName in onCreate and read by the branding checks and the adapter.
         * Because it sits in the companion, all instances share it.
         */
        lateinit var packageName: String
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.billing_list_layout)
        // This must run before any read of the companion packageName below, since reading a
        // lateinit property before assignment throws.
        BillingListActivity.packageName = getPackageName()
        if(intent!=null) {
            intent.getBooleanExtra("isShowBackArrow", false)
        }
        gcmPreferences=GCMPreferences(this)
        mySharedPreference= BillingPreference(this)
        println("InAppBillingHandler.setPurchaseData biling mlist "+BillingResponseHandler.billingList)
        billingList = BillingResponseHandler.billingList
        descriptionTxt = findViewById(R.id.tv_description);
        imgBack=findViewById(R.id.iv_back);
        imgPurchase=findViewById(R.id.purchased_billing_icon);
        // Passing this twice makes the activity both the manager's context and its
        // InAppBillingListener.
        inAppBillingManager=InAppBillingManager(this, this)
        subsNowBtn=findViewById(R.id.subs_now)
        continueWithAds=findViewById(R.id.conti_with_ads)
        // The underline flag is OR-ed in so the existing paint flags stay set.
        continueWithAds.paintFlags = continueWithAds.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Shows the purchase badge for packages whose name contains the listed fragments and hides
        // it for a fixed set of others. A package matching neither keeps the visibility the layout
        // gives it.
        if (BillingListActivity.packageName != null && (BillingListActivity.packageName.contains("vendorone") || BillingListActivity.packageName.contains("vendor"))) {
            imgPurchase.visibility= View.VISIBLE
        }else if (BillingListActivity.packageName != null && BillingListActivity.packageName.contains("vendortwo")
            ||BillingListActivity.packageName.equals("com.vendorthree.shareall", true)
            ||BillingListActivity.packageName.equals("app.phone2location", true)
            ||BillingListActivity.packageName.equals("com.vendorthree.fourgspeed", true)
            ||BillingListActivity.packageName.equals("com.vendortwo.qrscanner", true)
        ) {
            imgPurchase.visibility= View.GONE
        }

        // When any purchase is on record, the screen becomes a status view. The continue link is
        // hidden, the back arrow becomes the way out, the subscribe button is removed, and the
        // listed packages get the pro badge.
        if(Slave.hasAnyBillingPurchase(this))
        {
            continueWithAds.setText(resources.getString(R.string.continuet))
            continueWithAds.visibility= View.INVISIBLE
            imgBack.visibility= View.VISIBLE
            subsNowBtn.visibility= View.GONE
            if (BillingListActivity.packageName != null &&
                (BillingListActivity.packageName.contains("vendorone")
                        || BillingListActivity.packageName.contains("vendor")
                        || BillingListActivity.packageName.contains("vendortwo")
                        ||BillingListActivity.packageName.equals("com.vendorthree.shareall", true)
                        ||BillingListActivity.packageName.equals("app.phone2location", true)
                        ||BillingListActivity.packageName.equals("com.vendorthree.fourgspeed", true)
                        ||BillingListActivity.packageName.equals("com.vendortwo.qrscanner", true)
                        || BillingListActivity.packageName.contains("zennolin"))) {
                imgPurchase.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_pro_icon_purchase))
                imgPurchase.visibility= View.VISIBLE
            }
        }
        else
        {
            // Without a purchase, the underlined link lets the user leave and keep ads.
            continueWithAds.setText(resources.getString(R.string.continue_with_ads))
            continueWithAds.visibility= View.VISIBLE
        }
        subsNowBtn.setOnClickListener(this)
        continueWithAds.setOnClickListener(this)
        imgBack.setOnClickListener(this)
        val mRecyclerView : RecyclerView = findViewById(R.id.mRecyclerView)
        val mLayoutManager=LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL,
            false)
        mRecyclerView.layoutManager = mLayoutManager
        // With an empty list no adapter is set, so the list stays blank and the description keeps
        // its layout text.
        if(billingList!=null && billingList.size > 0)
        {
            billingAdapter = BillingListActivity.packageName?.let {
                BillingListAdapter(
                    this,
                    billingList,
                    it, this
                )
            }!!
            mRecyclerView.adapter=billingAdapter
            // The header description comes from the first plan only.
            if(billingAdapter.billingList.get(0).description!=null)
            {
                descriptionTxt.text = billingAdapter.billingList.get(0).description
            }
        }
    }

    override fun onItemTagClick(view: View?, tag: String?) {
        // Opens the detail screen for the tapped tag, passing the tag as the billingType extra
        // under BillingDetailActivity's own request code.
        startActivityForResult(Intent(this, BillingDetailActivity::class.java).putExtra("billingType", tag), BillingDetailActivity.requestCode)
    }


    override fun onItemClick(view: View?, position: Int) {
        // The position indexes billingList directly, so the adapter must show the plans in list
        // order.
        val billing=billingList.get(position)
        planName = billing.planName
        // Each Slave flag mirrors one plan: pro to adMobEnabled, yearly to ironSourceEnabled,
        // halfYear to startAppEnabled, quarterly to appLovinEnabled, monthly to unityEnabled and
        // weekly to facebookEnabled. For example, with only quarterly active, yearly checks
        // adMobEnabled and ironSourceEnabled, both false, so the purchase starts. Monthly in the
        // same case sees appLovinEnabled true and shows the toast. A billing type not listed here
        // does nothing.
        Log.d("BillingListActivity", "Test onViewClicked...." + billing.billingType)
        // A plan can be bought only while neither it nor a longer plan is active
        when(billing.billingType)
        {
            "free"-> {
                // The free plan asks Slave about any purchase rather than reading the flags, so
                // every existing plan blocks it.
                if(!Slave.hasAnyBillingPurchase(this)) {
                    startPurchase(billing);
                } else {
                    Toast.makeText(this, "You are already a premium member" , Toast.LENGTH_SHORT).show()
                }
            }
            "monthly"-> {
                if(!Slave.adMobEnabled && !Slave.ironSourceEnabled && !Slave.startAppEnabled
                    && !Slave.appLovinEnabled && !Slave.unityEnabled) {
                    startPurchase(billing);
                }
                else{
                    Toast.makeText(this, "You are already a premium member" , Toast.LENGTH_SHORT).show()
                }
            }
            "quarterly"-> {
                if(!Slave.adMobEnabled && !Slave.ironSourceEnabled && !Slave.startAppEnabled
                    && !Slave.appLovinEnabled) {
                    startPurchase(billing);
                }
                else{
                    Toast.makeText(this, "You are already a premium member" , Toast.LENGTH_SHORT).show()
                }
            }
           "halfYear"-> {
               if(!Slave.adMobEnabled && !Slave.ironSourceEnabled && !Slave.startAppEnabled) {
                   startPurchase(billing);
               }
               else{
                   Toast.makeText(this, "You are already a premium member" , Toast.LENGTH_SHORT).show()
               }
            }
            "yearly"-> {
                if(!Slave.adMobEnabled && !Slave.ironSourceEnabled) {
                    startPurchase(billing);
                }
                else{
                    Toast.makeText(this, "You are already a premium member" , Toast.LENGTH_SHORT).show()
                }
            }
            "weekly"-> {
                // Weekly checks all six flags, so any active plan blocks it.
                if(!Slave.adMobEnabled && !Slave.ironSourceEnabled && !Slave.startAppEnabled
                    && !Slave.appLovinEnabled && !Slave.unityEnabled && !Slave.facebookEnabled) {
                    startPurchase(billing);
                }
                else{
                    Toast.makeText(this, "You are already a premium member" , Toast.LENGTH_SHORT).show()
                }
            }
            "pro"-> {
                // Pro checks only its own flag, so a subscription holder can still buy it.
                if(!Slave.adMobEnabled) {
                    startPurchase(billing);
                }
                else{
                    Toast.makeText(this, "You are already a premium member" , Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller also
        // gets RESULT_OK when the user goes back.
        finishWithResult()
        super.onBackPressed()
    }

    override fun onPurchaseListUpdated(purchases: List<String>?) {
        // Clears the stored flag and its Slave mirror for each plan type present in the shared
        // list.
        for (billingItem in BillingResponseHandler.billingList) {
            when(billingItem.billingType)
            {
                "quarterly"-> {
                    mySharedPreference.setQuarterlyPurchased(false)
                    // Each Slave flag is read back from BillingPreference after the setter runs,
                    // so it reflects what was stored.
                    Slave.appLovinEnabled= mySharedPreference.isQuarterlyPurchased()
                }
                "weekly"-> {
                    mySharedPreference.setWeeklyPurchased(false)
                    Slave.facebookEnabled= mySharedPreference.isWeeklyPurchased()
                }
               "yearly"-> {
                   mySharedPreference.setYearlyPurchased(false)
                   Slave.ironSourceEnabled= mySharedPreference.isYearlyPurchased()
               }
               "halfYear"-> {
                   mySharedPreference.setHalfYearPurchased(false)
                   Slave.startAppEnabled= mySharedPreference.isHalfYearPurchased()
               }
               "pro"-> {
                   mySharedPreference.setProPurchased(false)
                   Slave.adMobEnabled=mySharedPreference.isProPurchased()
               }
               "monthly"-> {
                   mySharedPreference.setMonthlyPurchased(false)
                   Slave.unityEnabled=mySharedPreference.isMonthlyPurchased()
               }
            }
        }
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener ")
    }

    override fun onPurchasesUpdated(purchases: ArrayList<com.android.billingclient.api.Purchase>) {
        for (purchase in purchases) {
            // Pending and other non-purchased states are skipped, so no flag is set until a
            // purchase completes.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                continue
            }
            val skuList: List<String?> = purchase.skus
            // A plan counts as bought when its productId is among the purchase's skus. Each match
            // stores the flag, mirrors it into Slave and opens the success dialog, so one purchase
            // matching two listed plans opens two dialogs.
            for (billingItem in BillingResponseHandler.billingList) {
               when(billingItem.billingType)
               {
                    "quarterly"-> {
                        if(skuList.contains(billingItem.productId)) {
                            mySharedPreference.setQuarterlyPurchased(true)
                            Slave.appLovinEnabled=mySharedPreference.isQuarterlyPurchased()
                            showPurchaseDialog()
                        }
                    }
                    "weekly"-> {
                        if(skuList.contains(billingItem.productId)) {
                            mySharedPreference.setWeeklyPurchased(true)
                            Slave.facebookEnabled=mySharedPreference.isWeeklyPurchased()
                            showPurchaseDialog()
                        }
                    }
                    "yearly"-> {
                        if(skuList.contains(billingItem.productId)) {
                            mySharedPreference.setYearlyPurchased(true)
                            Slave.ironSourceEnabled=mySharedPreference.isYearlyPurchased()
                            showPurchaseDialog()
                        }
                    }
                    "halfYear"-> {
                        if(skuList.contains(billingItem.productId)) {
                            mySharedPreference.setHalfYearPurchased(true)
                            Slave.startAppEnabled=mySharedPreference.isHalfYearPurchased()
                            showPurchaseDialog()
                        }
                    }
                    "pro"-> {
                        if(skuList.contains(billingItem.productId)) {
                            mySharedPreference.setProPurchased(true)
                            Slave.adMobEnabled=mySharedPreference.isProPurchased()
                            showPurchaseDialog()
                        }
                    }
                    "monthly"-> {
                        if(skuList.contains(billingItem.productId)) {
                            mySharedPreference.setMonthlyPurchased(true)
                            Slave.unityEnabled=mySharedPreference.isMonthlyPurchased()
                            showPurchaseDialog()
                        }
                    }
                }
            }
            // Every sku of a completed purchase is also reported to a new EngineHandler, whether
            // or not it matched a listed plan.
            for (sku in purchase.skus) {
                EngineHandler(this).onSkuPurchased(sku)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.subs_now ->{
                // This button only prompts the user to choose a plan, because purchases start from
                // taps on list items.
                Toast.makeText(this, resources.getString(R.string.tap_on_select_plans), Toast.LENGTH_SHORT).show()
            }
            R.id.conti_with_ads ->{
                finishWithResult() // Use finishWithResult to return data
            }
            R.id.iv_back ->{
                finishWithResult()
            }
        }
    }



    fun startPurchase(billing: Billing) {
        // A pro plan, matched case-insensitively, is bought as a one-time "inapp" product, and
        // every other type as a "subs" subscription. Each flow carries one product id.
        if(billing.billingType.equals("pro",true)) {
            val list = ArrayList<String>()
            list.add(billing.productId)
            inAppBillingManager.launchPurchaseFlow("inapp", list, false)
        } else{
            val list = ArrayList<String>()
            list.add(billing.productId)
            inAppBillingManager.launchPurchaseFlow("subs", list, false)
        }
    }
    fun showPurchaseDialog() {
        val cancelDialog = Dialog(this@BillingListActivity, R.style.BaseTheme)
        cancelDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        cancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog can't be cancelled, so back and outside taps do nothing and the user must
        // pick one of its two buttons.
        cancelDialog.setCancelable(false)
        cancelDialog.setContentView(R.layout.purchase_ok)
        val txt_header: TextView = cancelDialog.findViewById(R.id.tv_header)
        val tv_description: TextView = cancelDialog.findViewById(R.id.tv_description)
        // The app name is read from DataHubPreference under "_appName_3", with an empty default.
        // Every '#' is removed before the name is bolded into the header.
        var appName = DataHubPreference(this).sharedPreferences.getString("_appName_3", "")!!
        if (appName.contains("#")) {
            appName = appName.replace("#", "")
        }
        txt_header.text = Html.fromHtml("<b>$appName</b> User,")
        tv_description.text =
            Html.fromHtml("You have been upgraded to <b>$planName</b> successfully.")
        val restartLater: LinearLayout = cancelDialog.findViewById(R.id.restartLater)
        val restartNow: LinearLayout = cancelDialog.findViewById(R.id.restartNow)
        restartLater.setOnClickListener {
            // Restart later closes the dialog and returns to the caller with RESULT_OK.
            cancelDialog.dismiss()
            finishWithResult()
        }
        restartNow.setOnClickListener {
            // Relaunch the app so the purchased plan takes effect
            val restartIntent = packageManager.getLaunchIntentForPackage(getPackageName())
            if (restartIntent != null) {
                // CLEAR_TASK with NEW_TASK starts the launch activity in a fresh task.
                // finishAffinity then closes this activity and those below it in its task. Without
                // a launch intent, only those activities close.
                restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(restartIntent)
            }
            finishAffinity()
        }
        cancelDialog.show()
    }

    fun finishWithResult() {
        // The intent that started this activity is handed back as the result data, so the caller
        // gets its own extras back.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
