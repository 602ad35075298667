/*
 * Opens the caller-ID SettingsActivity the way a user does, from the app's SettingActivity, then
 * presses its rows and checks switch states, stored settings, dialogs, permission requests and
 * started screens. Phone permissions are granted before each test. The conditions are accepted
 * only where a test calls acceptConditions. Each press idles the main looper, so posted listener
 * and dialog work has run before the assertions.
 */
package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calldorado.Calldorado;
import com.calldorado.CalldoradoApplication;
import com.calldorado.blocking.BlockActivity;
import com.calldorado.blocking.BlockDbHandler;
import com.calldorado.blocking.BlockFromContactsAdapter;
import com.calldorado.blocking.data_models.BlockContactObject;
import com.calldorado.ui.settings.SettingsActivity;
import com.zennolin.cleaner.screen.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowRoleManager;

import java.util.Collections;
import java.util.HashMap;

/** The caller-ID settings the app's settings screen opens, run by the SDK's hoisted listeners. */
@RunWith(RobolectricTestRunner.class)
public class CallerIdSettingsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the screens open with phone access already held.
        shadowOf(app).grantPermissions(SettingActivity.PHONE_PERMISSIONS);
    }

    private static void click(View view) {
        view.performClick();
        // Runs the work the press posted to the main thread, such as showing a dialog, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string; returns
     * null when none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private SettingsActivity openFromAppSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The button must start the SDK screen; its intent is then used to build that screen.
        click(settings.cdoManage);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
    }

    private static void acceptConditions(Context context) {
        HashMap<Calldorado.Condition, Boolean> conditions = new HashMap<>();
        conditions.put(Calldorado.Condition.EULA, true);
        conditions.put(Calldorado.Condition.PRIVACY_POLICY, true);
        Calldorado.a(context, conditions);
    }

    @Test
    public void rowTogglesTheCallerIdSettingOnceTheConditionsAreAccepted() {
        acceptConditions(app);
        SettingsActivity screen = openFromAppSettings();
        // With the conditions accepted, the switch opens checked.
        assertTrue(screen.O0.isChecked());

        // The press goes to the switch's parent row, and both the switch and its stored value turn
        // off.
        click((View) screen.O0.getParent());
        assertFalse(screen.O0.isChecked());
        assertFalse(CalldoradoApplication.g(app).s().yCh());
        // A second row on the same screen behaves the same way.
        click((View) screen.P0.getParent());
        assertFalse(CalldoradoApplication.g(app).s().eIS());
        assertTrue(screen.g1);
    }

    @Test
    public void withoutTheConditionsTheSwitchFallsBackAndAcceptingThemIsOffered() {
        SettingsActivity screen = openFromAppSettings();
        // A change made in code is not a press: nothing is stored.
        screen.Q0.setChecked(false);
        assertTrue(CalldoradoApplication.g(app).s().L1y());

        // Without accepted conditions the press does not stick: the switch is back off and a
        // dialog offers the conditions.
        click((View) screen.R0.getParent());
        assertFalse(screen.R0.isChecked());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("UnknownCalls", shadowOf(dialog).getTitle().toString());
        // Accepting marks the EULA accepted both in the SDK and in the optin_prefs file, then asks
        // for permissions.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue(Calldorado.b(app).get(Calldorado.Condition.EULA));
        assertTrue(app.getSharedPreferences("optin_prefs", 0).getBoolean("optin_eula_accepted", false));
        // One permission missing (contacts) is enough to ask for all three.
        assertEquals(58, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals(3, shadowOf(screen).getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void callBlockingOpensOnceTheScreeningRoleIsHeldAndKeepsItsSettings() {
        SettingsActivity screen = openFromAppSettings();
        ShadowRoleManager roles = Shadow.extract(screen.getSystemService(RoleManager.class));
        // The role is available but not held, so pressing the row starts an activity for result
        // with request code 1988 instead of opening blocking.
        roles.addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        View blockingRow = withText(screen.Y, "Call blocking");
        click(blockingRow);
        assertEquals(1988, shadowOf(screen).getNextStartedActivityForResult().requestCode);

        // Once the role is held, the same row opens BlockActivity.
        roles.addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        click(blockingRow);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BlockActivity.class.getName(), next.getComponent().getClassName());

        BlockActivity blocking = Robolectric.buildActivity(BlockActivity.class, next).setup().get();
        // Presses the hidden-numbers row and the how-to-block row, each through the parent of its
        // inner view.
        click((View) blocking.s.hiddenNumbers.switchComponent.getParent());
        click((View) blocking.s.howToBlock.tvState.getParent());
        assertTrue(CalldoradoApplication.g(app).d.g().i);
        // The chosen method is saved as text and is also shown on the row.
        assertEquals("Mute", app.getSharedPreferences("calldorado_standin", 0).getString("howToBlock", null));
        assertEquals("Mute", blocking.s.howToBlock.tvState.getText().toString());
    }

    @Test
    public void tickingAContactWithNoStoredPrefixBlocksItsNumber() {
        // A contact with a null prefix, handed straight to the adapter without any screen.
        BlockFromContactsAdapter adapter = new BlockFromContactsAdapter(app,
                Collections.singletonList(new BlockContactObject("Ann", null, "12345678", false)));
        // getView with no recycled view and no parent builds the row; pressing it ticks the
        // contact.
        click(adapter.getView(0, null, null));
        // The query uses an empty prefix, so a null prefix must be stored as empty.
        assertTrue(BlockDbHandler.d(app).e("", "12345678"));
    }
}
