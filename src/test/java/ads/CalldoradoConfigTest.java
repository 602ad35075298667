/*
 * Checks that ServerConfig takes the JSON keys it is given and keeps defaults for the rest, and
 * that CardIconConfig lets stored icon overrides replace built-in icons card by card.
 */
package ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.calldorado.CalldoradoApplication;
import com.calldorado.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's server config and card icon rules, as the tree's copies of them read their input. */
@RunWith(RobolectricTestRunner.class)
public class CalldoradoConfigTest {

    @Test
    public void serverConfigReadsTheKeysGivenAndKeepsItsDefaultsForTheRest() throws Exception {
        // "calltime" holds text where a number belongs; parsing must still not throw.
        ServerConfig config = ServerConfig.fromJson(new JSONObject()
                .put("wic-pager-items", "sms,reminder")
                .put("calltime", "not a number"));

        assertEquals("sms,reminder", config.getWicPagerItems());
        // Neither this key nor the one below was given, so both must show their defaults.
        assertEquals("native,cards,sms,native,reminder,more", config.getAftercallPagerItems());
        assertEquals(-1, (int) config.getRet());
    }

    @Test
    public void cardIconOverridesWinOverTheBuiltInIconsAndABadValueSkipsOnlyItsCard() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the overrides are stored before CardIconConfig is built.
        context.getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE).edit()
                .putString("customIconJson", "{\"AddressCard\":5,\"SummaryCard\":-1,\"GreetingsCard\":\"x\"}")
                .commit();

        CardIconConfig icons = new CardIconConfig(CalldoradoApplication.g(context).d);

        assertEquals(5, icons.getAddressIcon());
        assertEquals(-1, icons.getSummaryIcon());
        // "x" is no icon id, so only the greetings card falls back to its built-in drawable, while
        // -1 is kept as given.
        assertEquals(R.drawable.cdo_ic_greetings, icons.getGreetingsIcon());
    }
}
