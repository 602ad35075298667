/*
 * Holds one AppInfo in an eagerly created singleton; InstalledAppsFragment backs that app up after
 * loading when isNewBackup is set.
 */
package weltabex.appsbackup;

public class NewAppBackup {

    private static NewAppBackup ourInstance = new NewAppBackup();

    public static NewAppBackup getInstance() {
        return ourInstance;
    }

    private NewAppBackup() {
    }

    private AppInfo appInfo;

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
