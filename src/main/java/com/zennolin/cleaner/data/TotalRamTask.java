/*
 * Measures total and used RAM in bytes on a background thread and reports them through
 * onRamMeasured. The total comes from the first line of /proc/meminfo, the available amount from
 * ActivityManager, and used is their difference. measureRam then steps through percentages as the
 * storage task does, and onProgressUpdate only calls super.
 */
package com.zennolin.cleaner.data;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import com.zennolin.cleaner.CleanMasterApp;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TotalRamTask extends AsyncTask<Void, Integer, Boolean> {

	public DataCallBack callback;

	public long totalRam = 0;
	public long usedRam = 0;

	public interface DataCallBack {

		void onRamMeasured(long used, long total);
	}

	public TotalRamTask(DataCallBack callback) {
		this.callback = callback;
	}

	public Boolean measureRam() {
		DecimalFormat longFormat = new DecimalFormat("#.##");
		RandomAccessFile reader = null;
		String load = null;
		long result = 0L;
		try {
			reader = new RandomAccessFile("/proc/meminfo", "r");
			load = reader.readLine();

			// Get the Number value from the string
			Pattern p = Pattern.compile("(\\d+)");
			// The last run of digits on the line wins; for "MemTotal: 3882124 kB" that is 3882124,
			// which becomes 3,975,294,976 bytes below.
			Matcher m = p.matcher(load);
			String value = "";
			while (m.find()) {
				value = m.group(1);
			}
			reader.close();
			result = Integer.valueOf(value);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// After an IOException result is still 0, so totalRam is 0 and used comes out negative.
		this.totalRam = result * 1024;

		Context context = CleanMasterApp.context;
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (activityManager != null)
			activityManager.getMemoryInfo(memInfo);
		// availMem is in bytes; if the service is missing it stays 0 and used equals total.
		long availableMegs = memInfo.availMem;


		usedRam = totalRam - availableMegs;
		int progress = (int) (usedRam / (double) totalRam * 100);
		if (progress > 100)
			progress = progress % 100;
		int i;
		for (i = 0; i <= progress; i++) {
			publishProgress(i);
			try {
				Thread.sleep(2);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}

		// Always null, so onPostExecute reports the fields even after a failed read.
		return null;
	}

	@Override
	public Boolean doInBackground(Void... voids) {
		return measureRam();
	}

	@Override
	public void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (callback != null) {
			callback.onRamMeasured(usedRam, totalRam);
		}
	}

	@Override
	public void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);

	}
}
