package com.zennolin.cleaner.softwareupdate.versioncheck.request;

/** What VersionChecker hands back on the main thread: the server's reply text, or the error. */
public interface VersionCheckListener {
    void onError(String message, int errorCode);

    void onUpdateFound(Object response, int type, boolean fromCache);
}
