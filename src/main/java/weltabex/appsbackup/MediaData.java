package weltabex.appsbackup;

import android.content.pm.ApplicationInfo;

/** A media file shown by DetailsActivity: its path and type (4 = an app's APK, with its ApplicationInfo). */
public class MediaData {
    private final int mediaType;
    private final String mediaPath;
    private final ApplicationInfo applicationInfo;

    public MediaData(int mediaType, String mediaPath, ApplicationInfo applicationInfo) {
        this.mediaType = mediaType;
        this.mediaPath = mediaPath;
        this.applicationInfo = applicationInfo;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }
}
