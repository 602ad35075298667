/*
 * Binds a list of AppInfo entries into card rows for a RecyclerView, in one of two modes fixed at
 * construction: INSTALLED or ARCHIVED. The mode sets each row button's label when the holder is
 * created and decides during binding whether the selection overlay shows. A check-state array
 * parallel to the list is rebuilt, all false, whenever the list is replaced. Row clicks and long
 * clicks are relayed to AdapterView-style listeners, and each row plays an entry animation only
 * the first time its position comes into view.
 */
package weltabex.appsbackup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;

import java.util.List;

public class AppsBackupRecyclerAdapter extends RecyclerView.Adapter<AppsBackupRecyclerAdapter.InstallHolder> {

	/**
	 * Highest position animated so far; -1 means none yet, so position 0 animates first.
	 */
	private int lastPosition = -1;
	private Context context;
	protected static final int INSTALLED = 1;
	protected static final int ARCHIVED = 2;
	private int mType = 0;
	/**
	 * One flag per list item, indexed by adapter position and sized to the list whenever the list
	 * is set.
	 */
	public boolean[] mCheckStates;
	public int selected_counter;

	private AdapterView.OnItemLongClickListener onItemLongClickListener;
	private AdapterView.OnItemClickListener onItemClickListener;

	private List<AppInfo> packageList;

	public AppsBackupRecyclerAdapter(Context context, List<AppInfo> list, int type) {
		this.context = context;
		this.packageList = list;
		this.mCheckStates = new boolean[this.packageList.size()];
		mType = type;
	}

	public void updateList(List<AppInfo> packageList) {
		this.packageList = packageList;
		this.mCheckStates = new boolean[this.packageList.size()];
		notifyDataSetChanged();
	}

	public InstallHolder onCreateViewHolder(ViewGroup parent, int paramInt) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appsbackup_fmanager_appbackuprow, parent,
				false);
		return new InstallHolder(view);
	}

	public void onBindViewHolder(final InstallHolder holder, int position) {
		AppInfo info = packageList.get(position);
		if (info != null) {
			Bitmap appIcon = info.getAppIconBitmap();
			if (appIcon != null)
				holder.app_icon.setImageBitmap(appIcon);
			else {
				// Without a cached bitmap, the icon is read from the APK file at info.getPath().
				// The source paths are pointed at that file so the PackageManager can load
				// resources from it. If the file can't be parsed, the lookup yields null and the
				// exception path clears the icon, so a recycled row never shows the previous app's
				// icon.
				try {
					PackageInfo packageinfo = context.getPackageManager().getPackageArchiveInfo(info.getPath(),
							PackageManager.GET_PERMISSIONS);
					packageinfo.applicationInfo.sourceDir = info.getPath();
					packageinfo.applicationInfo.publicSourceDir = info.getPath();
					holder.app_icon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageinfo.applicationInfo));
				} catch (Exception e) {
					holder.app_icon.setImageBitmap(null);
				}
			}

			holder.apkname.setText(info.getAppName());
			// In INSTALLED mode the overlay marks apps that already have an archive, and ARCHIVED
			// mode always hides it. Any other type leaves a recycled holder's earlier visibility
			// as it was.
			if (mType == INSTALLED) {
				if (info.isAppArchived()) {
					holder.app_select.setVisibility(View.VISIBLE);
				} else {
					holder.app_select.setVisibility(View.GONE);
				}
			} else if (mType == ARCHIVED) {
				holder.app_select.setVisibility(View.GONE);
			}
		}
		// Runs even when the item is null, so every bound position counts toward lastPosition.
		setAnimation(holder.container, position);
	}

	/**
	 * Here is the key method to apply the animation
	 */
	private void setAnimation(View viewToAnimate, int position) {
		// If the bound view wasn't previously displayed on screen, it's animated
		if (position > lastPosition) {
			// Only positions beyond the furthest one already animated play the animation. After
			// positions 0 to 9 are shown, rebinding 4 while scrolling back does nothing, while
			// binding 10 animates it and moves lastPosition to 10.
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.appsbackup_bottom_to_top);
			viewToAnimate.startAnimation(animation);
			lastPosition = position;
		}
	}

	public AppInfo getItem(int position) {
		return packageList.get(position);
	}

	/**
	 * Matches by package name rather than object identity and returns the first match's index, or
	 * -1 when no entry shares the name.
	 */
	public int getItemIndex(AppInfo info) {
		for (AppInfo temp : packageList) {
			if (info.getPackageName().equals(temp.getPackageName())) {
				return packageList.indexOf(temp);
			}
		}
		return -1;
	}

	/**
	 * Valid only for positions below the list size at the last reset of the array.
	 */
	public boolean isChecked(int position) {
		return mCheckStates[position];
	}

	public void onViewDetachedFromWindow(InstallHolder holder) {
		super.onViewDetachedFromWindow(holder);
		// Stops any running entry animation when a row scrolls off, so a reused holder does not
		// resume it.
		holder.clearAnimation();
	}

	public int getItemCount() {
		return packageList.size();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		this.onItemLongClickListener = listener;
	}

	private void onItemHolderClick(InstallHolder holder) {
		if (onItemClickListener != null) {
			// The parent view is passed as null and the id is the holder's item id, so listeners
			// should rely on the position argument. That position can be RecyclerView.NO_POSITION
			// while a layout is pending.
			onItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
		}
	}

	private void onItemHolderLongClick(InstallHolder holder) {
		if (onItemLongClickListener != null) {
			onItemLongClickListener.onItemLongClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
		}
	}

	protected class InstallHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

		private CardView container;
		private ImageView app_icon;
		private TextView apkname;
		protected FrameLayout app_select;
		private Button app_status;

		public InstallHolder(View view) {
			super(view);
			this.container = (CardView) view.findViewById(app.pnd.adshandler.R.id.container);
			this.app_icon = (ImageView) view.findViewById(R.id.img_category);
			this.apkname = (TextView) view.findViewById(R.id.txt_medianame);
			this.app_select = (FrameLayout) view.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
			this.app_status = (Button) view.findViewById(R.id.app_status);
			// The button label depends only on mType, so it is set once per holder here rather
			// than on each bind.
			if (mType == ARCHIVED) {
				app_status.setText(context.getString(R.string.option_restore));
			} else {
				app_status.setText(context.getString(R.string.option_backup));
			}
			view.setOnClickListener(this);
			view.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View view) {
			onItemHolderClick(InstallHolder.this);
		}

		@Override
		public boolean onLongClick(View view) {
			onItemHolderLongClick(InstallHolder.this);
			// Returning false leaves the long press unconsumed, so the row may also report a
			// normal click when released.
			return false;
		}

		public void clearAnimation() {
			container.clearAnimation();
		}
	}
}
