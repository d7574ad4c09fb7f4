/*
 * Shows a PatternLayer as the whole screen and handles each accepted pattern according to the
 * shared passwodStep. In the old-pattern step, a match moves on to the new-pattern step and a
 * mismatch shows a toast. In any other step, the pattern is saved and the screen closes.
 */
package com.fennoro.zipperlockscreen;

import Layers.AppState;
import Layers.PasswordEtap;
import Layers.PatternLayer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.mehuljoisar.lockscreen.OnTopService;

/**
 * Sets the lock pattern. When editing, the saved pattern is asked first; then a new pattern is
 * saved and the screen closes.
 */
public class PatternConfigurationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The opening title follows OnTopService.appState; the step itself comes from
		// PatternLayer.passwodStep.
		setTitle(OnTopService.appState == AppState.EditingThePassword ? "Draw your old pattern" : "Draw a new pattern");
		setContentView(new PatternLayer(this) {
			@Override
			protected void onPattern(String pattern) {
				// Any other value, null included, goes straight to saving.
				if (passwodStep == PasswordEtap.EntringOldPassCode) {
					if (pattern.equals(loadPassword(getContext()))) {
						passwodStep = PasswordEtap.EntringNewPassCode;
						setTitle("Draw a new pattern");
					} else
						Toast.makeText(getContext(), "Wrong pattern, try again", Toast.LENGTH_SHORT).show();
				} else {
					savePassword(pattern, getContext());
					Toast.makeText(getContext(), "Pattern saved", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		});
	}
}
