/*
 * Builds the home dashboard screen. It inflates the layout and wires the tiles, most of which log
 * an analytics click, open a feature screen and request a full-screen ad. It also runs an
 * auto-scrolling pager, which is started when the view is built and stopped in onDestroyView. The
 * app-lock tile first checks usage-stats access through AppOpsManager. Without it, the user is
 * sent to the system usage-access settings and a permission prompt is posted half a second later;
 * with it, do_main_work chooses between first-time lock setup and the password page. Two translate
 * animations call each other to move the rocket button up and down in a loop.
 */
package com.zennolin.cleaner.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import engine.app.adshandler.AHandler;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.activity.BatteryActivity;
import com.zennolin.cleaner.activity.SettingActivity;
import com.zennolin.cleaner.screen.phoneboost.PhoneBoostActivity;
import com.zennolin.cleaner.adapter.HomePagerAdapter;
import com.zennolin.cleaner.applockapi.AppLockActivity;
import com.zennolin.cleaner.applockapi.DataBaseHandler;
import com.zennolin.cleaner.applockapi.DataHandler;
import com.zennolin.cleaner.applockapi.LockUtils;
import com.zennolin.cleaner.applockapi.PasswordHander;
import com.zennolin.cleaner.applockapi.PinLock;
import com.zennolin.cleaner.cpucooler.CPUCoolerActivity;
import com.zennolin.cleaner.notification.NotificationView;
import com.zennolin.cleaner.utils.PermissionUtils;
import com.zennolin.cleaner.preference.BatteryPreference;
import engine.app.campaign.CampaignHandler;
import engine.app.campaign.FullAdsUtil;
import com.zennolin.cleaner.util.Utility;
import com.zennolin.cleaner.screen.allatix.AllaTixActivity;
import com.google.firebase.analytics.FirebaseAnalytics;


import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class HomeFragment extends Fragment {

    private HomePagerAdapter adapter;
    private FullAdsUtil fullAdsUtil;
    private LinearLayout layoutabove, layoutbelow;
    private TextView tvCP;
    private ImageView fab, giftImage;
    private FrameLayout fab_frame;
    private NotificationView notificationView;
    private DataHandler dataHandler;
    private DataBaseHandler dataBaseHandler;
    private FirebaseAnalytics mFirebaseAnalytics;
    private CampaignHandler handler;
    private BatteryPreference preferences;
    private AutoScrollViewPager homePager;
    private LinearLayout appLockMenu;
    private final static int REQ_RAM = 1000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        notificationView = new NotificationView();

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        // Registers the fragment for options-menu callbacks from its host activity.
        setHasOptionsMenu(true);
        homePager = view.findViewById(R.id.homePager_scrool);
        adapter = new HomePagerAdapter(getActivity());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        dataHandler = new DataHandler(getActivity());
        dataBaseHandler = new DataBaseHandler(getActivity());
        preferences = new BatteryPreference(getContext());
        handler = CampaignHandler.getInstance();
        fullAdsUtil = new FullAdsUtil();

        fab_frame = view.findViewById(R.id.fab_frame);

        fab = view.findViewById(R.id.fab_rocket);
        giftImage = view.findViewById(R.id.gift_menu);
        appLockMenu = view.findViewById(R.id.appLock);

        appLockMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                FullAdsUtil.onClickButtonFirebaseAnalytics(mFirebaseAnalytics,
                        "ANG_DASHBOARD_LIST_APPLOCK", v.getId(),
                        "ANG_DASHBOARD_LIST_APPLOCK");

                // The SDK check must come first: the short-circuit keeps isUserAccess, which needs
                // usage-stats app ops from Lollipop on, from running on API 20 or lower. Older
                // devices go straight to the lock flow.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH && !isUserAccess()) {
                    setUsagePermission();
                } else {
                    do_main_work();
                }

                // This runs after either branch, so the ad request follows both the settings
                // launch and the lock screen launch.
                AHandler.getInstance().showFullAds(getActivity(), false);
            }
        });

        giftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the ad is requested before the activity starts. The tile handlers in
                // setListeners start their activity first and request the ad afterwards.
                AHandler.getInstance().showFullAds(getActivity(), false);
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });

        fab_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AHandler.getInstance().showFullAds(getActivity(), false);



                startActivity(new Intent(getActivity(), PhoneBoostActivity.class));
            }
        });



        homePager.setAdapter(adapter);
        // Pages advance every 10000 ms, that is every ten seconds, until stopAutoScroll is called.
        homePager.setInterval(10000);
        homePager.setDirection(AutoScrollViewPager.Direction.RIGHT);
        // Scrolling starts as soon as the view is built. It is stopped in onDestroyView.
        homePager.startAutoScroll();

        // The tile listeners and the campaign view are wired only after the pager is running, on
        // the same inflated view that is returned.
        setListeners(view);
        return view;
    }

    private void setListeners(View view) {
        view.findViewById(R.id.antivirus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullAdsUtil.onClickButtonFirebaseAnalytics(mFirebaseAnalytics,
                        "ANG_DASHBOARD_LIST_CPUCOOLER", v.getId(),
                        "ANG_DASHBOARD_LIST_CPUCOOLER");
                startActivity(new Intent(getActivity(), CPUCoolerActivity.class));
                // Uses the FullAdsUtil instance's generic ad call, while the app-lock, gift and
                // rocket handlers go through AHandler.
                fullAdsUtil.showFullAdsGeneric(getActivity(), false);

            }
        });

        handleCampaign(view);


        // This tile neither logs an analytics event nor requests an ad; it only opens the battery
        // screen.
        view.findViewById(R.id.batterySaver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BatteryActivity.class));
            }
        });

        view.findViewById(R.id.allatix).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FullAdsUtil.onClickButtonFirebaseAnalytics(mFirebaseAnalytics,
                        "ANG_DASHBOARD_LIST_JUNKFILECLEANER", v.getId(),
                        "ANG_DASHBOARD_LIST_JUNKFILECLEANER");

                startActivity(new Intent(getActivity(),AllaTixActivity.class));
                fullAdsUtil.showFullAdsGeneric(getActivity(), false);
            }
        });

        view.findViewById(R.id.ram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FullAdsUtil.onClickButtonFirebaseAnalytics(mFirebaseAnalytics,
                        "ANG_DASHBOARD_LIST_RAMBOOSTER", v.getId(),
                        "ANG_DASHBOARD_LIST_RAMBOOSTER");

                startActivity(new Intent(getActivity(),PhoneBoostActivity.class));
                fullAdsUtil.showFullAdsGeneric(getActivity(), false);
            }
        });
    }

    private void setHomeLayout(View view) {

        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        int screenHeight = size.y;

        layoutabove = view.findViewById(R.id.layout1);
        layoutbelow = view.findViewById(R.id.layout2);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) layoutabove
                .getLayoutParams();
        params1.height = screenHeight
                - (Utility.getStatusBarHeight(getActivity()) + Utility
                .getStatusBarHeight(getActivity()));

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) layoutbelow
                .getLayoutParams();
        params2.height = params1.height;

        ListView listView = view.findViewById(R.id.listView);
    }


    public void rocketLaunch() {
        // fab is only assigned in onCreateView, so calls made before the view exists do nothing.
        if (fab != null) {
            slideToTop0(fab);
        }
    }

    public void slideToTop0(final View view) {
        // The absolute-pixel constructor moves the view from 150 px below its place back to it
        // over 2400 ms. setFillAfter keeps the final position once the animation ends.
        TranslateAnimation transFromBasetoOrg = new TranslateAnimation(0, 0, 150, 0);
        transFromBasetoOrg.setDuration(2400);
        transFromBasetoOrg.setFillAfter(true);
        view.startAnimation(transFromBasetoOrg);
        view.setVisibility(View.VISIBLE);
        transFromBasetoOrg.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                System.out.println("HomeFragment.onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                System.out.println("HomeFragment.onAnimationEnd");
                // Waits one second at rest before the upward move. The Handler is created on the
                // thread that delivers the animation callback, so the Runnable runs on that same
                // thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slideToTop1(view);
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                System.out.println("HomeFragment.onAnimationRepeat");
            }
        });
    }

    private void slideToTop1(final View view) {

        // Moves the view from its place to 150 px above it over 1800 ms. On end it calls
        // slideToTop0 again, so the two methods alternate with no exit and the cycle repeats for
        // as long as each animation reaches its end.
        TranslateAnimation transFromBasetoOrg = new TranslateAnimation(0, 0, 0, -150);
        transFromBasetoOrg.setDuration(1800);
        transFromBasetoOrg.setFillAfter(true);
        view.startAnimation(transFromBasetoOrg);
        view.setVisibility(View.VISIBLE);

        transFromBasetoOrg.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                slideToTop0(view);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void rocketWobble() {
        // Rotates fab 0, +25, 0, -25, 0 degrees over each 1200 ms cycle and repeats forever. This
        // property animation runs apart from the view animations in slideToTop0 and slideToTop1.
        ObjectAnimator wobble = ObjectAnimator.ofFloat(fab, "rotation", 0f, +25f, 0f, -25f, 0f);
        wobble.setInterpolator(new AccelerateInterpolator());
        wobble.setRepeatCount(ObjectAnimator.INFINITE);
        wobble.setDuration(1200);
        wobble.start();
        wobble.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // On each repeat, roughly every 1200 ms, clearAnimation cancels whatever translate
                // animation is running and a fresh up-and-down cycle starts from slideToTop0.
                fab.clearAnimation();
                rocketLaunch();
            }
        });
    }


    private void handleCampaign(View view) {
        handler.loadIconAdsList();

        // On API 26 and above the view is hidden, but its click listener is still attached below.
        // It can only be tapped on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.findViewById(R.id.cp).setVisibility(View.GONE);
        }

        view.findViewById(R.id.cp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AllaTixActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The null check covers the case where onCreateView never assigned the pager. Stopping
        // here keeps the pager from scrolling a view that has been torn down.
        if (homePager != null) {
            homePager.stopAutoScroll();
        }
        super.onDestroyView();
    }

    public void refresh(View view) {
        Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        view.startAnimation(rotation);
        // The repeat count is set after the animation starts. It overrides any count set in the
        // XML resource and applies to the animation already running.
        rotation.setRepeatCount(10);
    }


    public void buttonAnimation() {
        // Spins the gift icon after a 500 ms delay, using the same rotate animation as refresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh(giftImage);
                System.out.println("Meenu i m here ");
            }
        }, 500);
    }

    private void isFiveMin() {

        long time_difference = 0;
        long last_mil_time = preferences.getLastFloatTime();

        time_difference = System.currentTimeMillis() - last_mil_time;
        // Uses a strict comparison against 300000 ms, five minutes. With a last time of 1,000,000,
        // a current time of 1,300,001 shows the frame, while exactly 1,300,000 hides it. INVISIBLE
        // keeps the frame's space in the layout.
        if (time_difference > 1000 * 60 * 5) {
            fab_frame.setVisibility(View.VISIBLE);
        } else {
            System.out.println("Hello World 4");
            fab_frame.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * check for usage permission..
     */
    private void setUsagePermission() {
        // Repeats the caller's check, so calling this when access is already granted or on API 20
        // and below does nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH && !isUserAccess()) {
            try {
                // startActivityForResult throws if no activity handles the settings action. The
                // exception is swallowed and the prompt below is still scheduled.
                startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
                        999);
            } catch (Exception e) {
                // Do nothing :/
            }

            // The prompt is posted half a second after the launch attempt, whether or not that
            // attempt succeeded.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    PermissionUtils.showPermission(getActivity(), getResources().
                            getString(R.string.applock_permission_msg));
                }
            }, 500);
        }
    }

    /**
     * perform main check for application lock.
     */
    private void do_main_work() {
        // A stored PIN of "NA" sends the user to first-time setup in AppLockActivity instead of
        // the password page.
        if (dataHandler.get_pin(getActivity()).equals("NA")) {
            startActivity(new Intent(getActivity(), AppLockActivity.class));
        } else {
            // Any existing PinLock locker is closed before a new password page is opened.
            if (PinLock.locker != null) {
                System.out.println("omega check notification ");
                PinLock.killActivity();
            }
            // A lock type of 2 passes 1 as the last argument, and every other type passes 0. All
            // other arguments are the same in both calls.
            if (dataBaseHandler.getLockType() == 2) {
                PasswordHander.callPasswordPage(getActivity(), LockUtils.current_package,
                        "10", 1);
            } else {
                PasswordHander.callPasswordPage(getActivity(), LockUtils.current_package,
                        "10", 0);
            }
        }
    }


    /**
     * check user access...
     *
     * @return boolean
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean isUserAccess() {
        AppOpsManager appOps = (AppOpsManager) getActivity()
                .getSystemService(Context.APP_OPS_SERVICE);

        // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts as access;
        // MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all return false.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), getActivity().getPackageName());

        if (mode == AppOpsManager.MODE_ALLOWED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to super. Request code 999 from the usage-access settings gets no handling
        // here, so the lock check runs again only on the next tile tap.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
