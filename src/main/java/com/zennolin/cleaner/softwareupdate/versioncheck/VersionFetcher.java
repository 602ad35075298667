package com.zennolin.cleaner.softwareupdate.versioncheck;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolin.cleaner.softwareupdate.versioncheck.model.VersionInfo;

import java.util.ArrayList;

/** Reads the version server's reply: a JSON list of {"packageName", "version"} in the order asked. */
public class VersionFetcher {
    public interface VersionFetchListener {
        void onVersionsFetched(ArrayList<VersionInfo> versions);
    }

    public void fetchVersions(String response, VersionFetchListener listener) {
        ArrayList<VersionInfo> versions = new Gson().fromJson(response, new TypeToken<ArrayList<VersionInfo>>() {
        }.getType());
        listener.onVersionsFetched(versions);
    }
}
