/*
 * Builds a debug page of server and configuration controls entirely in code and returns it wrapped
 * in a scroll container. getView assigns the context field first and then calls the private
 * builders: createConditionsView, createFanLayout and createZoneLayout. Every control reads its
 * starting state from the shared ClientConfig and writes changes back to it, to default
 * SharedPreferences, or to static fields on CalldoradoApplication and DebugActivity. The staging
 * switch is gated behind a password dialog. A static table with a decoding routine produces the
 * class and method names that createConditionsView looks up by reflection.
 */
package com.calldorado.android.ui.debugDialogItems.debugFragments;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.calldorado.Calldorado;
import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.DebugLog;
import com.calldorado.android.ad.AdLoadingJobService;
import com.calldorado.android.ad.AdLoadingService;
import com.calldorado.android.ui.debugDialogItems.DebugActivity;
import com.calldorado.android.ui.debugDialogItems.DebugViews;
import com.calldorado.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ServerFragment extends BasePageFragment {
    public static final String TAG = ServerFragment.class.getSimpleName();

    /**
     * References to the five FAN layout buttons, filled in by createFanLayout so that any button's
     * click listener can reset the others to white.
     */
    Button fanButton0;
    Button fanButton1;
    Button fanButton2;
    Button fanButton3;
    Button fanButton4;

    /**
     * References to the six FAN zone buttons, filled in by createZoneLayout for the same
     * reset-all-then-highlight behaviour.
     */
    Button zoneButton0;
    Button zoneButton1;
    Button zoneButton2;
    Button zoneButton3;
    Button zoneButton4;
    Button zoneButton5;
    /**
     * Assigned at the start of getView and used by the builders and listeners, so views created by
     * the helper methods depend on getView having run first.
     */
    Context context;
    /**
     * Initialised when the fragment instance is constructed, using whatever context holds at that
     * moment.
     */
    final CalldoradoApplication app = CalldoradoApplication.getInstance(context);
    /**
     * The client configuration that every checkbox, button and text dump on this page reads from
     * or writes to.
     */
    final ClientConfig config = app.getClientConfig();


    /**
     * Returns -1 instead of a layout resource id, because all of this page's views are built in
     * code by getView.
     */
    @Override
    protected int setLayout() {
        return -1;
    }

    /**
     * Stacks the sections vertically with a separator between each one. The order is: conditions
     * text, send/update config, aftercall layout, support email, staging, demo mode, delayed
     * response, FAN layout buttons, FAN zone buttons, and finally a dump of the config. The root
     * parameter is not used.
     */
    @Override
    protected View getView(View root) {
        // Has to run before any builder below, because they all construct views with this field.
        context = getContext();
        ViewGroup scrollView = DebugViews.createContainer(context);
        LinearLayout serverLayout = new LinearLayout(context);
        serverLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        serverLayout.setOrientation(LinearLayout.VERTICAL);

        serverLayout.addView(createConditionsView());
        serverLayout.addView(drawSeparator());

        Button sendConfigToServerButton = new Button(getContext());
        sendConfigToServerButton.setText("Send config");
        sendConfigToServerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The button stays disabled while the send runs, which stops repeated taps from
                // starting overlapping sends; onFinish restores the label and the enabled state.
                DebugViews.sendConfig(getContext(), new DebugViews.ConfigCallback() {
                    @Override
                    public final void onStart() {
                        sendConfigToServerButton.setEnabled(false);
                        sendConfigToServerButton.setText("Sending config...");
                    }

                    @Override
                    public final void onFinish() {
                        sendConfigToServerButton.setEnabled(true);
                        sendConfigToServerButton.setText("Send config");
                    }
                });
            }
        });
        serverLayout.addView(sendConfigToServerButton);

        LinearLayout updateConfigWrapper = new LinearLayout(getContext());
        updateConfigWrapper.setOrientation(LinearLayout.HORIZONTAL);

        final TextView debugConfigTitle = new TextView(context);
        debugConfigTitle.setTextColor(Color.BLACK);
        debugConfigTitle.setText(" Debug config");

        final CheckBox debugConfigCheckbox = new CheckBox(getContext());
        // Shows the stored flag when the page opens; after that, each toggle writes straight
        // through to the config.
        debugConfigCheckbox.setChecked(config.isDebugConfig());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Both states in the list map to dark gray, so the box is tinted dark gray whatever
            // its state. The tint API only exists from Lollipop on, which is why the version check
            // is needed.
            debugConfigCheckbox.setButtonTintList(new ColorStateList(
                    new int[][] { new int[]{0}, new int[]{1} },
                    new int[] {Color.DKGRAY, Color.DKGRAY}
            ));
        }
        debugConfigCheckbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                config.setDebugConfig(isChecked);
            }
        });


        final Button updateConfigToServerButton = new Button(getContext());
        updateConfigToServerButton.setText("Update config");
        updateConfigToServerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Works like the send button: the button is disabled and relabelled for the whole
                // fetch and restored in onFinish.
                DebugViews.fetchConfig(getContext(), new DebugViews.ConfigCallback() {
                    @Override
                    public final void onStart() {
                        updateConfigToServerButton.setEnabled(false);
                        updateConfigToServerButton.setText("Getting config...");
                    }

                    @Override
                    public final void onFinish() {
                        updateConfigToServerButton.setEnabled(true);
                        updateConfigToServerButton.setText("Update config");
                    }
                });
            }
        });


        updateConfigWrapper.addView(debugConfigTitle);
        updateConfigWrapper.addView(debugConfigCheckbox);
        updateConfigWrapper.addView(updateConfigToServerButton);


        serverLayout.addView(updateConfigWrapper);

        serverLayout.addView(drawSeparator());

        LinearLayout aftercallWrapper = new LinearLayout(getContext());
        aftercallWrapper.setOrientation(LinearLayout.HORIZONTAL);

        final CheckBox newAftercallLayout = new CheckBox(getContext());
        // The initial state comes from the config, but a toggle only writes the
        // forceAftercallLayout boolean into the default SharedPreferences and leaves the config
        // untouched.
        newAftercallLayout.setChecked(config.isNewAftercallLayout());
        newAftercallLayout.setText("New Aftercall Layout ");
        newAftercallLayout.setTextColor(Color.BLACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            newAftercallLayout.setButtonTintList(new ColorStateList(
                    new int[][] { new int[]{0}, new int[]{1} },
                    new int[] {Color.DKGRAY, Color.DKGRAY}
            ));
        }
        newAftercallLayout.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                preferences.edit().putBoolean("forceAftercallLayout", isChecked).apply();
            }
        });
        aftercallWrapper.addView(newAftercallLayout);
        serverLayout.addView(aftercallWrapper);
        serverLayout.addView(drawSeparator());


        LinearLayout emailWrapper = new LinearLayout(getContext());
        emailWrapper.setOrientation(LinearLayout.HORIZONTAL);

        final CheckBox emailEnabledCheckbox = new CheckBox(getContext());
        emailEnabledCheckbox.setChecked(config.isSupportEmailEnabled());
        emailEnabledCheckbox.setText("Support Email enabled");
        emailEnabledCheckbox.setTextColor(Color.BLACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            emailEnabledCheckbox.setButtonTintList(new ColorStateList(
                    new int[][] { new int[]{0}, new int[]{1} },
                    new int[] {Color.DKGRAY, Color.DKGRAY}
            ));
        }
        emailEnabledCheckbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Passes the checkbox state together with a fixed address, so turning support on
                // always uses that address.
                Calldorado.enableSettingsSupport(context, isChecked, "test@mail.example");
            }
        });
        emailWrapper.addView(emailEnabledCheckbox);
        serverLayout.addView(emailWrapper);
        serverLayout.addView(drawSeparator());

        LinearLayout stagingWrapper = new LinearLayout(getContext());
        stagingWrapper.setOrientation(LinearLayout.HORIZONTAL);

        final CheckBox stagingCb = new CheckBox(getContext());
        stagingCb.setChecked(config.isStaging());
        stagingCb.setTextColor(Color.BLACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            stagingCb.setButtonTintList(new ColorStateList(
                    new int[][] { new int[]{0}, new int[]{1} },
                    new int[] {Color.DKGRAY, Color.DKGRAY}
            ));
        }
        // The label names the environment you would switch to: a checked box (staging) offers
        // production, and an unchecked one offers staging.
        stagingCb.setText(stagingCb.isChecked() ? "Switch to production" : "Switch to staging");
        stagingCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Kept so onPasswordRejected can put this same listener back after reverting the
                // box without triggering it.
                final CompoundButton.OnCheckedChangeListener stagingListener = this;
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Restricted");
                builder.setMessage("Enter the password");
                final EditText input = new EditText(getContext());
                builder.setView(input);

                // Define callback for the two possible actions (ok and cancel)
                final PasswordCallback callback = new PasswordCallback() {
                    @Override
                    public final void onPasswordAccepted() {
                        // The box already holds isChecked from the user's tap, so this call does
                        // not change the state and does not fire the listener again.
                        stagingCb.setChecked(isChecked);
                        stagingCb.setText(isChecked ? "Switch to production" : "Switch to staging");
                        config.setStaging(isChecked);
                        // Sets the static server URL and the stats URL on the config for the
                        // selected environment. Marking the server as unsynced makes the next sync
                        // treat the switch as a change.
                        CalldoradoApplication.serverUrl = isChecked
                                ? "https://staging-traffic.example" : "https://traffic.example";
                        config.setStatsUrl(isChecked
                                ? "https://staging-traffic.example" : "https://stats.example/r/Report.ashx");
                        config.setServerSynced(false);
                    }

                    @Override
                    public final void onPasswordRejected() {
                        // The listener is detached around setChecked, because otherwise the revert
                        // would fire this listener and open another password dialog.
                        stagingCb.setOnCheckedChangeListener(null);
                        stagingCb.setChecked(!isChecked);
                        stagingCb.setOnCheckedChangeListener(stagingListener);
                    }
                };

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // An empty entry is rejected before any comparison. A non-empty entry has
                        // to equal the current date, formatted when OK is pressed, for the change
                        // to be accepted.
                        String password = input.getText().toString();
                        if (!TextUtils.isEmpty(password)) {
                            // The expected password is the current date in the ddMMEyy format
                            StringBuilder sb = new StringBuilder();
                            sb.append(new SimpleDateFormat("ddMMEyy").format(new Date()));
                            if (sb.toString().equals(password)) {
                                Toast.makeText(getContext(), "Match!", Toast.LENGTH_SHORT).show();
                                if (callback != null) {
                                    callback.onPasswordAccepted();
                                }
                            } else {
                                Toast.makeText(getContext(), "Wrong no match", Toast.LENGTH_SHORT).show();
                                if (callback != null) {
                                    callback.onPasswordRejected();
                                }
                            }
                        } else {
                            Toast.makeText(getContext(), "Wrong empty", Toast.LENGTH_SHORT).show();
                            if (callback != null) {
                                callback.onPasswordRejected();
                            }
                        }
                    }
                });
                // Dismissing the dialog by back press or an outside tap goes through onCancel,
                // which rejects the change and reverts the checkbox just like a wrong password.
                builder.setCancelable(true);
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public final void onCancel(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onPasswordRejected();
                        }
                    }
                });
                builder.show();
            }
        });
        stagingWrapper.addView(stagingCb);
        serverLayout.addView(stagingWrapper);
        serverLayout.addView(drawSeparator());

        LinearLayout demoModeWrapper = new LinearLayout(getContext());
        demoModeWrapper.setOrientation(LinearLayout.HORIZONTAL);

        final CheckBox demoCb = new CheckBox(getContext());
        demoCb.setChecked(config.isDemoMode());
        demoCb.setText("Demo mode ");
        demoCb.setTextColor(Color.BLACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            demoCb.setButtonTintList(new ColorStateList(
                    new int[][]{new int[]{0}, new int[]{1}},
                    new int[]{Color.DKGRAY, Color.DKGRAY}
            ));
        }
        demoCb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The demo flag is stored first, and then the debug time and ad loading are
                // changed to match the new state.
                config.setDemoMode(isChecked);
                if (isChecked) {
                    // Demo mode on: refresh the ads and trigger the ad loading 20 times
                    config.setDebugTime(-1);
                    CalldoradoApplication.getInstance(context).getAdCache().refresh(config);
                    // Starts ad loading twenty times in a row. From Oreo on this goes through the
                    // job service and before that through the plain service, both using the same
                    // REBOOT_INTENT reason.
                    for (int i = 0; i < 20; i++) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AdLoadingJobService.start(context, "REBOOT_INTENT");
                        } else {
                            AdLoadingService.start(context, "REBOOT_INTENT");
                        }
                    }

                } else {
                    // Demo mode off: reset and, before Lollipop, bind to AdLoadingService to reload
                    config.setDebugTime(0);
                    // Only devices below Lollipop bind to the ad loading service; newer devices
                    // just log and rely on the debug time reset to 0.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        Intent intent = new Intent(context, AdLoadingService.class);
                        context.bindService(intent, new ServiceConnection() {
                            @Override
                            public final void onServiceConnected(ComponentName className, IBinder service) {
                                DebugLog.log(TAG, "binding to AdLoadingService to set debug time");
                                // DebugActivity.serviceBound tracks the binding so other debug
                                // code can see it. The cache is cleared before the refresh so ads
                                // loaded in demo mode are discarded.
                                DebugActivity.serviceBound = true;
                                CalldoradoApplication.getInstance(context).getAdCache().clear();
                                CalldoradoApplication.getInstance(context).getAdCache().refresh(config);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AdLoadingJobService.start(context, "REBOOT_INTENT");
                                } else {
                                    AdLoadingService.start(context, "REBOOT_INTENT");
                                    // After starting the service, this branch unbinds at once, so
                                    // the binding exists only long enough to run this callback.
                                    context.unbindService(this);
                                }
                            }

                            @Override
                            public final void onServiceDisconnected(ComponentName className) {
                                DebugActivity.serviceBound = false;
                                DebugLog.log(TAG, "unbinding from AdLoadingService");
                            }
                        }, Context.BIND_AUTO_CREATE);
                    } else {
                        DebugLog.log(TAG, "Nothing in demo-mode when above lollipop here");
                    }
                }
            }
        });
        demoModeWrapper.addView(demoCb);
        serverLayout.addView(demoModeWrapper);
        serverLayout.addView(drawSeparator());

        LinearLayout cloudwebTimeoutWrapper = new LinearLayout(getContext());
        cloudwebTimeoutWrapper.setOrientation(LinearLayout.HORIZONTAL);

        final CheckBox cloudwebTimeout = new CheckBox(getContext());
        cloudwebTimeout.setChecked(config.isDelayedResponse());
        cloudwebTimeout.setText("Delayed response ");
        cloudwebTimeout.setTextColor(Color.BLACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            cloudwebTimeout.setButtonTintList(new ColorStateList(
                    new int[][]{new int[]{0}, new int[]{1}},
                    new int[]{Color.DKGRAY, Color.DKGRAY}
            ));
        }
        cloudwebTimeout.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton remoteConfigSwitch, final boolean isCheckedAfter) {
                // Flips the stored flag instead of copying isCheckedAfter, so the checkbox and the
                // config stay in step only while they start out equal.
                config.setDelayedResponse(!config.isDelayedResponse());
            }
        });
        cloudwebTimeoutWrapper.addView(cloudwebTimeout);
        serverLayout.addView(cloudwebTimeoutWrapper);
        serverLayout.addView(drawSeparator());

        // FANLAYOUTS
        serverLayout.addView(createFanLayout());
        serverLayout.addView(drawSeparator());

        // FAN Zones
        serverLayout.addView(createZoneLayout());
        serverLayout.addView(drawSeparator());

        // Dump of the current client config
        final TextView presetTmnText = new TextView(context);
        presetTmnText.setTextColor(Color.BLACK);
        // Shows a snapshot of the config taken when the page was built; later changes made with
        // the controls above are not reflected until the view is rebuilt.
        presetTmnText.setText(config.toString());
        serverLayout.addView(presetTmnText);

        scrollView.addView(serverLayout);
        return scrollView;
    }


    /**
     * Puts the page name into the arguments under PAGE_NAME_KEY; the value matches what
     * getFragmentName returns.
     */
    public static ServerFragment newInstance() {

        Bundle args = new Bundle();
        args.putString("PAGE_NAME_KEY", "Server");

        ServerFragment fragment = new ServerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentName() {
        return "Server";
    }

    @Override
    public void onPageSelected() {

    }


    /**
     * @return a view with content describing the third party conditions as set by the server,
     * the client and the install protection
     */

    private View createConditionsView() {
        // Builds a three-section text showing, for each of Tutela, Tenjin and P3, the server
        // switch, whether the user accepted the condition, and the install protection result. Any
        // failure is rethrown unchecked through sneakyThrow, so this method declares no
        // exceptions.
        try {
            TextView conditionsTextview = new TextView(context);
            conditionsTextview.setTextColor(Color.BLACK);

            String reflectedValue;

            StringBuilder sb = new StringBuilder();

            Class<?> WowClass = null;
            try {
                // The class name and the method name are both produced by decodeString from
                // entries in encodedBytes. The method is looked up with no parameter types and
                // invoked on context, and its result is cast to String.
                byte first = encodedBytes[38];
                WowClass = Class.forName(decodeString(first, first, (byte) (first - 1)));
                byte second = (byte) (encodedBytes[5] - 1);
                reflectedValue = (String) WowClass.getMethod(decodeString(second, second,
                    (byte) -encodedBytes[4]), new Class[0]).invoke(context);
            }
            catch (Throwable th) {
                // Reflection wraps exceptions thrown by the invoked method. Rethrowing the cause
                // when there is one surfaces the original exception rather than the wrapper.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // True only when the reflected value equals the install protection value stored in the
            // config. It drives the Tutela and P3 lines of the last section.
            boolean wowBool = reflectedValue.equals(config.getInstallProtectionValue());

            sb.append("3rd party default conditions:\n").append("\n");
            sb.append("FROM SERVER (remote switch)\n");
            sb.append("Tutela: ").append(config.isTutelaEnabled()).append("\n");
            sb.append("Tenjin: ").append(config.isTenjinEnabled()).append("\n");
            sb.append("P3: ").append(config.isP3Enabled()).append("\n");
            sb.append("\n");
            sb.append("FROM CLIENT (accepted by user)\n");
            // Each accepted flag is computed by Util.isAccepted from the config's
            // accepted-conditions value and that provider's condition key.
            sb.append("Tutela: ").append(Util.isAccepted(config.getAcceptedConditions(), config.getTutelaConditionKey())).append("\n");
            sb.append("Tenjin: ").append(Util.isAccepted(config.getAcceptedConditions(), config.getTenjinConditionKey())).append("\n");
            sb.append("P3: ").append(Util.isAccepted(config.getAcceptedConditions(), config.getP3ConditionKey())).append("\n");
            sb.append("\n");
            sb.append("FROM INSTALL PROTECTION (first wins)\n");
            sb.append("Tutela: ").append(wowBool).append("\n");
            // The Tenjin line of the install protection section is fixed to true and does not
            // depend on the reflected comparison.
            sb.append("Tenjin: ").append(true).append("\n");
            sb.append("P3: ").append(wowBool);
            conditionsTextview.setText(sb.toString());
            return conditionsTextview;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Adds a title followed by five 40dp buttons labelled 0 to 4. The button whose index equals
     * the config's FAN layout is shown in green, and the others in white.
     */
    private LinearLayout createFanLayout() {
        LinearLayout fanwrapper = new LinearLayout(context);
        fanwrapper.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        fanwrapper.setOrientation(LinearLayout.HORIZONTAL);

        LayoutParams fantitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView fanLayoutTitle = new TextView(context);
        fanLayoutTitle.setLayoutParams(fantitleParams);
        fanLayoutTitle.setText("FAN Layout: ");
        fanLayoutTitle.setTextColor(Color.BLACK);
        fanwrapper.addView(fanLayoutTitle);
        for (int i = 0; i < 5; i++) {

            LayoutParams fanButtonParams = new LayoutParams(Util.dpToPx(context, 40), ViewGroup.LayoutParams.WRAP_CONTENT);

            // Read again on every loop pass, so all five buttons compare against the same stored
            // value as long as nothing changes it during the build.
            int currentFANLayout = CalldoradoApplication.getInstance(context).getClientConfig().getFanLayout();

            final Button fanButton = new Button(context);

            fanButton.setLayoutParams(fanButtonParams);
            fanButton.setText(String.valueOf(i));

            if (currentFANLayout == i) {
                fanButton.setTextColor(Color.GREEN);
            } else {
                fanButton.setTextColor(Color.WHITE);
            }


            // Copies the loop index into a final local so the click listener can store that
            // button's number as the new FAN layout.
            final int finalCurrentFANLayout = i;
            fanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Every stored button is set back to white, then the clicked one is set to
                    // green, which keeps exactly one highlighted. The null checks cover clicks
                    // that arrive before all five fields are assigned.
                    if (fanButton0 != null)
                        fanButton0.setTextColor(Color.WHITE);
                    if (fanButton1 != null)
                        fanButton1.setTextColor(Color.WHITE);
                    if (fanButton2 != null)
                        fanButton2.setTextColor(Color.WHITE);
                    if (fanButton3 != null)
                        fanButton3.setTextColor(Color.WHITE);
                    if (fanButton4 != null)
                        fanButton4.setTextColor(Color.WHITE);
                    fanButton.setTextColor(Color.GREEN);
                    CalldoradoApplication.getInstance(context).getClientConfig().setFanLayout(finalCurrentFANLayout);
                }
            });

            // Stores the button in its matching field so the listeners of the other buttons can
            // reach it.
            switch (i) {
                case 0:
                    fanButton0 = (Button) fanButton;
                    break;
                case 1:
                    fanButton1 = (Button) fanButton;
                    break;
                case 2:
                    fanButton2 = (Button) fanButton;
                    break;
                case 3:
                    fanButton3 = (Button) fanButton;
                    break;
                case 4:
                    fanButton4 = (Button) fanButton;
                    break;
            }

            fanwrapper.addView(fanButton);
        }

        return fanwrapper;
    }

    /**
     * Works the same way as createFanLayout, but with six buttons labelled 0 to 5 bound to the
     * config's FAN zone instead of its FAN layout.
     */
    private LinearLayout createZoneLayout() {
        LinearLayout fanwrapper = new LinearLayout(context);
        fanwrapper.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        fanwrapper.setOrientation(LinearLayout.HORIZONTAL);

        LayoutParams fantitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView fanLayoutTitle = new TextView(context);
        fanLayoutTitle.setLayoutParams(fantitleParams);
        fanLayoutTitle.setText("FAN Zones: ");
        fanLayoutTitle.setTextColor(Color.BLACK);
        fanwrapper.addView(fanLayoutTitle);
        for (int i = 0; i < 6; i++) {

            LayoutParams fanButtonParams = new LayoutParams(Util.dpToPx(context, 40), ViewGroup.LayoutParams.WRAP_CONTENT);

            int currentZoneLayout = CalldoradoApplication.getInstance(context).getClientConfig().getFanZone();

            final Button zoneButton = new Button(context);

            zoneButton.setLayoutParams(fanButtonParams);
            zoneButton.setText(String.valueOf(i));

            if (currentZoneLayout == i) {
                zoneButton.setTextColor(Color.GREEN);
            } else {
                zoneButton.setTextColor(Color.WHITE);
            }


            // Final copy of the index, which the listener writes as the new FAN zone.
            final int finalCurrentZoneLayout = i;
            zoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Sets all six zone buttons back to white before highlighting the clicked one,
                    // so only one zone is shown as selected.
                    if (zoneButton0 != null)
                        zoneButton0.setTextColor(Color.WHITE);
                    if (zoneButton1 != null)
                        zoneButton1.setTextColor(Color.WHITE);
                    if (zoneButton2 != null)
                        zoneButton2.setTextColor(Color.WHITE);
                    if (zoneButton3 != null)
                        zoneButton3.setTextColor(Color.WHITE);
                    if (zoneButton4 != null)
                        zoneButton4.setTextColor(Color.WHITE);
                    if (zoneButton5 != null)
                        zoneButton5.setTextColor(Color.WHITE);
                    zoneButton.setTextColor(Color.GREEN);
                    CalldoradoApplication.getInstance(context).getClientConfig().setFanZone(finalCurrentZoneLayout);
                }
            });

            switch (i) {
                case 0:
                    zoneButton0 = (Button) zoneButton;
                    break;
                case 1:
                    zoneButton1 = (Button) zoneButton;
                    break;
                case 2:
                    zoneButton2 = (Button) zoneButton;
                    break;
                case 3:
                    zoneButton3 = (Button) zoneButton;
                    break;
                case 4:
                    zoneButton4 = (Button) zoneButton;
                    break;
                case 5:
                    zoneButton5 = (Button) zoneButton;
                    break;
            }

            fanwrapper.addView(zoneButton);
        }

        return fanwrapper;
    }
    /**
     * Set once by the static initialiser and read by decodeString and createConditionsView.
     */
    private static byte[] encodedBytes;
    private static int stringKey;

    // Builds a string from the offsets stored in encodedBytes
    private static String decodeString(short lengthKey, int charKey, byte indexKey) {
        int index = indexKey + 4;
        int value = charKey * 6 + 97;
        int length = 23 - lengthKey * 9;
        byte[] source = encodedBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        // When the table is null, the first value is adjusted using the index instead; either way
        // filling starts at position 0.
        if (source == null) {
            value = index + -value - 8;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Writing before the end check means the loop fills positions 0 through last inclusive
            // and returns straight after writing the final byte.
            result[position] = (byte) value;
            index++;
            if (position == last) {
                // This String constructor sets the high byte of each char to 0, so each char is
                // the low eight bits of the stored byte.
                return new String(result, 0);
            }
            position++;
            value = value + -source[index] - 8;
        }
    }

    /**
     * Fills the table that decodeString reads and sets stringKey; it runs from the static block,
     * so both are ready before any instance is used.
     */
    private static void initEncodedBytes() {
        encodedBytes = new byte[]{ 30, 26, -91, -35,
            -21, 2, -22, -5, -2, -3, 46, -61, -20,
            -7, -14, 7, -17, -14, 62, -29, -52,
            -7, -14, 7, -27, -4, -6, -23, 28,
            -25, -10, -16, 2, -14, -6, 15, -27,
            -20, 0 };
        stringKey = 96;
    }

    static {
        initEncodedBytes();
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable, checked or not, is rethrown
     * unchanged without being declared. The RuntimeException return type lets callers write throw
     * sneakyThrow(t) so the compiler accepts that the method ends there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }


    /**
     * Used by the staging password dialog: accepting applies the requested environment, and
     * rejecting reverts the checkbox without firing its listener.
     */
    interface PasswordCallback {
        void onPasswordAccepted();

        void onPasswordRejected();

    }
}
