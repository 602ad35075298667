package com.zennolin.cleaner.data;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.zennolin.cleaner.utils.PreferenceUtils;

/**
 * Runs 100 progress steps and, at fixed steps, switches off the radios and settings the user chose
 * for charging.
 */
public class TaskChargeDetail extends AsyncTask<Void, Integer, Void>
{
	public Context context;
	public OnTaskBoostListener listener = null;
	public interface OnTaskBoostListener
	{
		void onBoostComplete();
	}

	public TaskChargeDetail(Context context, OnTaskBoostListener listener)
	{
		this.context = context;
		this.listener = listener;
	}

	public Void simulateProgress() {
		// Steps 0-40 sleep 50 ms and 41-99 sleep 30 ms: 41×50 + 59×30 = 3820 ms in all.
		for (int i = 0; i < 100; i++)
		{
			publishProgress(i);
			try {
				if (i <= 40)
				{
					Thread.sleep(50);
				}
				else
				{
					Thread.sleep(30);
				}
			} catch (InterruptedException e) {
				// An interrupt is logged and the loop keeps going, so every step is still
				// published.
				e.printStackTrace();
			}
		}

		return null;
	}

	public void notifyListener()
	{
		if (listener != null)
		{
			listener.onBoostComplete();
		}
	}

	@Override
	public Void doInBackground(Void... params)
	{
		return simulateProgress();
	}

	@Override
	public void onPostExecute(Void unused)
	{
		notifyListener();
	}

	@Override
	public void onPreExecute()
	{
		super.onPreExecute();
	}


	@Override
	public void onProgressUpdate(Integer... values)
	{
		super.onProgressUpdate(values);
		Log.d("check smart charge >>00", "details >>"+values[0]);
		if (values[0] == 15)
		{
			Log.d("check smart charge >>11", "details >>"+PreferenceUtils.getBoolean("recharger wifi"));
			if (PreferenceUtils.getBoolean("recharger wifi"))
			{
				// disable wifi if still on
				WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				if (wifiManager != null)
				{
					wifiManager.setWifiEnabled(false);
				}

			}
		}
		else if (values[0] == 30)
		{
			Log.d("check smart charge >>22", "details >>"+PreferenceUtils.getBoolean("recharger bluetooth"));
            if (PreferenceUtils.getBoolean("recharger bluetooth"))
            {
                try
                {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // A SecurityException here is ignored, so the bluetooth step is skipped
                    // without notice.
                    if (bluetoothAdapter != null && bluetoothAdapter.isEnabled())
                    {
                        bluetoothAdapter.disable();
                    }
                }catch (SecurityException ex)
                {

                }
            }
		}
		else if (values[0] == 60)
		{
			Log.d("check smart charge >>33", "details >>"+PreferenceUtils.getBoolean("recharger syncchonized"));
			if (PreferenceUtils.getBoolean("recharger syncchonized"))
			{
				// Turns off automatic sync for all accounts on the device, not only this app.
				ContentResolver.setMasterSyncAutomatically(false);
			}
		}
		else if (values[0] == 70)
		{
			Log.d("check smart charge >>33", "details >>"+PreferenceUtils.getBoolean("recharger brightness"));
			if (PreferenceUtils.getBoolean("recharger brightness"))
			{
				//This method checks if the application has permission to write to the user's system settings and returns true or false appropriately.
				if (Build.VERSION.SDK_INT >= 23)
				{
					// 0 is the lowest value of the 0-255 screen brightness range.
					if (Settings.System.canWrite(context))
					{
						//If the android version is 23(marshmallow +) then care should be taken while btightness is changing, if that is not ensured error are thrown.
						//If permission is granted then only this operation should be performed
						Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
					}
				}
				else //If the android version is below 23, then you needn't check for the permission
				{
					Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
				}


			}

		}
	}
}
