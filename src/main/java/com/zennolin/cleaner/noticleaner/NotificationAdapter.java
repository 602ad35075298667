/*
 * Shows one row per installed app, with its icon, its name and a switch that is on when the
 * package is not in the blocked list kept by NotificationDB. The adapter keeps an in-memory copy
 * of that list. Each switch click updates both the database and this copy, so rows rebound later
 * show the new state without another database read. Turning an app back on also broadcasts an
 * "add_existing" command. Rows slide in the first time a new, lower position is bound. Row clicks
 * and long-clicks go to AdapterView-style listeners, which get null as the parent.
 */
package com.zennolin.cleaner.noticleaner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;

import java.util.List;

import weltabex.appsbackup.AppInfo;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.InstallHolder> {
	/**
	 * Receives null as its AdapterView argument, because the rows live in a RecyclerView.
	 */
	private AdapterView.OnItemClickListener onItemClickListener;
	private AdapterView.OnItemLongClickListener onItemLongClickListener;
	private Context context;
	private List<AppInfo> packageList;
	private NotificationDB notificationDB;
	/**
	 * Copy of the blocked package names. The switch listener edits it together with the database,
	 * and onBindViewHolder reads it to set each switch.
	 */
	private List<String> disabledList;
	/**
	 * Highest position that has animated so far. It starts at -1 so that position 0 animates on
	 * its first bind.
	 */
	private int lastPosition = -1;

	public NotificationAdapter(Context context, List<AppInfo> packageList) {
		this.context = context;
		this.packageList = packageList;
		this.notificationDB = new NotificationDB(context);
		// Runs a database query on the calling thread while the adapter is being built.
		this.disabledList = notificationDB.getBlockedAppsList();
	}

	/**
	 * The blocked list is reloaded together with the new app list. onBindViewHolder reads
	 * disabledList, which is first loaded in the constructor.
	 */
	public void updateList(List<AppInfo> packageList) {
		this.packageList = packageList;
		this.disabledList = notificationDB.getBlockedAppsList();
		notifyDataSetChanged();
	}

	@Override
	public InstallHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.notification_clean_row, parent, false);
		InstallHolder gvh = new InstallHolder(v);
		return gvh;
	}

	@Override
	public void onBindViewHolder(InstallHolder holder, int position) {
		// appInfo is final so the click listener created below can capture the item for this bind.
		final AppInfo appInfo = packageList.get(position);
		if (appInfo != null) {
			Bitmap bitmap = appInfo.getAppIconBitmap();
			if (bitmap != null) {
				holder.app_icon.setImageBitmap(bitmap);
			} else {
				try {
					// When no cached bitmap exists, the icon is loaded from the package manager.
					// Any failure, such as NameNotFoundException for a package that has been
					// removed, shows the launcher icon instead.
					PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appInfo.getPackageName(), PackageManager.GET_PERMISSIONS);
					Drawable d = context.getPackageManager().getApplicationIcon(packageInfo.applicationInfo);
					if (d != null) {
						holder.app_icon.setImageDrawable(d);
					} else {
						holder.app_icon.setImageResource(R.drawable.ic_launcher);
					}

				} catch (Exception e) {
					holder.app_icon.setImageResource(R.drawable.ic_launcher);
				}
			}
			holder.apkname.setText(appInfo.getAppName());
			// A switch is checked only when its package is absent from disabledList. For example,
			// a package stored in the blocked table shows an unchecked switch.
			holder.enable.setChecked(!disabledList.contains(appInfo.getPackageName()));

			// The listener is replaced on every bind, so a recycled holder always acts on the item
			// it currently shows.
			holder.enable.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SwitchCompat sw = (SwitchCompat) v;
					// By the time onClick runs, the switch has already toggled, so unchecked here
					// means the user has just blocked this app.
					if (!sw.isChecked()) {
						notificationDB.addPackageToList(appInfo.getPackageName());
						disabledList.add(appInfo.getPackageName());
					} else {
						notificationDB.deletePackageFromList(appInfo.getPackageName());
						disabledList.remove(appInfo.getPackageName());

						// ask the notification service to add existing notifications
						Intent broadcastIntent = new Intent("com.zennolin.android.NOTIFICATION_ACTION");
						// The receiver of this broadcast is outside this adapter. The same command
						// is sent when the master switch in NotificationCleanerActivity is turned
						// on.
						broadcastIntent.putExtra("command", "add_existing");
						context.sendBroadcast(broadcastIntent);
					}
				}
			});
		}
		System.out.println("NotificationAdapter.onBindViewHolder ");
		setAnimation(holder.container, position);
	}

	private void setAnimation(View viewToAnimate, int position) {
		// Only positions past the highest one seen so far animate. For example, after rows 0 to 7
		// have been bound, binding row 3 again on a scroll back up does not replay the animation.
		if (position > lastPosition) {
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.appsbackup_bottom_to_top);
			viewToAnimate.startAnimation(animation);
			lastPosition = position;
		}
	}

	public AppInfo getItem(int pos) {
		return this.packageList.get(pos);
	}

	@Override
	public void onViewDetachedFromWindow(InstallHolder holder) {
		super.onViewDetachedFromWindow(holder);
		// Stops any running slide-in on a row that has left the screen, before the row is reused.
		holder.clearAnimation();
	}

	@Override
	public int getItemCount() {
		return this.packageList.size();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickLister) {
		this.onItemClickListener = onItemClickLister;
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}

	private void onItemHolderClick(NotificationAdapter.InstallHolder itemHolder) {

		// With no listener set, the click is dropped. getItemId gives RecyclerView.NO_ID here
		// because this adapter does not report stable ids.
		if (this.onItemClickListener != null)
			this.onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
	}

	private void onItemHolderLongClick(NotificationAdapter.InstallHolder itemHolder) {

		if (this.onItemLongClickListener != null)
			this.onItemLongClickListener.onItemLongClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
	}

	/**
	 * Holds the row views and sends the row's own click and long-click to the adapter's listener
	 * fields.
	 */
	protected class InstallHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		private LinearLayout container;
		private ImageView app_icon;
		private TextView apkname;
		private SwitchCompat enable;

		public InstallHolder(View itemView) {
			super(itemView);
			this.container = itemView.findViewById(R.id.container);
			this.app_icon = itemView.findViewById(R.id.img_category);
			this.apkname = itemView.findViewById(R.id.txt_medianame);
			this.enable = itemView.findViewById(R.id.enable);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			onItemHolderClick(this);
		}

		@Override
		public boolean onLongClick(View v) {
			onItemHolderLongClick(this);
			// Returns false, so the long press is not reported as consumed.
			return false;
		}

		public void clearAnimation() {
			container.clearAnimation();
		}
	}
}
