package com.zennolin.cleaner.applockapi;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Named lists of package names kept across runs ("GlobalAppList": the locked apps; "adv" and
 * "GlobalAppListGallery": further lock lists), in the app lock's store.
 */
public class StoreList {

    public static void serailizedArrayList(Context context, ArrayList<String> list, String name) {
        DataHandler.store(context).edit().putString("list_" + name, new JSONArray(list).toString()).commit();
    }

    /** The stored list, or null when none was stored under that name. */
    public static ArrayList<String> dSerailizedArrayList(Context context, String name) {
        String json = DataHandler.store(context).getString("list_" + name, null);
        if (json == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            return null;
        }
        return list;
    }
}
