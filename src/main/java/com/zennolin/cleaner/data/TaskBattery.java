/*
 * Reads one battery value, either level or temperature, from the sticky battery-changed broadcast
 * on a background thread. The value is handed to the listener on the main thread in onPostExecute.
 * The batteryType string chooses the reading, and any other string yields 0.
 */
package com.zennolin.cleaner.data;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;

public class TaskBattery extends AsyncTask<Void, Void, Integer>
{
	public Context context;
	public String batteryType;
	public OnTaskBatteryListener listener;
	public interface OnTaskBatteryListener
	{
		void onBatteryValue(int batteryValue);
	}
	public TaskBattery(Context context, String batteryValueType, OnTaskBatteryListener batteryListener)
	{
	   this.context = context;
	   this.listener = batteryListener;
	   this.batteryType = batteryValueType;
	}

	public Integer readBatteryValue()
	{
	  int batteryValue  = 0;
	  if (batteryType.equals("level"))
	  {
		  // battery level in percent, 50 when it cannot be read
		  try
		  {
			  // Registering a null receiver returns the last sticky broadcast without subscribing
			  // to future ones.
			  Intent intent = context.getApplicationContext()
					  .registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
			  int level = intent.getIntExtra("level", -1);
			  int scale = intent.getIntExtra("scale", -1);
			  if (level != -1 && scale != -1)
			  {
				  // Level is scaled to a percentage; for example, level 45 of scale 50 gives 0.9 ×
				  // 100 = 90.
				  batteryValue = (int) ((float) level / scale * 100.0F);
			  }
			  else
			  {
				  batteryValue = 50;
			  }
		  }
		  catch (Exception e)
		  {
			  batteryValue = 50;
		  }
	  }
	  else if (batteryType.equals("temperature"))
	  {
		  // battery temperature in degrees, 20 when it cannot be read
		  try
		  {
			  int temperature = context.getApplicationContext()
					  .registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"))
					  .getIntExtra("temperature", -1);
			  if (temperature != -1)
			  {
				  // The extra is in tenths of a degree: 315 becomes 31.5, rounding up to two
				  // decimals keeps 31.5, and the int cast truncates it to 31.
				  batteryValue = (int) (Math.ceil(temperature / 10.0F * 100.0F) / 100.0);
			  }
			  else
			  {
				  batteryValue = 20;
			  }
		  }
		  catch (Exception e)
		  {
			  batteryValue = 20;
		  }
	  }
	  return batteryValue;
	}

	@Override
	public Integer doInBackground(Void... params)
	{
		return readBatteryValue();
	}

	@Override
	public void onPostExecute(Integer integer)
	{
		super.onPostExecute(integer);
		// onPostExecute runs on the main thread, so the listener may update UI directly.
		if (listener != null)
		{
			listener.onBatteryValue(integer);
		}
	}
}
