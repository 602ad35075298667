/*
 * Runs the one-time start of the WIC for ForegroundService. It reads the controller and context
 * from the service and returns at once if controller.d is already set. Otherwise it records
 * timestamps, posts WICController$t53 and picks one of two display paths from Configs. The overlay
 * path builds a WicLayoutBase and adds its container to e with gesture and layout listeners. The
 * activity path schedules WICController$JnW on a Timer, with a delay chosen from lock and screen
 * state. Afterwards the task emits shown stats and sets controller.d, which turns later runs into
 * no-ops.
 */
package app.service.listeners;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads.AdLog;
import ads.InvestigationPrefs;
import ads.WicGlobalLayoutListener;
import ads.WicTracker;

import app.text.TextBuilders;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.receivers.ForegroundService;
import com.calldorado.stats.StatsReceiver;
import com.calldorado.ui.wic.WICController;
import com.calldorado.ui.wic.WICController$JnW;
import com.calldorado.ui.wic.WICController$t53;
import com.calldorado.ui.wic.WicLayoutBase;
import com.calldorado.ui.wic.WicLayoutBase$JnW;
import com.calldorado.ui.wic.t53;

import java.util.Timer;

public final class WicStartTask implements Runnable {
	public final ForegroundService service;

	public WicStartTask(ForegroundService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		ForegroundService service = this.service;

		WICController controller = service.d;
		Context context = service.i;
		boolean shown = controller.d;

		// controller.d is set only at the end of a completed pass; it stays false when s4K() is 0
		// or the overlay add throws, so those cases can run again.
		if (!shown) {
			controller.b = context;
			controller.c_3 = false;

			CalldoradoApplication application = CalldoradoApplication.g(context);
			Configs configs = CalldoradoApplication.g(context.getApplicationContext()).d;
			InvestigationPrefs.saveInvestigationTimestamp(context, "INVESTIGATION_KEY_WIC_STARTED");
			controller.a.post(new WICController$t53(controller));
			AdLog.logInfo("INCOMING: WICController", context.getPackageName());

			shown = true;
			if (application.s().s4K() == 0) {
				AdLog.logDebug("WICController", "Phone State is IDLE! Not creating the WIC!");
			} else {
				if (configs.f().f(context)) {
					AdLog.logInfo("WICController", "using overlay wic");
					controller.f_3 = true;
					controller.e = new WicLayoutBase(context, controller, true);
					WicLayoutBase wicLayoutBase = controller.e;

					AdLog.logInfo("WicLayoutBase", "useOldWic()");
					wicLayoutBase.g = true;

					AdLog.logInfo("WicLayoutBase", "addWicToWindowManager()");
					// -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the container sizes to the
					// view it holds in both directions.
					wicLayoutBase.c_3.setLayoutParams(new ConstraintLayout.LayoutParams(-2, -2));

					wicLayoutBase.c_3.getLayoutParams().width = -2;
					wicLayoutBase.c_3.getLayoutParams().height = -2;
					wicLayoutBase.c_3.addView(wicLayoutBase.d.t);

					// Add failures are logged and end this run without marking the controller, so
					// a later run can try again. The listeners below are attached only once added.
					shown = false;
					try {
						wicLayoutBase.e.addView(wicLayoutBase.c_3, wicLayoutBase.f_3);
						shown = true;
						AdLog.logInfo("WicLayoutBase", "addWicToWindowManager: " + wicLayoutBase.f_3);
						AdLog.logVerbose("WicLayoutBase", "Adding wic to wicWm on M");
					} catch (IllegalStateException e) {
						e.printStackTrace();
						AdLog.logInfo("WicLayoutBase", "WIC already added to wicWm", e);
					} catch (WindowManager.BadTokenException e) {
						e.printStackTrace();
						AdLog.logInfo("WicLayoutBase", "WindowManager BadToken exception", e);
					} catch (SecurityException e) {
						e.printStackTrace();
						AdLog.logInfo("WicLayoutBase", "Bugged or custom android device. Device reports that we have Overlay permission, but crashes if we make use of the permission", e);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (!shown) {
						return;
					}
					// The global layout listener receives the same view tree observer it is
					// registered on, together with the window manager e and the params f_3 used
					// for the add.
					GestureDetector gestureDetector = new GestureDetector(wicLayoutBase.a, new t53(wicLayoutBase.a, wicLayoutBase.d.t, new WicLayoutBase$JnW(wicLayoutBase)));
					ViewTreeObserver viewTreeObserver = wicLayoutBase.d.t.getViewTreeObserver();
					viewTreeObserver.addOnGlobalLayoutListener(new WicGlobalLayoutListener(wicLayoutBase.a, gestureDetector, wicLayoutBase.e, wicLayoutBase.f_3, wicLayoutBase.c_3, wicLayoutBase, wicLayoutBase.b, true, viewTreeObserver));
				} else {
					if (configs.f().l(context)) {
						AdLog.logInfo("WICController", "using activity wic");
						controller.e = new WicLayoutBase(context, controller, false);
						AdLog.logInfo("WICController", "startActivityWic()");
						Context controllerContext = controller.b;
						if (controllerContext == null) {
							AdLog.logWarning("WICController", "no wic, null context - isSecondWic = false");
						} else {
							controller.f_3 = false;
							// commit() writes the flag synchronously, so it is stored before the
							// timer below can fire.
							PreferenceManager.getDefaultSharedPreferences(controllerContext).edit().putBoolean("enableWicStats", false).commit();
							// Delay in milliseconds for the timer; Timer.schedule throws
							// IllegalArgumentException on a negative delay, so t and u must be
							// zero or more.
							int i = 0;
							if (application.s().SkD()) {
								Context wicContext = controller.b;
								KeyguardManager keyguardManager = (KeyguardManager) wicContext.getSystemService("keyguard");
								boolean keyguardLocked = keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode();
								PowerManager powerManager = (PowerManager) wicContext.getSystemService("power");
								// Locked or screen off uses the other delay
								if ((powerManager == null || powerManager.isInteractive()) ? keyguardLocked : true) {
									i = application.d.f().u;
								} else {
									i = application.d.f().t;
								}
							} else {
								i = application.d.f().t;
							}
							AdLog.logInfo("WICController", "startActivityWic - isSecondWic = false");
							// Each call creates a new Timer, whose thread runs WICController$JnW
							// with false once after i milliseconds.
							new Timer().schedule(new WICController$JnW(controller, false), i);
						}
					} else {
						AdLog.logInfo("WICController", "WIC not configured to display from the server ");
						// Clearing shown skips the shown stats, but controller.d is still set
						// below, so this path is not retried.
						shown = false;
					}
				}

				WicLayoutBase wicLayoutBase2 = controller.e;
				// A hidden container from either path is made visible; 0 is View.VISIBLE.
				if (!(wicLayoutBase2 == null || wicLayoutBase2.a() == null)) {
					AdLog.logInfo("WICController", "containerLl view is not null");
					if (!controller.e.a().isShown()) {
						AdLog.logInfo("WICController", "containerLl view is not null 2222");
						controller.e.a().setVisibility(0);
					}
				}
				if (shown) {
					// A settings value of 1 or 2 adds a variant event next to wic_a_shown; any
					// other value sends only wic_a_shown.
					if (TextBuilders.getSettingsValue(context) == 1) {
						StatsReceiver.l(context, "wic_c_shown");
					}
					if (TextBuilders.getSettingsValue(context) == 2) {
						StatsReceiver.l(context, "wic_d_shown");
					}
					StatsReceiver.l(context, "wic_a_shown");
				}
				controller.d = true;
				String str = StatsReceiver.a;
				WicTracker.onWicCreated(context.getApplicationContext());
				// Below API 29 StatsReceiver.m runs with no permission check; from 29 on it runs
				// only when Settings.canDrawOverlays reports true.
				if (Build.VERSION.SDK_INT < 29 || Settings.canDrawOverlays(context)) {
					StatsReceiver.m(context);
				}
				InvestigationPrefs.saveInvestigationTimestamp(context, "INVESTIGATION_KEY_WIC_CREATED");
			}
		}
	}
}
