/*
 * Shows the personal tab: it inflates its layout, binds it with Butter Knife, writes a header that
 * counts days since install, and turns row clicks into actions. Clicks reach click through the
 * generated binding, and several of the actions need the host activity to be MainActivity.
 */
package com.zennolin.cleaner.screen.main.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.BaseFragment;
import com.zennolin.cleaner.screen.main.MainActivity;
import com.zennolin.cleaner.screen.setting.SettingActivity;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.utils.PreferenceUtils;

import app.main.menu.FeedbackMenuClickListener;
import app.main.menu.ProMenuClickListener;
import app.main.menu.ShareMenuClickListener;

public class FragmentPersional extends BaseFragment {
	@BindView(R.id.tv_header_persional)
	public TextView tvPersionalHeader;
	
	@OnClick
	public void click(View id) {
		// The binding routes clicks from every row here, and the row is told apart by its view id.
		// Share, feedback and upgrade do what the dashboard's drawer items do.
		switch (id.getId()) {
			case R.id.ll_settings:
				startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
			// The casts here and below assume the fragment sits in MainActivity; any other host
			// throws ClassCastException.
			case R.id.ll_game:
				((MainActivity) getActivity()).openFunction(Config.FUNCTION.GAME_BOOSTER_MAIN);
			break;
			case R.id.ll_share:
				new ShareMenuClickListener((MainActivity) getActivity()).onClick(id);
			break;
			case R.id.ll_feedback:
				new FeedbackMenuClickListener((MainActivity) getActivity()).onClick(id);
			break;
			case R.id.ll_upgrade:
				new ProMenuClickListener((MainActivity) getActivity()).onClick(id);
			break;
		}
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_persional_new, container, false);
		// Binding must come before the header is filled, since tvPersionalHeader is null until
		// then.
		ButterKnife.bind(this, v);
		// This gives whole days since the stored install time, truncated by integer division, so
		// 36 hours gives 1. With no stored value the default 0 counts from the epoch.
		int dayInstall = (int) ((System.currentTimeMillis() -
				PreferenceUtils.sharedPreferences.getLong("time install app", 0)) / (long) 86400000);
		// A zero day count is shown as 1, so ten hours after install the header still says 1 day.
		tvPersionalHeader.setText(
				getString(R.string.has_protected_your_phone, getString(R.string.app_name),
						String.valueOf(dayInstall == 0 ? 1 : dayInstall)));
		return v;
	}
	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
