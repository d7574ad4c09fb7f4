package com.mehuljoisar.lockscreen.utils;

import Data.UserDataAdapter;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.mehuljoisar.lockscreen.OnTopService;

/**
 * Waits for the screen to turn off; then, with the lock switched on ("active" 10), starts
 * OnTopService, which shows the lock.
 */
public class LockscreenService extends Service {
	private final BroadcastReceiver screenOff = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (UserDataAdapter.LoadPref("active", context) == 10)
				startService(new Intent(LockscreenService.this, OnTopService.class));
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(screenOff, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenOff);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
