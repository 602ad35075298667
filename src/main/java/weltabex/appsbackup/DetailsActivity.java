/*
 * Shows a details screen for either an app entry or a media entry, both read from the DataShare
 * singleton; only the isTextAttached flag comes from the launching intent. onCreate binds the
 * views and then runs setupAppInfo followed by setupMediaData. Each of these fills the same image,
 * title and description views, but only when its object is non-null, so if both objects are
 * present the media entry's title and description replace the app's. The description text comes
 * from the two showFileInfo overloads, which read size and modification date from the file at the
 * stored path.
 */
package weltabex.appsbackup;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zennolin.cleaner.R;

import java.io.File;

public class DetailsActivity extends AppCompatActivity {
    private RelativeLayout rootlayout;
    private AppInfo appInfo;
    private MediaData mediaData;
    /**
     * When true, the media file name is shown as the title and left out of the description; when
     * false, the title view is hidden and the name goes into the description instead.
     */
    private boolean isTextAttached;
    private TextView txt_desc;
    private TextView txt_title;
    public ImageView image;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appsbackup_app_detail);

        // Both values come from a shared singleton, so the caller must store them before starting
        // this activity; either one may be null.
        appInfo = DataShare.getInstance().getAppInfo();
        mediaData = DataShare.getInstance().getMediaData();
        isTextAttached = getIntent().getBooleanExtra("isTextAttached", false);

        rootlayout = findViewById(R.id.rootlayout);
        image = findViewById(com.facebook.R.id.image);
        txt_title = findViewById(R.id.txt_title);
        txt_desc = findViewById(R.id.txt_details);

        // Tapping anywhere on the layout closes the details screen
        rootlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The order matters: setupMediaData runs second, so its texts win when both objects are
        // set.
        setupAppInfo();
        setupMediaData();

    }

    private void setupMediaData() {
        if (mediaData != null) {
            int h = getResources().getDimensionPixelSize(R.dimen.image_detail_height);
            int type = mediaData.getMediaType();
            // Only media type 4 sets an image, using the icon of the application from
            // getApplicationInfo; other types keep whatever image the layout or setupAppInfo gave.
            if (type == 4) {
                image.setImageDrawable(getPackageManager().getApplicationIcon(mediaData.getApplicationInfo()));
            }
            if (isTextAttached) {
                // The title is the text after the last '/': "/sdcard/DCIM/a.jpg" gives "a.jpg",
                // and a path with no slash gives lastIndexOf -1, so the whole path is used.
                txt_title.setText(mediaData.getMediaPath().substring(mediaData.getMediaPath().lastIndexOf("/") + 1));
            } else {
                txt_title.setVisibility(View.GONE);
            }
            txt_desc.setText(showFileInfo(mediaData));
        }

    }

    private void setupAppInfo() {
        if (appInfo != null) {
            // A cached bitmap is used first; otherwise the icon is loaded from the APK file at the
            // entry's path.
            Bitmap icon = appInfo.getAppIconBitmap();
            if (icon != null) {
                image.setImageBitmap(icon);
            } else {

                PackageInfo packageInfo = null;
                try {
                    packageInfo = getPackageManager().getPackageArchiveInfo(appInfo.getPath(),
                            PackageManager.GET_PERMISSIONS);
                    // An archive's package info does not point at its file, so both source dirs
                    // are set to the APK path before getApplicationIcon can load resources from
                    // it; a null result throws here and is caught below.
                    packageInfo.applicationInfo.sourceDir = appInfo.getPath();
                    packageInfo.applicationInfo.publicSourceDir = appInfo.getPath();

                    // The cast assumes the image sits in a LinearLayout; any other parent throws,
                    // which is caught and leaves the image empty.
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) image.getLayoutParams();

                    // The fixed 500 px height and 30 px padding apply only to this fallback icon
                    // path.
                    int h = 500;

                    param.height = h;
                    image.setPadding(30, 30, 30, 30);

                    image.setImageDrawable(getPackageManager().getApplicationIcon(packageInfo.applicationInfo));
                } catch (Exception e) {
                    // Any failure, such as an APK file that cannot be read, leaves the image
                    // empty.
                    image.setImageBitmap(null);
                }
            }
            txt_title.setText(appInfo.getAppName());
            txt_desc.setText(showFileInfo(appInfo));
        }
    }

    /**
     * Builds the size line, a blank line, then the last-modified date line, each formatted through
     * a string resource.
     */
    private String showFileInfo(AppInfo appInfo) {
        File file = new File(appInfo.getPath());
        String size = FileUtils.formatFileSize(file);
        StringBuilder builder = new StringBuilder();

        builder.append(getString(R.string.size_s, size));
        builder.append("\n\n");

        // File.lastModified returns 0 for a missing file, so the shown date is then taken from 0.
        String lastModifiedDate = FileUtils.getDate(file.lastModified());
        builder.append(getString(R.string.date_s, lastModifiedDate));
        builder.append("\n");
        return builder.toString();
    }

    /**
     * Lines appear in this order: the optional title, then size, full path and date, separated by
     * blank lines.
     */
    private String showFileInfo(MediaData mediaData) {
        StringBuilder builder = new StringBuilder();

        File file = new File(mediaData.getMediaPath());
        String fileTitle = file.getName();

        if (!isTextAttached) {
            builder.append(getString(R.string.title_s, fileTitle));
            builder.append("\n\n");
        }

        String fileSize = FileUtils.formatFileSize(file);
        builder.append(getString(R.string.size_s, fileSize));
        builder.append("\n\n");

        builder.append(getString(R.string.path_s, mediaData.getMediaPath()));
        builder.append("\n\n");

        String lastModifiedDate = FileUtils.getDate(file.lastModified());
        builder.append(getString(R.string.date_s, lastModifiedDate));
        builder.append("\n");
        return builder.toString();
    }

}
