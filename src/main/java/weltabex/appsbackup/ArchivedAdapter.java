/*
 * Supplies rows for a ListView of archived apps and reuses each row's views through a holder
 * stored in the view tag. The Context given to the constructor also serves as the check-change
 * listener, and a boolean array parallel to the list tracks selection. fillCheckbox selects or
 * clears everything at once and reports the new count to that listener, while setChecked updates
 * one flag without reporting. A row's button reads as installed once setAppInstalled has flagged
 * its entry.
 */
package weltabex.appsbackup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolin.cleaner.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArchivedAdapter extends BaseAdapter {

	private Context context;
	private List<AppInfo> appInfos = new ArrayList<>();
	public boolean[] mCheckStates;
	public int selected_counter;
	protected List<Boolean> checked;
	private onCheckChange checkChange;

	public ArchivedAdapter(Context context, List<AppInfo> appInfos, List<Boolean> checked) {
		this.context = context;
		// The context must implement onCheckChange, or this cast throws ClassCastException when
		// the adapter is built.
		checkChange = (onCheckChange) context;
		this.appInfos = appInfos;
		mCheckStates = new boolean[this.appInfos.size()];
	}

	/**
	 * Sets every flag and the counter together. With 5 entries, true gives selected_counter 5 and
	 * the listener receives (1, 5); false gives 0 and (1, 0).
	 */
	public void fillCheckbox(boolean bool) {
		Arrays.fill(mCheckStates, bool);
		if (bool) {
			selected_counter = appInfos.size();
		} else {
			selected_counter = 0;
		}
		checkChange();
		notifyDataSetChanged();
	}

	public void setList(List<AppInfo> lst) {
		this.appInfos = lst;
		// Replacing the list discards all selections, since the new array starts all false.
		mCheckStates = new boolean[this.appInfos.size()];
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return appInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public int getCount() {
		return appInfos.size();
	}

	/**
	 * Only flips the entry's flag; the row label changes on the next getView for that position.
	 */
	protected void setAppInstalled(int index) {
		AppInfo appInfo = appInfos.get(index);
		appInfo.setApkInstalled(true);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		ArchivedViewHolder viewHolder;
		// A null view means no row is available for reuse, so a new one is inflated and its holder
		// cached in the tag; otherwise the cached holder is reused.
		if (view == null) {
			view = inflater.inflate(R.layout.appsbackup_fmanager_appbackuprow, parent, false);
			viewHolder = new ArchivedViewHolder();
			viewHolder.app_icon = (ImageView) view.findViewById(R.id.img_category);
			viewHolder.apkname = (TextView) view.findViewById(R.id.txt_medianame);
			viewHolder.app_select = (FrameLayout) view.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
			viewHolder.app_status = (Button) view.findViewById(R.id.app_status);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ArchivedViewHolder) view.getTag();
		}
		try {
			AppInfo info = appInfos.get(position);
			if (info != null) {
				Bitmap appIcon = info.getAppIconBitmap();
				if (appIcon != null)
					viewHolder.app_icon.setImageBitmap(appIcon);
				else {
					try {
						PackageInfo packageinfo = context.getPackageManager().getPackageArchiveInfo(info.getPath(),
								PackageManager.GET_PERMISSIONS);
						packageinfo.applicationInfo.sourceDir = info.getPath();
						packageinfo.applicationInfo.publicSourceDir = info.getPath();
						viewHolder.app_icon
								.setImageDrawable(context.getPackageManager().getApplicationIcon(packageinfo.applicationInfo));
					} catch (Exception e) {
						viewHolder.app_icon.setImageBitmap(null);
					}
				}

				if (info.isApkInstalled()) {
					viewHolder.app_status.setText(context.getResources().getString(R.string.frag_installed));
				} else {
					// Cleared explicitly, since a reused row may still carry another app's
					// installed label.
					viewHolder.app_status.setText("");
				}
				viewHolder.apkname.setText(info.getAppName());
				// Stores the row position on the overlay's tag, so code holding only that view can
				// recover its row.
				viewHolder.app_select.setTag(position);

			}
		} catch (Exception e) {
		}
		return view;
	}

	public boolean isChecked(int position) {
		return mCheckStates[position];
	}

	/**
	 * Does not change selected_counter or notify the listener, so callers keep the count in step
	 * themselves.
	 */
	public void setChecked(int position, boolean isChecked) {
		mCheckStates[position] = isChecked;

	}

	protected void checkChange() {
		// Always reports 1 as the first argument, along with the current count.
		checkChange.oncheckchange(1, selected_counter);
	}

	protected class ArchivedViewHolder {

		private ImageView app_icon;
		private TextView apkname;

		protected FrameLayout app_select;
		private Button app_status;

	}
}
