package Layers;

import Config.Config_2;

import Data.UserDataAdapter;

import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.fennoro.zipperlockscreen.ChangeIconActivity;

/**
 * The lock: the chosen background ("bg" 100 is the custom file, any other value the bundled
 * wallpaper of that index) and a slider whose knob is the chosen style. Sliding to the end asks
 * the pattern, then the passcode when one is set; the right entry removes the lock. Created by
 * OnTopService, which it stops on unlocking.
 */
public class IphoneLockLayer extends FrameLayout {

	public static void SaveBg(String bg, Context context) {
		UserDataAdapter.SavePref("bg", bg, context);
	}

	public IphoneLockLayer(Context context) {
		super(context);
		int bg = UserDataAdapter.LoadPref("bg", context);
		Bitmap picture = bg == 100
				? BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" + Config_2.selectedImageName + ".jpg")
				: ChangeIconActivity.getBitmapFromAsset(context, "wallpapers/" + bg + ".png");
		setBackground(new BitmapDrawable(getResources(), picture));
		SeekBar slider = new SeekBar(context);
		slider.setThumb(new BitmapDrawable(getResources(), ChangeIconActivity.getBitmapFromAsset(context,
				"images/h" + UserDataAdapter.LoadPref("slctdBtn", context) + ".png")));
		slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar slider, int progress, boolean fromUser) {
				if (progress == slider.getMax())
					show(new PatternLayer(getContext()) {
						@Override
						protected void onPattern(String pattern) {
							if (!pattern.equals(loadPassword(getContext())))
								Toast.makeText(getContext(), "Wrong pattern", Toast.LENGTH_SHORT).show();
							else if (CodeLayer.passCode.length() > 0)
								show(new CodeLayer(IphoneLockLayer.this));
							else
								unlock();
						}
					});
			}

			@Override
			public void onStartTrackingTouch(SeekBar slider) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar slider) {
			}
		});
		addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	void show(View step) {
		removeAllViews();
		addView(step);
	}

	void unlock() {
		((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(this);
		((Service) getContext()).stopSelf();
	}
}
