/*
 * Keeps six booleans in one private preferences file, one key per plan. Both getter families read
 * the same key, so a write made through a setter shows in either name.
 */
package engine.app.inapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored entitlements, one key per plan. The plans screen writes them as set/is...Purchased and
 * Slave reads the same keys as is...Subscribed (pro is the ads-free purchase).
 */
public class BillingPreference {
    /**
     * These key names are the stored identity of each entitlement; renaming one makes purchases
     * already stored read as not owned.
     */
    private static final String WEEKLY = "_weekly_purchased";
    private static final String MONTHLY = "_monthly_purchased";
    private static final String QUARTERLY = "_quarterly_purchased";
    private static final String HALF_YEAR = "_half_year_purchased";
    private static final String YEARLY = "_yearly_purchased";
    private static final String PRO = "_pro_purchased";

    private final SharedPreferences preferences;

    public BillingPreference(Context context) {
        preferences = context.getSharedPreferences("engine_billing_preferences", Context.MODE_PRIVATE);
    }

    private void set(String key, boolean value) {
        // commit writes synchronously, so a value set just before the app restarts is already on
        // disk.
        preferences.edit().putBoolean(key, value).commit();
    }

    private boolean get(String key) {
        // A key never written reads false, so a fresh install owns no plan.
        return preferences.getBoolean(key, false);
    }

    public void setWeeklyPurchased(boolean value) { set(WEEKLY, value); }
    public void setMonthlyPurchased(boolean value) { set(MONTHLY, value); }
    public void setQuarterlyPurchased(boolean value) { set(QUARTERLY, value); }
    public void setHalfYearPurchased(boolean value) { set(HALF_YEAR, value); }
    public void setYearlyPurchased(boolean value) { set(YEARLY, value); }
    public void setProPurchased(boolean value) { set(PRO, value); }

    public boolean isWeeklyPurchased() { return get(WEEKLY); }
    public boolean isMonthlyPurchased() { return get(MONTHLY); }
    public boolean isQuarterlyPurchased() { return get(QUARTERLY); }
    public boolean isHalfYearPurchased() { return get(HALF_YEAR); }
    public boolean isYearlyPurchased() { return get(YEARLY); }
    public boolean isProPurchased() { return get(PRO); }

    public boolean isWeeklySubscribed() { return get(WEEKLY); }
    public boolean isMonthlySubscribed() { return get(MONTHLY); }
    public boolean isQuarterlySubscribed() { return get(QUARTERLY); }
    public boolean isHalfYearlySubscribed() { return get(HALF_YEAR); }
    public boolean isYearlySubscribed() { return get(YEARLY); }
    public boolean isAdsFreePurchased() { return get(PRO); }
}
