/*
 * Runs the launch screen: it counts launches, restores the default ad response after an app
 * version change, starts ad and billing queries, and then decides when to reveal the start button
 * or move on to the next screen. The decision waits on two flags that can arrive in either order.
 * adsLoaded is set by onAdReady when the cached full-screen ad loads or fails, and delayElapsed is
 * set 1.5 s after a banner id report by delayAdDecision; whichever side finishes second acts.
 * First-time users then see letsStartLayout, while returning users go through launchApp.
 * Ten-second posts are cancelled once the flags resolve, and launched keeps the next screen from
 * being started twice.
 */
package com.zennolin.cleaner.screen.splash

import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zennolin.cleaner.R
import com.zennolin.cleaner.engine.TransLaunchFullAdsActivity
import com.zennolin.cleaner.firebase.FirebaseLogger
import com.zennolin.cleaner.screen.BaseActivity
import com.zennolin.cleaner.screen.main.MainActivity
import com.calldorado.Calldorado
import com.calldorado.services.GoogleSyncService
import engine.app.adshandler.AHandler
import engine.app.adshandler.AHandlerInitCallback
import engine.app.adshandler.AHandlerLoadCallback
import engine.app.adshandler.EngineHandler
import engine.app.enginev4.LoadAdData
import engine.app.fcm.GCMPreferences
import engine.app.inapp.InAppBillingHandler
import engine.app.inapp.InAppBillingManager
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.listener.OnCacheFullAdLoaded
import engine.app.rest.rest_utils.RestUtils
import engine.app.server.v2.Billing
import engine.app.server.v2.BillingResponseHandler
import engine.app.server.v2.DataHubConstant
import engine.app.server.v2.DataHubPreference
import engine.app.server.v2.Slave
import engine.app.serviceprovider.PrivacyLinkClickListener
import engine.app.serviceprovider.TermsClickListener
import engine.app.serviceprovider.Utils
import engine.util.LinearLayoutBannerAdsContainer
import splash.PrivacyClickListener
import splash.SplashRunnable
import java.sql.DriverManager

/**
 * Implements OnBannerAdsIdLoaded; both of its callbacks start the same delayAdDecision timer.
 */
class SplashActivity : BaseActivity(), OnBannerAdsIdLoaded {

    /**
     * lateinit and assigned in onCreate, so the runnables, the animation listener and onAdReady
     * must not run before onCreate or they throw UninitializedPropertyAccessException.
     */
    lateinit var preferences: GCMPreferences
    lateinit var privacyCheckbox: CheckBox
    lateinit var letsStartLayout: RelativeLayout
    /**
     * Stays null unless the returning-user branch in onCreate posts fallbackRunnable, so the ?.
     * cancels elsewhere do nothing in the other cases.
     */
    var fallbackHandler: Handler? = null
    /**
     * Set by launchApp just before it starts the next screen and by onDestroy; once true, later
     * launchApp calls skip the start and the finish.
     */
    var launched = false
    /**
     * Becomes true 1.5 s after a banner id report; one half of the gate with adsLoaded.
     */
    var delayElapsed = false
    /**
     * Set by onAdReady on both the success and the failure of the cached full ad, so it means the
     * ad attempt is over, not that an ad exists.
     */
    var adsLoaded = false
    /**
     * Only created on a first run, to time the 10 s showLayoutRunnable.
     */
    var showHandler: Handler? = null
    /**
     * Posted with a 10 s delay only for returning users who have accepted the conditions, and
     * removed when launchApp is reached or the splash is destroyed.
     */
    val fallbackRunnable: Runnable = SplashRunnable(this)


    /**
     * Shows the start layout on a first run even if the ad or banner never reports. It returns
     * early only when the user is no longer first-time and both flags are set.
     */
    val showLayoutRunnable: Runnable = object : Runnable {
        override fun run() {
            Log.d(
                ContentValues.TAG,
                "onCacheFullAd: hi ads callinwaaa 007"
            )
            if (!preferences.isFirstTime() && adsLoaded && delayElapsed) {
                return
            }
            letsStartLayout.visibility = View.VISIBLE
        }
    }
    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires. Only RESULT_OK completes the
     * first run; any other result leaves the splash open.
     */
    @JvmField
    var startActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            completeFirstRun()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the splash is not the root of its task, for example when it is opened over an app
        // that is already running, it closes at once instead of starting a second flow.
        if (!isTaskRoot) {
            finish()
            return
        }
        setContentView(R.layout.activity_splash_1)
        preferences = GCMPreferences(this)
        // The flag is stored as a string that defaults to "true", so a fresh install counts as a
        // first run until completeFirstRun writes "false".
        if (preferences.sharedPreferences.getString("getFirsttimeString", "true") == "true") {
            preferences.setFirstTime(true)
        } else {
            preferences.setFirstTime(false)
        }

        FirebaseLogger.logEvent(
            this@SplashActivity,"FIRBASE_SPLASH")
        launched = false

        var imageView: ImageView = findViewById(R.id.app_logo)
        privacyCheckbox = findViewById(R.id.privacy_checkbox)

        val re = AHandler.getInstance()



        val onLoad = object : OnCacheFullAdLoaded {
            override fun onCacheAdLoaded() {
                Log.d(
                    ContentValues.TAG,
                    "onCacheFullAd: hi ads callinwaaa 001 cache"
                )
                onAdReady(this@SplashActivity)
            }

            override fun onCacheAdFailed() {
                Log.d(
                    ContentValues.TAG,
                    "onCacheFullAd: hi ads callinwaaa 002 fail"
                )
                onAdReady(this@SplashActivity)
            }
        }

        // commit writes synchronously, so the SplashName entry is stored before the ad setup below
        // runs.
        val splashPreferences = GCMPreferences(this)
        splashPreferences.editor.putString("SplashName", javaClass.name)
        splashPreferences.editor.commit()

        val dataHubPreference = DataHubPreference(this)
        // If the package lookup fails, the stored app name falls back to "Dear".
        val applicationInfo = try {
            packageManager.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }



        val appName = (if (applicationInfo != null) packageManager.getApplicationLabel(applicationInfo) else "Dear") as String

        dataHubPreference.editor.putString("_appName_3", appName)
        dataHubPreference.editor.commit()
        // The count is kept as a string. Example: on first install the default "1" is read, "2" is
        // stored and launchCount becomes 1; the next launch reads "2", stores "3" and sets 2. A
        // non-numeric value makes parseInt throw.
        var old_launch_count: String? = dataHubPreference.sharedPreferences.getString("_applaunch_count_3", "1")
        var new_launch_count = 1 + Integer.parseInt(old_launch_count)
        dataHubPreference.editor.putString("_applaunch_count_3", new_launch_count.toString())
        dataHubPreference.editor.commit()


        DataHubConstant.launchCount = Integer.parseInt(old_launch_count)


        Log.d("hello test ads load", "Hello onparsingDefault navigation 001")
        val _aHandler = EngineHandler(this@SplashActivity)
        val enginePreference = _aHandler.preference
        if (enginePreference != null) {
            // Restore the default ads response when the app version has changed
            if (!enginePreference.sharedPreferences.getString("_application_version", "NA").equals("NA", ignoreCase = true)
                && !_aHandler.preference.sharedPreferences.getString("_application_version", "NA")
                    .equals(RestUtils.getAppVersion(_aHandler.context), ignoreCase = true)
            ) {
                // Runs only when a version was stored before and differs from
                // RestUtils.getAppVersion. A first install still holding "NA" keeps its response;
                // otherwise _ads_response_3 is replaced by the default response and the response
                // state is reset to 0.
                val responsePreference = _aHandler.preference
                val defaultResponse = DataHubConstant(_aHandler.context).getDefaultResponse()
                responsePreference.editor.putString("_ads_response_3", defaultResponse)
                responsePreference.editor.commit()
                _aHandler.preference.setResponseState(0)
            }
        }


        Log.d("AHandler", "NewEngine Hello onparsingDefault navigation 002")
        // onLoad is handed to the load callback. Since both of its methods call onAdReady, any
        // outcome reported through it sets adsLoaded, and a failed ad moves the gate forward just
        // like a loaded one.
        _aHandler.loadAds(false, AHandlerLoadCallback(re, this@SplashActivity, onLoad))
        _aHandler.loadAds(true, AHandlerInitCallback(re))
        billingCalling()



        // Users with any purchase skip this full-ad request; the same check later picks
        // MainActivity instead of TransLaunchFullAdsActivity.
        if (!Slave.hasAnyBillingPurchase(this)) {
            val loadAdData = LoadAdData()
            loadAdData.type = 0
            re.loadAd(this, loadAdData)
        }

        val fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_splash)
        letsStartLayout = findViewById(R.id.lets_start)
        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // On a non-first run that still animates (conditions not accepted), the end of the
            // fade calls hasAcceptedConditions, whose result is only printed.
            override fun onAnimationEnd(animation: Animation?) {
                if (!preferences.isFirstTime()) {
                    hasAcceptedConditions()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        System.out.println("SplashActivity.onCreate gfhgfhghfg 009 " + Slave.primaryLauncherAdId + " " + Slave.hasAnyBillingPurchase(this))

        letsStartLayout.setOnClickListener(PrivacyClickListener(this))

        // A returning user who has accepted the conditions skips the start button
        if (!preferences!!.isFirstTime() && hasAcceptedConditions()) {
            // The start button is not shown here because the ad flags lead straight to launchApp.
            letsStartLayout!!.visibility = View.GONE
            // Handler() without a looper binds to the calling thread, here the main thread.
            // fallbackRunnable runs after 10 s unless onAdReady, delayAdDecision or onDestroy
            // removes it first.
            fallbackHandler = Handler().apply {
                postDelayed(fallbackRunnable,10000)
            }
        }
        else {
            imageView.setAnimation(fadeInAnimation)
        }


        Log.d("sheck>><<", "purchase>>" + Slave.hasAnyBillingPurchase(this))
        val layout = findViewById<LinearLayout>(R.id.layout_term_and_condition)
        // The terms and privacy row is shown for a first run or while either condition is still
        // unaccepted.
        val showButton = preferences.isFirstTime() || !hasAcceptedConditions()
        var TVClick = Utils()
        val tvTerms: TextView = layout.findViewById(app.pnd.adshandler.R.id.tvTerms)!!
        val tvPrivacy: TextView = layout.findViewById(app.pnd.adshandler.R.id.tvPrivacy)!!
        val linearBottom: LinearLayout = layout.findViewById(app.pnd.adshandler.R.id.bottom)

        if (!showButton) {
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift.
            linearBottom.visibility = View.INVISIBLE
        } else {
            linearBottom.visibility = View.VISIBLE
        }
        tvTerms.isClickable = true
        // LinkMovementMethod makes links in the text tappable, while the click listener handles
        // taps on the view as a whole.
        tvTerms.movementMethod = LinkMovementMethod.getInstance()
        tvTerms.setOnClickListener(
            TermsClickListener(
                TVClick, this
            )
        )

        tvPrivacy.isClickable = true
        tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        tvPrivacy.setOnClickListener(
            PrivacyLinkClickListener(
                TVClick, this
            )
        )





        val adContainer = findViewById<LinearLayout>(R.id.ads_banner)

        val wrapperBanner: LinearLayout = LinearLayoutBannerAdsContainer(
            this@SplashActivity,
            this@SplashActivity
        )
        val bannerHandler = AHandler.getInstance()
        val bannerView: LinearLayout
        // bannerView is a val, so every branch must assign it exactly once, and each path that
        // loads nothing still builds an empty LinearLayout. Example: with no purchase, ads
        // enabled, a launch count of 3 and a bannerStartCount of "2", a bottom_banner type loads a
        // bottom banner. With a count of 1 the else branch calls onBannerIdFailed, so the 1.5 s
        // timer still starts.
        if (!Slave.hasAnyBillingPurchase(this) && Utils.isAdsEnabled(this)) {
            if (Utils.getLaunchCount(this) >= Utils.toInt(Slave.bannerStartCount)) {
                if ("bottom_banner".equals(Slave.bannerType, ignoreCase = true)) {
                    bannerView = LinearLayout(this)
                    bannerView.setGravity(Gravity.CENTER)
                    bannerView.minimumHeight =
                        bannerHandler.getDimensionInPixels(this, app.pnd.adshandler.R.dimen.banner_height)
                    // setPadding takes raw pixels, so the 10 px top gap varies with screen
                    // density.
                    bannerView.setPadding(0, 10, 0, 0)
                    val bannerAdData = LoadAdData()
                    bannerAdData.type = 0
                    // This activity is passed as the OnBannerAdsIdLoaded argument, the route by
                    // which onBannerIdLoaded or onBannerIdFailed can be reached for this banner.
                    bannerHandler.loadBottomBannerAd(this, bannerAdData, bannerView, this)
                } else if ("banner_large".equals(Slave.bannerType, ignoreCase = true)) {
                    // Repeats the purchase and ads checks and then applies the separate
                    // large-banner start count and type. This load call passes no banner listener.
                    if (!Slave.hasAnyBillingPurchase(this) && Utils.isAdsEnabled(this)) {
                        if (Utils.getLaunchCount(this) >= Utils.toInt(Slave.largeBannerStartCount)) {
                            if ("banner_large".equals(Slave.largeBannerType, ignoreCase = true)) {
                                bannerView = LinearLayout(this)
                                bannerView.setGravity(Gravity.CENTER)
                                bannerView.minimumHeight = bannerHandler.getDimensionInPixels(
                                    this,
                                    app.pnd.adshandler.R.dimen.banner_large_height
                                )
                                val bannerAdData = LoadAdData()
                                bannerAdData.type = 0
                                bannerHandler.loadLargeBannerAd(this, bannerAdData, bannerView)
                            } else if ("top_banner".equals(Slave.largeBannerType, ignoreCase = true)) {
                                // Top banners are not placed on the splash screen
                                bannerView = LinearLayout(this)
                            } else {
                                bannerView = LinearLayout(this)
                            }
                        } else {
                            bannerView = LinearLayout(this)
                        }
                    } else {
                        bannerView = LinearLayout(this)
                    }
                } else {
                    bannerView = LinearLayout(this)
                }
            } else {
                // Below the start count no banner loads, so the failure callback is called
                // directly to start the decision timer.
                onBannerIdFailed()
                bannerView = LinearLayout(this)
            }
        } else {
            // The same applies when ads are disabled or a purchase exists; without this call
            // delayElapsed would never be set from this path.
            onBannerIdFailed()
            bannerView = LinearLayout(this)
        }
        // The wrapper always gets bannerView, but it is attached to the screen only when ads are
        // enabled and nothing has been purchased.
        wrapperBanner.addView(bannerView)

        adContainer.removeAllViews()

        if (Utils.isAdsEnabled(this)) {
            if (!Slave.hasAnyBillingPurchase(this)) {
                adContainer.addView(wrapperBanner)
            }
        }
        // Only first runs get the 10 s fallback that reveals the start button.
        if (preferences!!.isFirstTime()) {
            showHandler = Handler(Looper.getMainLooper()).also {
                it.postDelayed(showLayoutRunnable, 10000)
            }
        }
    }


    /**
     * Sorts the server billing entries by type. Each "pro" entry is queried right away as an
     * in-app product, and the others are gathered and queried as "subs" in one call after the
     * loop. Because productIds is shared and keeps growing, pro entries A then B give two queries,
     * [A] and then [A, B].
     */
    private fun billingCalling() {
        val inAppBillingHandler = InAppBillingHandler(this@SplashActivity, null)
        val arrBillings: ArrayList<Billing?>? =
            BillingResponseHandler.instance.billings
        val productIds: ArrayList<String> = ArrayList()
        val subsIds: ArrayList<String> = ArrayList()
        if (arrBillings != null && arrBillings.size > 0) {
            for (i in arrBillings.indices) {
                Log.d(
                    "InAppBillingHandler",
                    "initializeBilling: " + arrBillings[i]?.productId + " " + arrBillings[i]?.type
                )
                // An entry whose type is null fails the equals check and is treated as a
                // subscription.
                if (arrBillings[i]?.type.equals("pro", ignoreCase = true)) {
                    val inAppBillingManager =
                        InAppBillingManager(inAppBillingHandler.context, inAppBillingHandler)
                    productIds.add(arrBillings[i]?.productId!!)
                    inAppBillingManager.queryProducts("inapp", productIds, true)
                } else {
                    subsIds.add(arrBillings[i]?.productId!!)
                }
            }
            if (subsIds.size > 0) {
                val subsInAppBillingManager =
                    InAppBillingManager(inAppBillingHandler.context, inAppBillingHandler)
                subsInAppBillingManager.queryProducts("subs", subsIds, true)
            }
        }
    }

    /**
     * launchApp runs first; its finish() only schedules the close, so the flag is still cleared
     * afterwards. commit writes "false" synchronously, so the next onCreate sees a returning user.
     */
    fun completeFirstRun() {

        launchApp()
        preferences!!.isFirstTime = false
        preferences.editor.putString("getFirsttimeString", "false").commit()
        FirebaseLogger.logEvent(
            this@SplashActivity,
            "FIRBASE_SPLASH_BTN"
        )
    }

    /**
     * Reads the map returned by Calldorado.b and is true only when both the EULA and
     * PRIVACY_POLICY entries are true. The !! calls require the map and both keys to be present,
     * otherwise a NullPointerException is thrown.
     */
    fun hasAcceptedConditions(): Boolean {
        val conditions =
            Calldorado.b(this)
        val EULA_Accepted = (conditions!!.get(Calldorado.Condition.EULA))!!
        val CONSENT_Accepted = (conditions!!.get(Calldorado.Condition.PRIVACY_POLICY))!!


        println("SplashActivity.getCallDoRadoConditions " + ((EULA_Accepted) && (CONSENT_Accepted)));
        return ((EULA_Accepted) && (CONSENT_Accepted))
    }

    fun launchApp() {
        System.out.println("1241 app launch logs hfhgfghf " + Slave.hasAnyBillingPurchase(this))
        // A purchaser also starts GoogleSyncService. A failure there is printed and the launch
        // still goes ahead.
        if (Slave.hasAnyBillingPurchase(this!!)) {
            Log.d("sheck>><<", "purchase>>11")
            try {
                val intent = Intent(this@SplashActivity, GoogleSyncService::class.java)
                startService(intent)
            } catch (exelse: Exception) {
                exelse.printStackTrace()
            }
        }


        // Both delayAdDecision and onAdReady can call this more than once; only the first call
        // that finds launched false starts a screen.
        if (!launched) {
            launched = true
            Log.d("splash>>00", "oncreate>>")
            // Paying users go straight to MainActivity, and everyone else goes through the full-ad
            // screen, which receives full_ads_type "Launch".
            var className: Class<*> = if (Slave.hasAnyBillingPurchase(this@SplashActivity)) {
                MainActivity::class.java
            } else {
                TransLaunchFullAdsActivity::class.java
            }
            val intent: Intent = getIntent()
            var click_type = intent.getStringExtra("click_type")
            var click_value = intent.getStringExtra("click_value")
            val pakageName = intent.getStringExtra("PackageName")

            println("robin 123 SplashActivityV3.appLaunch " + click_type + " " + click_value)
            try {
                // The click extras are forwarded only when both click_type and click_value came
                // with the launch intent; PackageName may still be null.
                if (click_type != null && click_value != null) {
                    launchWithClickData(className, click_type, click_value, pakageName)
                } else {
                    startActivity(
                        Intent(this, className).putExtra(
                            "full_ads_type",
                            "Launch"
                        )
                    )
                }
            } catch (e: Exception) {
                // Any exception from the forwarding path falls back to a plain start without the
                // click extras.
                startActivity(
                    Intent(this, className).putExtra(
                        "full_ads_type",
                        "Launch"
                    )
                )
            }

            // After the next screen is started, a map with both conditions set to true is passed
            // to Calldorado.a, and then the splash finishes.
            var hashMap: HashMap<Calldorado.Condition, Boolean> = HashMap()
            hashMap.put(com.calldorado.Calldorado.Condition.EULA, true)
            hashMap.put(com.calldorado.Calldorado.Condition.PRIVACY_POLICY, true)
            com.calldorado.Calldorado.a(this, hashMap)
            finish()
        }



    }

    fun launchWithClickData(
        className: Class<*>,
        click_type: String,
        click_val: String,
        pkgName: String?
    ) {
        startActivity(
            Intent(this, className).putExtra("click_type", click_type)
                .putExtra("click_value", click_val).putExtra("PackageName", pkgName)
                .putExtra(
                    "full_ads_type",
                    "Launch"
                )
        )
    }

    /**
     * Starts the 1.5 s half of the gate. Each call posts its own runnable, so repeated banner
     * reports set delayElapsed again and may reach launchApp again, where launched stops a second
     * start.
     */
    fun delayAdDecision() {
        Log.d(
            ContentValues.TAG,
            "onCacheFullAd: hi ads callinwaaa 005"
        )
        Handler(Looper.getMainLooper()).postDelayed({
            delayElapsed = true

            // If the ad has not reported yet, nothing happens here, and onAdReady acts later
            // because delayElapsed is already true.
            if (preferences.isFirstTime() && adsLoaded) {
                // User is first time and ads are loaded
                letsStartLayout.visibility = View.VISIBLE

                try {
                    // The start button is already visible, so the 10 s reveal is no longer needed.
                    showHandler?.removeCallbacks(showLayoutRunnable)

                } catch (e: java.lang.Exception) {
                    DriverManager.println("exception splash 1 \$e")
                }
            }
            if (!preferences.isFirstTime() && adsLoaded) {
                // Returning user and ads are loaded
                launchApp()

                try {
                    // The launch has happened, so the 10 s fallback is cancelled.
                    fallbackHandler?.removeCallbacks(fallbackRunnable)
                } catch (e: java.lang.Exception) {
                    DriverManager.println("exception splash 1 \$e")
                }

            }
        }, 1500)
    }

    /**
     * A loaded banner id and a failed one lead to the same timer, so banner results never block
     * the flow.
     */
    override fun onBannerIdLoaded() {
        Log.d(
            ContentValues.TAG,
            "onCacheFullAd: hi ads callinwaaa 004 banner load"
        )
        delayAdDecision()
    }

    override fun onBannerIdFailed() {
        Log.d(
            ContentValues.TAG,
            "onCacheFullAd: hi ads callinwaaa 003 banner fail"
        )
        delayAdDecision()
    }

    override fun onDestroy() {
        // Removes the pending 10 s fallback so it does not run after the splash is gone.
        fallbackHandler?.removeCallbacks(fallbackRunnable)
        // delayAdDecision's post and a late onAdReady still call launchApp; a gone splash starts
        // nothing.
        launched = true
        super.onDestroy()
    }

    companion object {
        const val defaultRequestCode: Int = 0

        @JvmStatic
        fun onAdReady(activity: SplashActivity) {
            Log.d(
                ContentValues.TAG,
                "onCacheFullAd: hi ads callinwaaa 008 "
            )

            activity.adsLoaded = true
            if (activity.preferences!!.isFirstTime() && activity.delayElapsed) {
                // User is first time and ads are loaded
                activity.letsStartLayout!!.visibility = View.VISIBLE
                try {
                    activity.showHandler?.removeCallbacks(activity.showLayoutRunnable)
                } catch (e: java.lang.Exception) {
                    DriverManager.println("exception splash 1 \$e")
                }
            }
            // A returning user moves on here. The outer catch means an exception from launchApp is
            // printed instead of crashing the callback.
            if (!activity.preferences!!.isFirstTime() && activity.delayElapsed) {
                // Returning user and ads are loaded
                try {
                    Log.d(
                        ContentValues.TAG,
                        "onCacheFullAd: hi ads callinwaaa 006"
                    )
                    activity.launchApp()
                    try {
                        activity.fallbackHandler?.removeCallbacks(activity.fallbackRunnable)
                    } catch (e: java.lang.Exception) {
                        DriverManager.println("exception splash 1 \$e")
                    }

                } catch (e: java.lang.Exception) {
                    DriverManager.println("exception splash 1 \$e")
                }

            }
        }
    }
}
