/*
 * Process-wide holder for one item handed between screens: a MediaData or an AppInfo, never both,
 * since each setter clears the other.
 */
package weltabex.appsbackup;

public class DataShare {

    /**
     * Created once when the class loads, so getInstance always returns the same object.
     */
    private static DataShare ourInstance = new DataShare();

    public static DataShare getInstance() {
        return ourInstance;
    }

    private MediaData mediaData;
    private AppInfo appInfo;

    private DataShare() {
    }

    public MediaData getMediaData() {
        return mediaData;
    }

    public void setMediaData(MediaData mediaData) {
        this.appInfo=null;
        this.mediaData = mediaData;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.mediaData=null;
        this.appInfo = appInfo;
    }
}
