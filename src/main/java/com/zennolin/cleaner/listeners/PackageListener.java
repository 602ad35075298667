/*
 * Callback that reports a status string for a package name.
 */
package com.zennolin.cleaner.listeners;

public interface PackageListener {

    void onPackageStatusChanged(String packagename, String status);
}
