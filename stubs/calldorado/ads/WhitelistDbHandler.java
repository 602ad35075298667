/*
 * Stand-in for the Calldorado SDK's white- and blacklist store (SDK internals, not served): both lists in memory;
 * the SDK's screen that fills them is not rebuilt, so they are empty.
 */
package ads;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class WhitelistDbHandler {
    private static WhitelistDbHandler instance;
    private final Set<String> whitelist = new HashSet<>();
    private final Set<String> blacklist = new HashSet<>();

    public static synchronized WhitelistDbHandler getInstance(Context context) {
        if (instance == null) {
            instance = new WhitelistDbHandler();
        }
        return instance;
    }

    /**
     * With whitelist true: whether the number is NOT on the whitelist (so it is to be blocked).
     * With whitelist false: whether the number is on the blacklist.
     */
    public boolean checkWhitelist(Context context, String prefix, String number, boolean whitelist) {
        String key = prefix + ":" + number;
        return whitelist ? !this.whitelist.contains(key) : blacklist.contains(key);
    }
}
