package com.zennolin.cleaner.softwareupdate.versioncheck.model;

/** One package's version as the version server answers it. */
public class VersionInfo {
    public String packageName;
    public String version;
}
