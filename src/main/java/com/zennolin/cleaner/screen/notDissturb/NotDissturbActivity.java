/*
 * Screen for the do-not-disturb settings: it shows the stored start and stop times and an on/off
 * label and switch, and it lets the user flip the setting or pick new times. onCreate reads the
 * stored values and calls setDndEnabled so the controls match the flag. click handles the toggle
 * row and the two time rows, which open 24-hour time pickers seeded from the stored times. Picked
 * times go to DndStartTimeListener and DndEndTimeListener, which receive this activity.
 */
package com.zennolin.cleaner.screen.notDissturb;

import android.app.TimePickerDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;

import engine.app.adshandler.AHandler;

import app.text.TextBuilders;
import app.dnd.time.DndStartTimeListener;
import app.dnd.time.DndEndTimeListener;

public class NotDissturbActivity extends BaseActivity {
	
	
	@BindView(R.id.im_back_toolbar)
	public ImageView imBack;
	@BindView(R.id.swDND)
	public SwitchCompat swDND;
	@BindView(R.id.tv_DND_start)
	public TextView tvDNDStart;
	@BindView(R.id.tv_DND_stop)
	public TextView tvDNDStop;
	/**
	 * The start and stop times are shown as HH:mm in these two fields; tvDNDStart and tvDNDStop
	 * are the labels beside them.
	 */
	@BindView(R.id.tv_DND_start_time)
	public TextView tvDNDStartSecond;
	@BindView(R.id.tv_DND_stop_time)
	public TextView tvDNDStopSecond;
	@BindView(R.id.tvEnable)
	public TextView tvEnable;
	@BindView(R.id.tv_toolbar)
	public TextView tvToolbar;
	@BindView(R.id.rl_DND_start)
	public LinearLayout rlDNDStart;
	@BindView(R.id.rl_DND_stop)
	public LinearLayout rlDNDStop;
	@BindView(R.id.ads_banner)
	public LinearLayout bannerAds;
	
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_not_dissturb);
		// Binding against the decor view after setContentView finds every id in the content
		// layout; before it, the required lookups would throw.
		ButterKnife.bind(this, getWindow().getDecorView());
		imBack.setVisibility(View.VISIBLE);
		imBack.setColorFilter(getResources().getColor(R.color.color_222222), PorterDuff.Mode.SRC_IN);
		tvToolbar.setText(getString(R.string.not_distub));
		tvToolbar.setTextColor(getResources().getColor(R.color.color_222222));
		
		bannerAds.addView(AHandler.getInstance().getBannerView(this));
		// Times are stored as hour * 100 + minute
		int startTime = PreferenceUtils.getDndStartTime();
		// Example: a stored 2230 gives hour 22 and minute 30, and the %02d padding turns 905 into
		// 09:05.
		int hour = startTime / 100;
		int minute = startTime % 100;
		String strMinute = String.format("%02d", minute);
		String strHour = String.format("%02d", hour);
		tvDNDStartSecond.setText(strHour + ":" + strMinute);
		
		int stopTime = PreferenceUtils.getDndStopTime();
		hour = stopTime / 100;
		minute = stopTime % 100;
		strMinute = String.format("%02d", minute);
		strHour = String.format("%02d", hour);
		tvDNDStopSecond.setText(strHour + ":" + strMinute);
		
		// The switch, row enablement and colours follow the stored flag; the label text is set
		// separately below.
		setDndEnabled(PreferenceUtils.isNotDissturbEnabled());
		
		if (PreferenceUtils.isNotDissturbEnabled()) {
			tvEnable.setText(getString(R.string.on));
		} else {
			tvEnable.setText(getString(R.string.off));
		}
	}
	
	@OnClick
	public void click(View view) {
		switch (view.getId()) {
			case R.id.rlDND:
				// The stored flag, not the switch, decides the direction: the UI flips first, and
				// then the opposite value is saved under the key "not dissturb".
				if (PreferenceUtils.isNotDissturbEnabled()) {
					setDndEnabled(false);
					tvEnable.setText(getString(R.string.off));
					TextBuilders.saveBooleanAsync(PreferenceUtils.sharedPreferences, "not dissturb", false);
				} else {
					tvEnable.setText(getString(R.string.on));
					setDndEnabled(true);
					TextBuilders.saveBooleanAsync(PreferenceUtils.sharedPreferences, "not dissturb", true);
				}
			break;
			case R.id.rl_DND_start:
				int time = PreferenceUtils.getDndStartTime();
				// The picker opens at the stored start time, split back into hour and minute, in
				// 24-hour mode; the listener, not this method, handles the chosen time.
				TimePickerDialog timePickerDialog = new TimePickerDialog(NotDissturbActivity.this,
						new DndStartTimeListener(this), time / 100, time % 100, true);
				timePickerDialog.setTitle(getString(R.string.start_at));
				timePickerDialog.show();
			break;
			case R.id.rl_DND_stop:
				int timeStop = PreferenceUtils.getDndStopTime();
				TimePickerDialog timePickerDialogStop = new TimePickerDialog(NotDissturbActivity.this
						, new DndEndTimeListener(this), timeStop / 100, timeStop % 100, true);
				timePickerDialogStop.setTitle(getString(R.string.stop_at));
				timePickerDialogStop.show();
			break;
		}
	}
	
	/**
	 * Turning on uses the accent colour and enables both time rows. Turning off greys every text
	 * and disables the rows, so a disabled row's click listener does not fire and its picker
	 * cannot open.
	 */
	public final void setDndEnabled(boolean enabled) {
		if (enabled) {
			tvEnable.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
			swDND.setChecked(enabled);
			rlDNDStart.setEnabled(true);
			rlDNDStop.setEnabled(true);
			tvDNDStartSecond.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
			tvDNDStopSecond.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
			tvDNDStart.setTextColor(ContextCompat.getColor(this, R.color.text_color));
			tvDNDStop.setTextColor(ContextCompat.getColor(this, R.color.text_color));
		} else {
			tvEnable.setTextColor(ContextCompat.getColor(this, R.color.color_9E9E9E));
			swDND.setChecked(enabled);
			rlDNDStart.setEnabled(false);
			rlDNDStop.setEnabled(false);
			tvDNDStartSecond.setTextColor(ContextCompat.getColor(this, R.color.color_9E9E9E));
			tvDNDStopSecond.setTextColor(ContextCompat.getColor(this, R.color.color_9E9E9E));
			tvDNDStart.setTextColor(ContextCompat.getColor(this, R.color.color_9E9E9E));
			tvDNDStop.setTextColor(ContextCompat.getColor(this, R.color.color_9E9E9E));
		}
	}
}
