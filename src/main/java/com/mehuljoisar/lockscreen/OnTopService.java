package com.mehuljoisar.lockscreen;

import Layers.AppState;
import Layers.CodeLayer;
import Layers.IphoneLockLayer;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.WindowManager;

import com.fennoro.zipperlockscreen.BackgroundChanger;

/**
 * Puts the lock over everything, as an overlay window; a start while the lock is up adds no
 * second lock. appState tells the pattern screen whether it sets a first pattern or edits one.
 */
public class OnTopService extends Service {
	public static AppState appState;
	IphoneLockLayer lock;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (lock == null) {
			CodeLayer.passCode = BackgroundChanger.GetPassCode();
			lock = new IphoneLockLayer(this);
			((WindowManager) getSystemService(WINDOW_SERVICE)).addView(lock, new WindowManager.LayoutParams(
					WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.OPAQUE));
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
