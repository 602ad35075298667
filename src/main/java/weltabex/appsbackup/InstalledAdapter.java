/*
 * Adapts a list of AppInfo to rows, keeping one check flag per item and turning grid positions
 * into list indices. setSectionedPos sets the layout: one header row of four slots, the first
 * section padded to a full row, a second header row, then the remaining items. getItem removes
 * those offsets. getView fills each row from a recycled holder and reads the icon from the APK
 * file when no bitmap is cached. fillCheckbox, setChecked and isChecked share mCheckStates, which
 * setList resets whenever the list is replaced.
 */
package weltabex.appsbackup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolin.cleaner.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class InstalledAdapter extends BaseAdapter {

    private Context context;
    private List<AppInfo> packageList;

    /**
     * Holds one flag per packageList index; an out-of-range position throws
     * ArrayIndexOutOfBoundsException in isChecked and setChecked.
     */
    public boolean[] mCheckStates;

    /**
     * Counts the items in the first section; 0 turns off every position offset in getItem.
     */
    private int sectioned_pos;
    private final int TOTAL_SECTIONS = 2;
    private final int SINGLE_ROW_VALUE = 4;
    private int extra_space = 0;
    /**
     * Set by fillCheckbox to either the list size or 0.
     */
    public int selected_counter;

    public InstalledAdapter(Context context, List<AppInfo> packageList) {
        this.context = context;
        this.packageList = packageList;
        // A new boolean array starts all false, so every item begins unchecked.
        mCheckStates = new boolean[this.packageList.size()];
    }

    public void setSectionedPos(int sectioned_pos){
        this.sectioned_pos = sectioned_pos;

        int temp = sectioned_pos % SINGLE_ROW_VALUE;
        // This pads the first section to a full row. For example, sectioned_pos 6 gives 6 % 4 = 2,
        // so extra_space = 2. A remainder of 0 sets extra_space to 0.
        extra_space = temp != 0 ? 4 - temp : 0;
    }

    /**
     * Checks or unchecks every item, sets selected_counter to match, runs the checkChange hook and
     * then redraws the rows.
     */
    public void fillCheckbox(boolean b){
        Arrays.fill(mCheckStates, b);

        if(b){
            selected_counter = packageList.size();
        }else{
            selected_counter = 0;
        }

        // checkChange is empty here; because it is protected, a subclass can override it to react
        // once the flags and counter are set.
        checkChange();

        notifyDataSetChanged();
    }

    public void setList(List<AppInfo> packageList) {
        this.packageList = packageList;
        // The new array is sized to the new list and starts all false.
        mCheckStates = new boolean[this.packageList.size()];
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return packageList.size();
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public AppInfo getItem(int position) {

        // Without a section split, a position is the list index itself.
        if(sectioned_pos == 0){
            return packageList.get(position);
        }

        // Skips the first header row of four slots, so positions 4 through 3 + sectioned_pos fall
        // in the first section.
        int new_pos = position - SINGLE_ROW_VALUE;
        if(new_pos < sectioned_pos){
            return packageList.get(new_pos);
        }

        // Past the first section, both header rows and the padding are removed: with sectioned_pos
        // 6 and extra_space 2, position 16 gives 16 - 8 - 2 = 6, the first item of the second
        // section.
        return packageList.get(position - TOTAL_SECTIONS * SINGLE_ROW_VALUE - extra_space);
    }

    protected void setAppArchived(int pos){
        packageList.get(pos).setAppArchived(true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        InstallHolder holder = null;
        // The holder caches the child views in the row's tag, so a recycled row skips the
        // findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.appsbackup_fmanager_appsrow, parent, false);
            holder = new InstallHolder();

            holder.app_icon = (ImageView) convertView.findViewById(R.id.img_category);
            holder.apkname = (TextView) convertView.findViewById(R.id.txt_medianame);
            holder.txt_size_date = (TextView) convertView.findViewById(R.id.txt_mediasize);
            holder.app_select = (FrameLayout) convertView.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
            convertView.setTag(holder);
        } else {
            holder = (InstallHolder) convertView.getTag();
        }
        // On any exception, the row is returned with its name, size and icon cleared.
        try {

            AppInfo packageInfo = packageList.get(position);

            // A null entry returns the row with whatever a recycled view last showed.
            if(packageInfo == null) return convertView;


            File f = new File(packageInfo.getPath());
            // File.length() gives 0 when the file does not exist, so a missing APK shows a size of
            // zero.
            holder.txt_size_date.setText(Utility.formatSize(f.length()));

            Bitmap bitmap = packageInfo.getAppIconBitmap();

            if(bitmap != null){
                holder.app_icon.setImageBitmap(bitmap);
            }else{
                try {

                    // The installed package supplies an ApplicationInfo; pointing sourceDir and
                    // publicSourceDir at the stored path makes getApplicationIcon read the icon
                    // from that APK file.
                    PackageInfo packageinfo = context.getPackageManager().getPackageInfo(packageInfo.getPackageName(), PackageManager.GET_PERMISSIONS);
                    packageinfo.applicationInfo.sourceDir = packageInfo.getPath();
                    packageinfo.applicationInfo.publicSourceDir = packageInfo.getPath();

                    Drawable d = context.getPackageManager().getApplicationIcon(packageinfo.applicationInfo);
                    holder.app_icon.setImageDrawable(d);
                } catch (Exception e) {
                    holder.app_icon.setImageBitmap(null);
                }
            }

            holder.apkname.setText(packageInfo.getAppName());


            // The position tag tells a click handler which row the selector belongs to; here the
            // selector is always hidden.
            holder.app_select.setTag(position);
            holder.app_select.setVisibility(View.GONE);

        } catch (Exception e) {
            holder.apkname.setText("");
            holder.txt_size_date.setText("");
            holder.app_icon.setImageBitmap(null);
        }

        return convertView;
    }

    /**
     * Caches the views of one row in its tag; app_select is protected so that subclasses can reach
     * it.
     */
    protected class InstallHolder {
        private ImageView app_icon;
        private TextView apkname;
        private TextView txt_size_date;
        protected FrameLayout app_select;
    }

    public boolean isChecked(int position) {
        return mCheckStates[position];
    }

    public void setChecked(int position, boolean isChecked) {
        mCheckStates[position] = isChecked;
    }

    protected void checkChange(){
        //do nothing
    }
}
