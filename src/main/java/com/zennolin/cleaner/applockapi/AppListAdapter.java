/*
 * Backs a list of apps where each row shows a title, an icon and a lock switch, and keeps lock
 * state in two parallel structures: chkStatus flags and locklist entries holding a package name or
 * "unlock". The caller passes the lock list with lockListItem before calling setListItems, because
 * setListItems sizes chkStatus from locklist. Tapping a switch locks or unlocks the app when a PIN
 * is stored, or offers to open PinLock when the PIN is "na". onActivityResult replays that toggle
 * for the last tapped switch, and filter narrows the visible rows while searchList keeps every
 * row.
 */
package com.zennolin.cleaner.applockapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.zennolin.cleaner.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * chkStatus and locklist use absolute indexes, while mApps is shifted by firstindex, so the full
 * copy searchList is read at id - firstindex.
 */
public class AppListAdapter extends BaseAdapter {

	Context mContext;
	/**
	 * These are the rows on screen; this is the list object passed to setListItems, so filter
	 * clears and refills the caller's own list.
	 */
	private List<App> mApps;
	/**
	 * Holds a copy of the full row list taken in setListItems; filter reads from it and switch ids
	 * are derived from its indexes.
	 */
	private List<App> searchList;
	/**
	 * Has one slot per absolute index, holding a package name when locked or "unlock" otherwise;
	 * it is the caller's list, so each set() is visible to the caller.
	 */
	private ArrayList<String> locklist;
	private Map<String, Drawable> mIcons;
	private Drawable mStdImg;
	private LayoutInflater mInflater;
	private DataHandler dataHandler;
	/**
	 * Offset between absolute indexes and searchList positions; getIndex overwrites it.
	 */
	int firstindex = 0;
	/**
	 * Lock flag per absolute index, with the same length as locklist.
	 */
	private boolean[] chkStatus;
	/**
	 * Counts locks minus unlocks made through this adapter; setListItems resets it to zero.
	 */
	int selection = 0;
	/**
	 * Last tapped switch, kept so onActivityResult can finish its toggle.
	 */
	private View globalView;
	private int TYPE_ADS_VIEW = 0;
	private int TYPE_LIST_VIEW = 1;
	public static int max_applock_limit = 9;

	public AppListAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		// Placeholder for rows whose package has no icon in mIcons.
		mStdImg = context.getResources().getDrawable(R.drawable.iconload);
		dataHandler = new DataHandler(mContext);
	}



	
    @Override  
	public int getCount() {
		return	mApps.size();
	}
	
    @Override
	public Object getItem(int position) {
		return mApps.get(position);
	}
	
    @Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AppViewHolder holder;
		// Rows are recycled: a new row looks up its views once and stores them as the tag, and a
		// reused row reads them back.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.v2_app_row, null);
			holder = new  AppViewHolder();
			holder.mTitle = (TextView) convertView.findViewById(R.id.apptitle);
			holder.mIcon = (ImageView) convertView.findViewById(R.id.appicon);
			holder.chk = (SwitchCompat) convertView.findViewById(R.id.checkBox1);
			convertView.setTag(holder);
		} else
			holder = ( AppViewHolder) convertView.getTag();

		final App entry = mApps.get(position);

		System.out.println("here is the printing of app " + entry.getTitle());

		holder.setTitle(entry.getTitle());

		if (mIcons != null && mIcons.get(entry.getPackageName()) != null) {
			holder.setIcon(mIcons.get(entry.getPackageName()));

		} else
			holder.setIcon(mStdImg);

		// A fresh listener is attached on every bind, and it reads the switch id only at click
		// time, so it acts on the index the row carries then.
		holder.chk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SwitchCompat cb = (SwitchCompat) v;
				globalView = v;

				// The branch depends on the stored PIN: a real PIN toggles the lock here, "na"
				// asks the user to create one first, and null does nothing.
				if (dataHandler.get_pin(mContext) != null
						&& !dataHandler.get_pin(mContext).equalsIgnoreCase("na")) {
					System.out.println("AppListAdapter.onClick 122 "
							+ locklist.size());
					// By the time onClick runs, the switch has already flipped, so isChecked gives
					// the new state.
					if (cb.isChecked()) {
						System.out.println("Contatc id "
								+ AppLockActivity.contact_id);
						System.out.println("Contatc cur " + v.getId());
						// Contact and phone lock as a pair: tapping the contact row, or the phone
						// row when both ids are positive, goes to referesh, which marks both.
						if (v.getId() == AppLockActivity.contact_id
								|| (v.getId() == AppLockActivity.phone_id
										&& AppLockActivity.contact_id > 0 && AppLockActivity.phone_id > 0)) {
							referesh();
						} else {
							selection++;
							cb.setChecked(true);
							// The id is an absolute index into chkStatus and locklist, while
							// searchList is read at id minus firstindex; for example, with
							// firstindex 3, id 5 reads searchList item 2.
							chkStatus[v.getId()] = true;
							locklist.set(
									v.getId(),
									searchList.get(v.getId() - firstindex)
											.getPackageName());

							if (dataHandler.get_pin(mContext) != null
									&& !dataHandler.get_pin(mContext)
											.equalsIgnoreCase("na")) {
								Toast.makeText(
										mContext,
										searchList.get(v.getId() - firstindex)
												.getTitle()
												+ " Locked",
										Toast.LENGTH_LONG).show();
							}
							System.out.println("<<listsize=" + locklist.size());
						}

					} else {
						if (v.getId() == AppLockActivity.contact_id
								|| (v.getId() == AppLockActivity.phone_id
										&& AppLockActivity.contact_id > 0 && AppLockActivity.phone_id > 0)) {
							referesh2();
						} else {
							selection--;
							cb.setChecked(false);
							chkStatus[v.getId()] = false;
							// setListItems tests for the "unlock" sentinel when it rebuilds
							// chkStatus.
							locklist.set(v.getId(), "unlock");
							Toast.makeText(
									mContext,
									searchList.get(v.getId() - firstindex)
											.getTitle() + " Unlocked",
									Toast.LENGTH_LONG).show();
						}

					}
				} else {
					// With no PIN yet, the user is offered PinLock instead of a lock.
					if (dataHandler.get_pin(mContext) != null
							&& dataHandler.get_pin(mContext).equalsIgnoreCase(
									"na")) {
						new AlertDialog.Builder(mContext)
								.setTitle("AppLock")
								.setMessage(
										"First you have to set password to lock this app.")
								.setPositiveButton(android.R.string.ok,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												try {
													// PinLock is started for a result with request code
													// 100, and the tapped switch remains in globalView
													// for onActivityResult.
													Intent intent = new Intent(
															mContext,
															PinLock.class);
													intent.putExtra("data", "1");
													intent.putExtra(
															"appdeatils",
															LockUtils.current_package);
													intent.putExtra("key", "1");
													intent.putExtra("pkg",
															LockUtils.current_package);
													System.out
															.println("this is my checking mode");

													((Activity) mContext)
															.startActivityForResult(
																	intent, 100);

												} catch (Exception e) {
												}
											}
										})
								.setNegativeButton("NOT NOW",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.cancel();
												// Declining flips the switch back and asks the
												// activity to clear its list.
												cb.setChecked(false);
												((AppLockActivity) mContext)
														.clearAllList();
											}
										}).setIcon(R.drawable.ic_launcher)
								.setCancelable(false).show();

					}

				}
			}
		});

		// setChecked does not fire the OnClickListener, so restoring the state here neither locks
		// nor unlocks anything.
		if (chkStatus[searchList.indexOf(entry) + firstindex]) {
			holder.chk.setChecked(true);
		} else {
			holder.chk.setChecked(false);
		}
		// The id is set after the listener is attached, so a click on a recycled row uses this
		// row's absolute index.
		holder.chk.setId(searchList.indexOf(entry) + firstindex);
		return convertView;
	}

	public class AppViewHolder {
		private TextView mTitle;
		private ImageView mIcon;
		private SwitchCompat chk;

		public void setTitle(String title) {
			mTitle.setText(title);

		}

		public void setIcon(Drawable drawable) {
			if (drawable != null) {
				mIcon.setImageDrawable(drawable);
			}

		}

	}

	public void setListItems(List<App> list) {
		mApps = list;
		// copy list
		searchList = new ArrayList<App>();
		searchList.addAll(mApps);

		selection = 0;
		if (locklist != null)
			chkStatus = new boolean[locklist.size()];
		else
			chkStatus = new boolean[0];

		// Marks each slot from firstindex onward whose entry is not "unlock"; slots below
		// firstindex stay false, and with no locklist chkStatus is empty, so the loop never runs.
		for (int k = firstindex; k < chkStatus.length; k++) {
			if (!locklist.get(k).equalsIgnoreCase("unlock")) {
				chkStatus[k] = true;
			}

		}
	}

	public void lockListItem(ArrayList<String> list) {
		locklist = list;
	}

	public void setIcons(Map<String, Drawable> icos) {
		mIcons = icos;
	}

	public Map<String, Drawable> getIcons() {
		return mIcons;
	}

	public List<App> getFilterResult(List<App> mapps, CharSequence text) {
		// getIndex also stores this start in the firstindex field, which changes how switch ids
		// map to searchList afterwards.
		int firstindex = getIndex(mapps, text.toString());
		List<App> list = new ArrayList<App>();
		String app = "";
		// Assumes mapps is sorted by title: it starts at the first title with the prefix and stops
		// at the first one without it. For example, titles Camera, Chrome, Clock, Drive with text
		// "c" give the first three. With no match, getIndex returns 0, element 0 fails and the
		// result is empty.
		for (int i = firstindex; i < mapps.size(); i++) {
			// Titles longer than the text are cut to its length, so equalsIgnoreCase acts as a
			// case-insensitive prefix test.
			if (mapps.get(i).getTitle().length() > text.length()) {
				app = mapps.get(i).getTitle().substring(0, text.length());
			} else
				app = mapps.get(i).getTitle();

			if (app.equalsIgnoreCase(text.toString())) {
				list.add(mapps.get(i));
			} else
				break;
		}
		return list;
	}

	private int getIndex(List<App> result, String param) {
		// Resetting first means a list with no match leaves 0.
		firstindex = 0;
		if (result != null) {
			for (int i = 0; i < result.size(); i++) {
				if (result.get(i).getTitle().toUpperCase()
						.startsWith(param.toUpperCase())) {
					firstindex = i;
					break;
				}
			}
		}
		return firstindex;
	}

	public boolean[] getArrayCk() {
		return chkStatus;
	}

	/**
	 * Shifts p by the size of the stored GlobalAppList, minus one if that list contains
	 * com.android.settings. For example, 5 entries including settings and p 2 give 6; with no
	 * stored list, p comes back unchanged.
	 */
	public int getAppData(int p) {
		ArrayList<String> list = StoreList.dSerailizedArrayList(mContext,
				"GlobalAppList");
		int small_size = 0;
		if (list != null) {
			small_size = list.size();
			if (list.contains("com.android.settings")) {
				small_size--;
			}

		}
		p = p + small_size;

		System.out.println("<<<selected=" + p);
		return p;
	}

	// Marks the contact and phone entries as locked and refreshes the list
	public void referesh() {

		// contact
		if (AppLockActivity.contact_id > 0) {
			chkStatus[AppLockActivity.contact_id] = true;
			locklist.set(
					AppLockActivity.contact_id,
					searchList.get(AppLockActivity.contact_id - firstindex)
							.getPackageName());

		}

		// phone
		if (AppLockActivity.phone_id > 0) {
			// Only the phone branch changes selection, so locking the pair adds at most one.
			selection++;
			chkStatus[AppLockActivity.phone_id] = true;
			locklist.set(AppLockActivity.phone_id, searchList
					.get(AppLockActivity.phone_id - firstindex).getPackageName());
		}

		notifyDataSetChanged();
	}

	// Clears the contact and phone checks and refreshes the list
	public void referesh2() {

		// contact
		if (AppLockActivity.contact_id > 0) {
			chkStatus[AppLockActivity.contact_id] = false;
			locklist.set(AppLockActivity.contact_id, "unlock");

		}

		// phone
		if (AppLockActivity.phone_id > 0) {
			// Mirrors referesh, where only the phone branch counted toward selection.
			selection--;
			chkStatus[AppLockActivity.phone_id] = false;
			locklist.set(AppLockActivity.phone_id, "unlock");
		}

		notifyDataSetChanged();
	}

	public void filter(String charText) {
		// Both sides are lower-cased in the default locale, giving a case-insensitive substring
		// match, and empty text restores every row.
		charText = charText.toLowerCase(Locale.getDefault());
		// mApps is cleared before it is refilled, which is why searchList must be a separate copy.
		mApps.clear();
		if (charText.length() == 0) {
			mApps.addAll(searchList);
		} else {
			for (App wp : searchList) {
				if (wp.getTitle().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					mApps.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

	protected void onActivityResult(int request_code, int result_code,
			Intent intent) {

		System.out.println("116 checking logs 1");
		// The intent is expected to carry extras; a false or absent result flag leaves everything
		// unchanged.
		if (intent.getExtras().getBoolean("result")) {
			System.out.println("610 inside status");
			SwitchCompat cb = (SwitchCompat) globalView;

			if (dataHandler.get_pin(mContext) != null
					&& !dataHandler.get_pin(mContext).equalsIgnoreCase("na")) {
				System.out.println("445 checking logs 1 " + cb.isChecked());
				// Uses the same branching as the click listener, applied to the switch stored in
				// globalView, and also sets the switch state explicitly.
				if (cb.isChecked()) {
					System.out.println("445 checking logs 2 ");
					System.out.println("Contatc id "
							+ AppLockActivity.contact_id);
					System.out.println("Contatc cur " + globalView.getId());
					if (globalView.getId() == AppLockActivity.contact_id
							|| (globalView.getId() == AppLockActivity.phone_id
									&& AppLockActivity.contact_id > 0 && AppLockActivity.phone_id > 0)) {
						cb.setChecked(true);
						referesh();
					} else {
						selection++;
						chkStatus[globalView.getId()] = true;
						locklist.set(globalView.getId(),
								searchList.get(globalView.getId() - firstindex)
										.getPackageName());

						Toast.makeText(
								mContext,
								searchList.get(globalView.getId() - firstindex)
										.getTitle()
										+ " Locked",
								Toast.LENGTH_LONG).show();
						System.out.println("<<listsize=" + locklist.size());
						cb.setChecked(true);
						System.out.println("AppListAdapter.onActivityResult last");
					}

				} else {
					System.out.println("445 checking logs 3 ");
					if (globalView.getId() == AppLockActivity.contact_id
							|| (globalView.getId() == AppLockActivity.phone_id
									&& AppLockActivity.contact_id > 0 && AppLockActivity.phone_id > 0)) {
						System.out.println("AppListAdapter.onActivityResult 122");
						referesh2();
					} else {
						selection--;
						cb.setChecked(false);
						chkStatus[globalView.getId()] = false;
						locklist.set(globalView.getId(), "unlock");
						Toast.makeText(
								mContext,
								searchList.get(globalView.getId() - firstindex)
										.getTitle() + " Unlocked",
								Toast.LENGTH_LONG).show();
						System.out.println("AppListAdapter.onActivityResult 111");

					}
				}
			}
		}

	}
}
