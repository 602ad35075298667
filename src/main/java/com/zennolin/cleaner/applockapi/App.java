package com.zennolin.cleaner.applockapi;

/** An installed app in the lock list: its label and package. */
public class App {
    private final String title;
    private final String packageName;

    public App(String title, String packageName) {
        this.title = title;
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }
}
