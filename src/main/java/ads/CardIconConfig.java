/*
 * Keeps, for each after-call card and action, a pair of drawable ids: a built-in default and an
 * optional override. The constructor fills the overrides from a JSON string held in the supplied
 * Configs, and the setters can change them later. toJson writes the overrides back under the same
 * keys that applyJson reads. Every getter goes through resolveValue, which chooses between
 * override and default using a flag read from Configs at call time, so changing that flag changes
 * what later getters return.
 */
package ads;

import android.text.TextUtils;

import com.calldorado.android.R;
import com.calldorado.configs.Configs;
import com.calldorado.configs.L1y;

import org.json.JSONException;
import org.json.JSONObject;

public class CardIconConfig {
    /**
     * Slot 0 holds the default drawable and is never written; slot 1 holds the override, where 0
     * means none. Every field below uses the same two-slot layout.
     */
    private int [] greetingsIcon = new int[]{R.drawable.cdo_ic_greetings, 0};

    private int [] summaryIcon = new int[]{R.drawable.cdo_ic_calll_summary, 0};

    private int [] addressIcon = new int[]{R.drawable.cdo_ic_map, 0};

    private int [] alternativeBusinessIcon = new int[]{R.drawable.cdo_ic_business, 0};

    private int [] missedCallIcon = new int[]{R.drawable.cdo_ic_missed_call_card, 0};

    private int [] emailIcon = new int[]{R.drawable.cdo_ic_email, 0};

    private int [] historyIcon = new int[]{R.drawable.cdo_ic_historical_facts, 0};

    private int [] rateBusinessIcon = new int[]{R.drawable.cdo_ic_rate, 0};

    private int [] helpIcon = new int[]{R.drawable.cdo_ic_help, 0};

    private int [] searchIcon = new int[]{R.drawable.cdo_ic_search, 0};

    private int [] warnIcon = new int[]{R.drawable.cdo_ic_warn, 0};

    private int [] favouriteIcon = new int[]{R.drawable.cdo_ic_favourite, 0};

    /**
     * quotesIcon has no JSON key, no setter and no toJson entry, so its override stays 0 and
     * getQuotesIcon returns the default drawable in every case.
     */
    private int [] quotesIcon = new int[]{R.drawable.cdo_ic_quotes, 0};

    /**
     * The action slots have 0 as their default, so with no override their getters return 0 rather
     * than a drawable.
     */
    private int[] callAction = new int[]{0, 0};

    private int[] saveContactAction = new int[]{0, 0};

    private int[] editContactAction = new int[]{0, 0};

    private int[] messageAction = new int[]{0, 0};

    private int[] quickMessageAction = new int[]{0, 0};

    private int[] settingsAction = new int[]{0, 0};

    /**
     * Unlike the other actions, this one has a default drawable, so it resolves to the badge when
     * no override is set.
     */
    private int[] backToAftercallAction = new int[]{R.drawable.cdo_ic_badge, 0};

    /**
     * Kept so resolveValue can read its flag on each call instead of fixing the choice at
     * construction.
     */
    private Configs configs;

    public CardIconConfig(Configs configs) {
        // The override JSON is the string field g of configs.b(). A null or empty string skips
        // parsing and leaves every override at 0.
        L1y customIconConfig = configs.b();
        AdLog.d("L1y", "getCustomIconJson()");
        final String customizationJson = customIconConfig.g;
        AdLog.i("IconCustomization",customizationJson);
        if (!TextUtils.isEmpty(customizationJson)) {
            try {
                // A malformed string throws here and is only printed, so every slot keeps its
                // default and no override is applied.
                applyJson(new JSONObject(customizationJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Assigned after applyJson. This order works because applyJson only writes array slots and
        // never calls resolveValue.
        this.configs = configs;
    }

    /**
     * Each key has its own try, so a bad value such as a non-numeric string leaves only that slot
     * unchanged while later keys still apply. Absent keys keep their current override. getInt
     * coerces numeric strings and truncates doubles, so "12" gives 12 and 3.7 gives 3.
     */
    private void applyJson(JSONObject jsonObject) {
        try {
            if (jsonObject.has("GreetingsCard")) {
                // An explicit 0 here clears the override, because resolveValue treats 0 as "use
                // the default". The same holds for every key below.
                greetingsIcon[1] = jsonObject.getInt("GreetingsCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject.has("SummaryCard")) {
                summaryIcon[1] = jsonObject.getInt("SummaryCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject.has("AddressCard")) {
                addressIcon[1] = jsonObject.getInt("AddressCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject.has("AlternativeBusinessCard")) {
                alternativeBusinessIcon[1] = jsonObject.getInt("AlternativeBusinessCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject.has("MissedCallCard")) {
                missedCallIcon[1] = jsonObject.getInt("MissedCallCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject.has("EmailCard")) {
                emailIcon[1] = jsonObject.getInt("EmailCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject.has("HistoryCard")) {
                historyIcon[1] = jsonObject.getInt("HistoryCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject.has("RateBusinessCard")) {
                rateBusinessIcon[1] = jsonObject.getInt("RateBusinessCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject.has("HelpUsIdentifyCard")) {
                helpIcon[1] = jsonObject.getInt("HelpUsIdentifyCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject.has("SearchOnGoogleCard")) {
                searchIcon[1] = jsonObject.getInt("SearchOnGoogleCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject.has("WarnYourFriendsCard")) {
                warnIcon[1] = jsonObject.getInt("WarnYourFriendsCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject.has("FavouriteCard")) {
                favouriteIcon[1] = jsonObject.getInt("FavouriteCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // From here on the keys fill action slots, whose defaults are 0 except
            // BackToAftercallAction.
            if (jsonObject.has("CallAction")) {
                callAction[1] = jsonObject.getInt("CallAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject.has("SaveContactAction")) {
                saveContactAction[1] = jsonObject.getInt("SaveContactAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject.has("EditContactAction")) {
                editContactAction[1] = jsonObject.getInt("EditContactAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject.has("MessageAction")) {
                messageAction[1] = jsonObject.getInt("MessageAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject.has("QuickMessageAction")) {
                quickMessageAction[1] = jsonObject.getInt("QuickMessageAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject.has("SettingsAction")) {
                settingsAction[1] = jsonObject.getInt("SettingsAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject.has("BackToAftercallAction")) {
                backToAftercallAction[1] = jsonObject.getInt("BackToAftercallAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like every getter here, returns the resolved id, not the raw override.
     */
    public int getRateBusinessIcon() {
        return resolveValue(rateBusinessIcon);
    }

    /**
     * With no way to set an override, this always resolves to the quotes drawable.
     */
    public int getQuotesIcon() {
        return resolveValue(quotesIcon);
    }

    /**
     * Setters write only slot 1. Passing 0 restores the default, and any value is ignored while
     * configs.e().d0 is true.
     */
    public void setEmailIcon(int emailIcon) {
        this.emailIcon[1] = emailIcon;
    }

    public int getMissedCallIcon() {
        return resolveValue(missedCallIcon);
    }

    public void setRateBusinessIcon(int rateBusinessIcon) {
        this.rateBusinessIcon[1] = rateBusinessIcon;
    }

    public int getGreetingsIcon() {
        return resolveValue(greetingsIcon);
    }

    public void setAlternativeBusinessIcon(int alternativeBusinessIcon) {
        this.alternativeBusinessIcon[1] = alternativeBusinessIcon;
    }

    public void setWarnIcon(int warnIcon) {
        this.warnIcon[1] = warnIcon;
    }

    public void setHistoryIcon(int historyIcon) {
        this.historyIcon[1] = historyIcon;
    }

    public void setEditContactAction(int editContactAction) {
        this.editContactAction[1] = editContactAction;
    }

    public int getHistoryIcon() {
        return resolveValue(historyIcon);
    }

    public int getSaveContactAction() {
        return resolveValue(saveContactAction);
    }

    public int getWarnIcon() {
        return resolveValue(warnIcon);
    }

    public void setGreetingsIcon(int greetingsIcon) {
        this.greetingsIcon[1] = greetingsIcon;
    }

    /**
     * Writes the raw overrides, not the resolved values, under the same keys applyJson reads.
     * Feeding the result to applyJson on another instance therefore reproduces the same overrides.
     * Unset slots are written as 0, which applyJson reads back as "no override". quotesIcon is not
     * included.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each put has its own try, mirroring applyJson, so one failure does not drop the
            // remaining keys.
            jsonObject.put("GreetingsCard", greetingsIcon[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("SummaryCard", summaryIcon[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("AddressCard", addressIcon[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("AlternativeBusinessCard", alternativeBusinessIcon[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("MissedCallCard", missedCallIcon[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("EmailCard", emailIcon[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("HistoryCard", historyIcon[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("RateBusinessCard", rateBusinessIcon[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("HelpUsIdentifyCard", helpIcon[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("SearchOnGoogleCard", searchIcon[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("WarnYourFriendsCard", warnIcon[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("FavouriteCard", favouriteIcon[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("CallAction", callAction[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("SaveContactAction", saveContactAction[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("EditContactAction", editContactAction[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("MessageAction", messageAction[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("QuickMessageAction", quickMessageAction[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("SettingsAction", settingsAction[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("BackToAftercallAction", backToAftercallAction[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void setSummaryIcon(int summaryIcon) {
        this.summaryIcon[1] = summaryIcon;
    }

    public int getSummaryIcon() {
        return resolveValue(summaryIcon);
    }

    public void setCallAction(int callAction) {
        this.callAction[1] = callAction;
    }

    public void setBackToAftercallAction(int backToAftercallAction) {
        this.backToAftercallAction[1] = backToAftercallAction;
    }

    public void setMissedCallIcon(int missedCallIcon) {
        this.missedCallIcon[1] = missedCallIcon;
    }

    public void setSearchIcon(int searchIcon) {
        this.searchIcon[1] = searchIcon;
    }

    public void setSaveContactAction(int saveContactAction) {
        this.saveContactAction[1] = saveContactAction;
    }

    public int getEmailIcon() {
        return resolveValue(emailIcon);
    }

    public void setQuickMessageAction(int quickMessageAction) {
        this.quickMessageAction[1] = quickMessageAction;
    }

    public int getQuickMessageAction() {
        return resolveValue(quickMessageAction);
    }

    public void setHelpIcon(int helpIcon) {
        this.helpIcon[1] = helpIcon;
    }

    public int getAlternativeBusinessIcon() {
        return resolveValue(alternativeBusinessIcon);
    }

    public int getSettingsAction() {
        return resolveValue(settingsAction);
    }

    public int getHelpIcon() {
        return resolveValue(helpIcon);
    }

    public int getEditContactAction() {
        return resolveValue(editContactAction);
    }

    public void setMessageAction(int messageAction) {
        this.messageAction[1] = messageAction;
    }

    public void setSettingsAction(int settingsAction) {
        this.settingsAction[1] = settingsAction;
    }

    public int getFavouriteIcon() {
        return resolveValue(favouriteIcon);
    }

    public int getSearchIcon() {
        return resolveValue(searchIcon);
    }

    /**
     * Returns 0 unless an override is set, since this action has no default drawable.
     */
    public int getCallAction() {
        return resolveValue(callAction);
    }

    /**
     * Falls back to the badge drawable when no override is set.
     */
    public int getBackToAftercallAction() {
        return resolveValue(backToAftercallAction);

    }

    public int getMessageAction() {
        return resolveValue(messageAction);

    }

    /**
     * When configs.e().d0 is true, slot 0 wins even if an override exists. Otherwise a nonzero
     * override is returned and 0 falls back to slot 0. Example: after setHelpIcon(7), helpIcon
     * resolves to 7 with the flag false and to cdo_ic_help with it true; callAction with no
     * override resolves to 0 either way.
     */
    public int resolveValue(int [] array) {
        if (configs.e().d0) {
            return array[0];
        } else {
            if (array[1] != 0) {
                // -1 is returned unchanged, the same as any other nonzero override.
                if (array[1] == -1) {
                    return -1;
                }
                return array[1];
            } else {
                return array[0];
            }
        }
    }

    public void setAddressIcon(int addressIcon) {
        this.addressIcon[1] = addressIcon;
    }

    public int getAddressIcon() {
        return resolveValue(addressIcon);
    }
}
