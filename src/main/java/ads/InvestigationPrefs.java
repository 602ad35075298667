/*
 * Static helpers for an investigation display. They store timestamps, a waterfall error string and
 * a network event list in SharedPreferences and format these values as text; they also build a
 * ScrollView for the layout. Timestamps go into the "investigation_prefs" file through
 * saveInvestigationTimestamp or saveInvestigationTime and are reset by clearInvestigationTime.
 * They are read back as clock text by getInvestigationValue or as a millisecond gap by
 * getTimeDiff. The network list is saved as its toString text in a separate file, and
 * loadNetworkList parses that text back field by field and returns it sorted.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.calldorado.ui.debug_dialog_items.model.NetworkModel;
import com.calldorado.ui.debug_dialog_items.model.NetworkModelList;
import com.calldorado.util.CustomizationUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class InvestigationPrefs {

    /**
     * Has no members; doNothing takes one as a parameter and ignores it.
     */
    public interface Marker {
    }

    static {
        new AtomicInteger(1);
    }

    /**
     * Built for a vertical LinearLayout. The width fills the parent, and a height of 0 with weight
     * 2 gives the view its weighted share of the leftover height. Margins of 20dp above and below
     * and 20dp of side padding are converted to pixels for the device density. Fill-viewport
     * stretches short content to the view's full height.
     */
    public static ScrollView createScrollView(Context context) {
        ScrollView sv = new ScrollView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, 0, 2);
        layoutParams.topMargin = CustomizationUtil.dpToPx(context, 20);
        layoutParams.bottomMargin = CustomizationUtil.dpToPx(context, 20);
        sv.setFillViewport(true);
        sv.setLayoutParams(layoutParams);
        sv.setPadding(CustomizationUtil.dpToPx(context, 20), 0, CustomizationUtil.dpToPx(context, 20), 0);

        return sv;
    }

    /**
     * Records the current wall-clock time in milliseconds under key, for getInvestigationValue and
     * getTimeDiff to read back.
     */
    public static void saveInvestigationTimestamp(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("investigation_prefs", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Only the list's toString text is stored. loadNetworkList depends on that text separating
     * entries with the word NetworkModel and on extractValue being able to find each field inside
     * it.
     */
    public static void saveNetworkList(Context context, NetworkModelList networkList) {
        SharedPreferences sp = context.getSharedPreferences("NETWORK_SHARED_PREFS", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("NETWORK_STORED_LIST_AS_STRING", networkList.toString());
        editor.apply();
    }

    public static void saveWaterfallError(Context context, String error) {
        SharedPreferences sp = context.getSharedPreferences("investigation_prefs", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("INVESTIGATION_KEY_WATERFALL_ERROR", error);
        editor.apply();
    }

    /**
     * Rebuilds a list from the saved text. When nothing is stored, it returns an empty list.
     */
    public static NetworkModelList loadNetworkList(Context context) {
        SharedPreferences sp = context.getSharedPreferences("NETWORK_SHARED_PREFS", 0);
        NetworkModelList networkList = new NetworkModelList();
        String totalNetworkModelsString = sp.getString("NETWORK_STORED_LIST_AS_STRING", null);
        NetworkModelList sortedNetworkList = new NetworkModelList();

        if (totalNetworkModelsString != null) {
            // Splitting on "NetworkModel" gives one chunk per stored entry. Empty chunks, such as
            // the one produced when the text begins with that word, are skipped by the isEmpty
            // check.
            String[] networkModels = totalNetworkModelsString.split("NetworkModel");
            AdLog.d(NetworkModelList.TAG, "totalNetworkModels= " + Arrays.toString(networkModels));
            NetworkModel networkModel;
            for (String networkModelAsString : networkModels) {
                AdLog.d(NetworkModelList.TAG, "Networkmodel before= " + networkModelAsString);
                if (!TextUtils.isEmpty(networkModelAsString)) {
                    String id = networkList.extractValue("id", networkModelAsString);
                    AdLog.d(NetworkModelList.TAG, "id=" + id);

                    String callbackType = networkList.extractValue("callbackType", networkModelAsString);
                    AdLog.d(NetworkModelList.TAG, "callbackType=" + callbackType);

                    String networkInfo = networkList.extractValue("networkInfo", networkModelAsString);
                    AdLog.d(NetworkModelList.TAG, "networkInfo=" + networkInfo);

                    String additionalInfo = networkList.extractValue("additionalInfo", networkModelAsString);
                    AdLog.d(NetworkModelList.TAG, "additionalInfo=" + additionalInfo);

                    String ts = networkList.extractValue("timestamp", networkModelAsString);
                    // A missing timestamp becomes 0. Non-numeric text makes Long.valueOf throw
                    // NumberFormatException, which propagates out of this method.
                    long timestamp = ts == null ? 0 : Long.valueOf(ts);
                    AdLog.d(NetworkModelList.TAG, "timestamp=" + timestamp);

                    // The literal text "null", compared case-insensitively, is turned back into a
                    // real null for both optional fields.
                    if (networkInfo.equalsIgnoreCase("null")) {
                        networkInfo = null;
                    }
                    if (additionalInfo.equalsIgnoreCase("null")) {
                        additionalInfo = null;
                    }

                    networkModel = new NetworkModel
                            (id, callbackType, networkInfo, additionalInfo, timestamp);
                    AdLog.d(NetworkModelList.TAG, "Networkmodel after= " + networkModel.toString());

                    sortedNetworkList.add(networkModel);
                }
            }
        }

        // The result is ordered by NetworkModelList's comparator, so callers never see the order
        // the entries were stored in.
        Collections.sort(sortedNetworkList, new NetworkModelList.NetworkModelComparator());

        return sortedNetworkList;
    }

    /**
     * Writes 0 instead of removing the key. getInvestigationValue shows 0 as "-", and getTimeDiff
     * treats 0 as a real start: with start cleared and end at 5000, it reports a 5000 ms diff.
     */
    public static void clearInvestigationTime(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("investigation_prefs", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, 0);
        editor.apply();
    }

    /**
     * Stores a caller-supplied time, so values such as -1 can be written. Only the network end key
     * gives -1 special display in getInvestigationValue.
     */
    public static void saveInvestigationTime(Context context, String key, long time) {
        SharedPreferences sp = context.getSharedPreferences("investigation_prefs", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, time);
        editor.apply();
    }

    /**
     * Uses its own preferences file, separate from the investigation values.
     */
    public static void saveDarkModeChecked(Context context, String key, boolean checked) {
        SharedPreferences sp = context.getSharedPreferences("dark_mode_default_checked", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, checked);
        editor.apply();
    }

    /**
     * Reads both keys with a default of 0 and returns end minus start. For example, start 1000 and
     * end 1250 give " (diff = 250 ms)", while an end earlier than the start gives "diff = - ".
     */
    public static String getTimeDiff(Context context, String startKey, String endKey) {
        long diff;
        SharedPreferences sp = context.getSharedPreferences("investigation_prefs", 0);
        long startTime = sp.getLong(startKey, 0);
        long endTime = sp.getLong(endKey, 0);
        diff = (endTime - startTime);

        if (diff < 0) {
            return "diff = - ";
        } else {
            return " " + '(' + "diff = " + diff + " " + "ms" + ")";
        }
    }

    /**
     * Only the listed keys are recognised; any other key returns an empty string. Times print as
     * HH:mm:ss:SSS in the default locale and time zone, a stored or missing 0 prints as "-", and
     * the string keys default to empty.
     */
    public static String getInvestigationValue(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("investigation_prefs", 0);
        StringBuilder value = new StringBuilder();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault());
        if ("INVESTIGATION_KEY_TRIGGER_NAME".equals(key)) {
            value.append(sp.getString("INVESTIGATION_KEY_TRIGGER_NAME", ""));
        } else if ("INVESTIGATION_KEY_TRIGGER_TIME_START".equals(key)) {
            long time = sp.getLong("INVESTIGATION_KEY_TRIGGER_TIME_START", 0);
            value.append(time == 0 ? "-" : format.format(time));
        } else if ("INVESTIGATION_KEY_LATEST_CALL_START".equals(key)) {
            long time = sp.getLong("INVESTIGATION_KEY_LATEST_CALL_START", 0);
            value.append(time == 0 ? "-" : format.format(time));
        } else if ("INVESTIGATION_KEY_LATEST_CALL_END".equals(key)) {
            long time = sp.getLong("INVESTIGATION_KEY_LATEST_CALL_END", 0);
            value.append(time == 0 ? "-" : format.format(time));
        } else if ("INVESTIGATION_KEY_WATERFALL_ERROR".equals(key)) {
            value.append(sp.getString("INVESTIGATION_KEY_WATERFALL_ERROR", ""));
        } else if ("INVESTIGATION_KEY_AFTERCALL_STARTED".equals(key)) {
            long time = sp.getLong("INVESTIGATION_KEY_AFTERCALL_STARTED", 0);
            value.append(time == 0 ? "-" : format.format(time));
        } else if ("INVESTIGATION_KEY_AFTERCALL_CREATED".equals(key)) {
            long time = sp.getLong("INVESTIGATION_KEY_AFTERCALL_CREATED", 0);
            value.append(time == 0 ? "-" : format.format(time));
        } else if ("INVESTIGATION_KEY_WIC_STARTED".equals(key)) {
            long time = sp.getLong("INVESTIGATION_KEY_WIC_STARTED", 0);
            value.append(time == 0 ? "-" : format.format(time));
        } else if ("INVESTIGATION_KEY_WIC_CREATED".equals(key)) {
            long time = sp.getLong("INVESTIGATION_KEY_WIC_CREATED", 0);
            value.append(time == 0 ? "-" : format.format(time));
        } else if ("INVESTIGATION_KEY_WIC_DESTROYED".equals(key)) {
            long time = sp.getLong("INVESTIGATION_KEY_WIC_DESTROYED", 0);
            value.append(time == 0 ? "-" : format.format(time));
        } else if ("INVESTIGATION_KEY_NETWORK_COMM_END".equals(key)) {
            long time = sp.getLong("INVESTIGATION_KEY_NETWORK_COMM_END", 0);
            // Besides 0, the value -1 is printed literally as "-1" instead of being formatted as a
            // clock time.
            if (time == 0) {
                value.append("-");
            } else if (time == -1) {
                value.append("-1");
            } else {
                value.append(format.format(time));
            }
        } else if ("INVESTIGATION_KEY_SERVER_RESULT".equals(key)) {
            long time = sp.getLong("INVESTIGATION_KEY_SERVER_RESULT", 0);
            value.append(time == 0 ? "-" : format.format(time));
        }

        return value.toString();
    }

    /**
     * Parses epoch milliseconds and prints the local time as zero-padded HH:mm:ss.SSS, with a dot
     * before the milliseconds, unlike getInvestigationValue's colon. For example, 3 h 5 min 7 s 42
     * ms gives "03:05:07.042". Empty input returns "" without parsing.
     */
    public static String formatTimestamp(String tsString) {
        if (tsString.isEmpty()) {
            return "";
        }

        try {
            long ts = Long.parseLong(tsString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(ts);
            return String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.format(
                    "%02d", calendar.get(Calendar.MINUTE)) + ":" + String.format
                    ("%02d", calendar.get(Calendar.SECOND)) + "." + String.format("%03d", calendar.get(Calendar.MILLISECOND));
        } catch (Exception e) {
            // When parsing fails, the stack trace is printed and the method falls through to the
            // empty-string result.
            e.printStackTrace();
        }
        return "";
    }

    public static void doNothing(Context context, Marker marker) {
        // No-op.
    }
}
