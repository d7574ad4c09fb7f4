/*
 * Drives the app through Robolectric. Each test builds the launcher activity BackgroundChanger,
 * taps its controls and follows the activities, dialogs and services they start. It then checks
 * preferences, toasts, files on external storage and overlay windows. The helpers at the top idle
 * the main looper after clicks, so posted work runs before the asserts. A test that needs saved
 * values saves them first, then starts a fresh activity that loads them.
 */
package com.fennoro.zipperlockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import Config.Config_2;
import Data.LockScreenConst;
import Data.UserDataAdapter;
import Layers.CodeLayer;
import Layers.IphoneLockLayer;
import Layers.PatternLayer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.babble.patternChupaversion.R;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mehuljoisar.lockscreen.OnTopService;
import com.mehuljoisar.lockscreen.utils.LockscreenService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/** Each job started where a user starts it: from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * setup() runs create, start, postCreate, resume and visible, so the screen is fully shown and
	 * its start-up work has run.
	 */
	static BackgroundChanger start() {
		return Robolectric.buildActivity(BackgroundChanger.class).setup().get();
	}

	/**
	 * Idling runs what the click posted, so the started activities, dialogs and toasts exist
	 * before the caller asserts.
	 */
	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Consumes the next started-activity intent, checks its target class and starts that activity
	 * from the same intent, so extras such as the wallpaper grid's source flag reach it.
	 */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Types into the latest dialog and presses one of its buttons. */
	static void enter(String text, int button) {
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(text);
		// The text is set before the press, so the button's handler reads the new value; the cast
		// assumes the dialog's view is the EditText itself.
		press(button);
	}

	static void press(int button) {
		// Always acts on the most recent dialog, so when a button opens a follow-up dialog, the
		// next call fills that one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws the dots 1 to 9 of the pattern with a finger. */
	static void draw(View layer, String pattern) {
		// Sends length + 1 events: DOWN on the first dot, MOVE on each later dot, and UP repeating
		// the last one. For "1235" that is DOWN at 0, MOVE at 1, 2 and 4, then UP at 4.
		for (int i = 0; i <= pattern.length(); i++) {
			int dot = pattern.charAt(Math.min(i, pattern.length() - 1)) - '1';
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i < pattern.length() ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			// Uses the same centre formula as PatternLayer, so each event lands on a dot centre,
			// well inside its hit radius. The view must already have a size; with width or height
			// 0, every centre is the origin and no dot registers.
			layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (dot % 3 + .5f) * layer.getWidth() / 3, (dot / 3 + .5f) * layer.getHeight() / 3, 0));
		}
	}

	static View content(Activity activity) {
		// The view passed to setContentView, which here is the PatternLayer.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static File customBackground() {
		// The same path IphoneLockLayer decodes when "bg" is 100.
		return new File(Environment.getExternalStorageDirectory(), Config_2.selectedImageName + ".jpg");
	}

	static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A real 8x8 PNG, so BitmapFactory can decode it from a file or from a content stream.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Test
	public void mainScreenShowsAdOnlineAndPlaceholderOfflineAndStartsTheLockService() throws Exception {
		BackgroundChanger main = start();
		// When online, child 1 of the ad holder is the native ad and the placeholder is hidden.
		assertTrue(((ViewGroup) main.findViewById(R.id.adHolder)).getChildAt(1) instanceof NativeExpressAdView);
		assertEquals(View.GONE, main.findViewById(R.id.def_ads).getVisibility());
		// Starting the main screen also starts LockscreenService, which screenOff later uses.
		assertEquals(LockscreenService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());

		// With no active network, InternetUtils reports offline, so the next start shows the
		// placeholder.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(View.VISIBLE, start().findViewById(R.id.def_ads).getVisibility());
	}

	@Test
	public void firstPatternTurnsTheLockOnAndLeavingWithoutOneTurnsItOff() {
		BackgroundChanger main = start();
		click(main, R.id.enable_lock_btn);
		PatternConfigurationActivity config = next(main, PatternConfigurationActivity.class);
		// PatternLayer refuses three dots before the activity sees them, so the activity stays
		// open.
		draw(content(config), "123");
		assertEquals("Connect at least 4 dots", ShadowToast.getTextOfLatestToast());
		assertFalse(config.isFinishing());
		draw(content(config), "1235");
		assertTrue(config.isFinishing());
		assertEquals("1235", PatternLayer.loadPassword(main));
		// Called directly, as when coming back from the pattern screen; the test expects the lock
		// to be switched on there ("active" 10).
		main.onResume();
		assertEquals(10, UserDataAdapter.LoadPref("active", main));
		assertEquals(R.drawable.chek, shadowOf(BackgroundChanger.EnableBtn.getDrawable()).getCreatedFromResId());
		assertTrue(start().findViewById(R.id.Img_password).isEnabled());

		// Resets to "0", the value loadPassword returns when no pattern is saved.
		PatternLayer.savePassword("0", main);
		click(main, R.id.enable_lock_btn);
		click(main, R.id.enable_lock_btn);
		main.onResume();
		// Without a pattern the lock reads as off: "active" is 5 and the button shows the
		// unchecked drawable.
		assertEquals(5, UserDataAdapter.LoadPref("active", main));
		assertEquals(R.drawable.unchek, shadowOf(BackgroundChanger.EnableBtn.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void changingThePatternAsksTheOldOneFirst() {
		BackgroundChanger main = start();
		PatternLayer.savePassword("1235", main);
		// Restarted so the new activity sees the saved pattern.
		main = start();
		click(main, R.id.Img_password);
		PatternConfigurationActivity config = next(main, PatternConfigurationActivity.class);
		draw(content(config), "9876");
		assertEquals("Wrong pattern, try again", ShadowToast.getTextOfLatestToast());
		// A second wrong try still leaves the saved pattern untouched.
		draw(content(config), "9876");
		assertEquals("1235", PatternLayer.loadPassword(main));
		// The right old pattern moves to the new-pattern step, and the next drawing is saved.
		draw(content(config), "1235");
		draw(content(config), "14789");
		assertTrue(config.isFinishing());
		assertEquals("14789", PatternLayer.loadPassword(main));
	}

	@Test
	public void aStylePickIsSavedAndTheGridCloses() {
		BackgroundChanger main = start();
		click(main, R.id.Img_style);
		ChangeIconActivity styles = next(main, ChangeIconActivity.class);
		assertEquals(1, ((ViewGroup) styles.findViewById(R.id.list_grid_ll_ad)).getChildCount());
		GridView grid = styles.findViewById(R.id.the_grid);
		assertEquals(18, grid.getAdapter().getCount());
		// Idling lets the grid lay out its cells through BubbleAdapter.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(grid.getChildCount() > 0);
		// Position 17 is the last of the 18 styles. It is saved as "slctdBtn", the number
		// IphoneLockLayer puts into images/h<n>.png.
		grid.performItemClick(null, 17, 17);
		assertEquals(17, UserDataAdapter.LoadPref("slctdBtn", main));
		assertEquals("Change style successful.", ShadowToast.getTextOfLatestToast());
		assertTrue(styles.isFinishing());
	}

	@Test
	public void aBundledWallpaperPickSavesItsIndex() {
		BackgroundChanger main = start();
		click(main, R.id.Img_wallpaper);
		BackgroundChangeFromApp wallpapers = next(main, BackgroundChangeFromApp.class);
		GridView grid = wallpapers.findViewById(R.id.the_grid);
		assertEquals(4, grid.getAdapter().getCount());
		// The position itself is saved as "bg", so 1 selects wallpapers/1.png on the lock.
		grid.performItemClick(null, 1, 1);
		assertEquals(1, UserDataAdapter.LoadPref("bg", main));
		assertTrue(wallpapers.isFinishing());
	}

	@Test
	public void aPictureFromThePicturesFolderBecomesTheCustomBackground() throws Exception {
		BackgroundChanger main = start();
		click(main, R.id.Img_morewallpaper);
		// With no Pictures folder yet, listFiles returns null and the grid is empty.
		assertEquals(0, ((GridView) next(main, BackgroundChangeFromApp.class).findViewById(R.id.the_grid)).getAdapter().getCount());

		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		pictures.mkdirs();
		for (String name : new String[] { "a.png", "b.png" })
			try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
				out.write(png());
			}
		click(main, R.id.Img_morewallpaper);
		BackgroundChangeFromApp wallpapers = next(main, BackgroundChangeFromApp.class);
		GridView grid = wallpapers.findViewById(R.id.the_grid);
		// The files are sorted, so position 1 is b.png.
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		assertTrue(customBackground().length() > 0);
		// 100 marks the custom file as the lock background.
		assertEquals(100, UserDataAdapter.LoadPref("bg", main));
		assertTrue(wallpapers.isFinishing());
	}

	@Test
	public void aGalleryPickIsWrittenAndACancelOrAnUnreadablePickChangesNothing() {
		BackgroundChanger main = start();
		click(main, R.id.Img_Gallery);
		Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// A cancel and then a pick that cannot be opened leave only a toast: no file is written,
		// and "bg" still reads 0 because it was never saved.
		shadowOf(main).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/none.png"))));
		assertEquals("Couldn't select the image", ShadowToast.getTextOfLatestToast());
		assertFalse(customBackground().exists());
		assertEquals(0, UserDataAdapter.LoadPref("bg", main));

		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The content resolver serves the PNG bytes for this Uri, as a gallery provider would.
		shadowOf(main.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png()));
		shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
		assertTrue(customBackground().length() > 0);
		assertEquals(100, UserDataAdapter.LoadPref("bg", main));
	}

	@Test
	public void moreAppsAndTheExitDialogOpenTheStore() {
		BackgroundChanger main = start();
		click(main, R.id.Img_MoreApp);
		assertEquals("market://developer?id=Example+Studio", shadowOf(main).getNextStartedActivity().getDataString());
		main.onBackPressed();
		// The negative button closes the app and also opens the app's store page; the positive
		// button is checked only for closing.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(main.isFinishing());
		assertEquals("market://details?id=com.example.lockscreen", shadowOf(main).getNextStartedActivity().getDataString());

		main = start();
		main.onBackPressed();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void everyThirdMenuTapShowsTheInterstitial() {
		// The counter is static, so it is reset here to count from zero.
		LockScreenConst.ADMOB_INDEX = 0;
		BackgroundChanger main = start();
		click(main, R.id.Img_style);
		click(main, R.id.Img_wallpaper);
		assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
		click(main, R.id.Img_Gallery);
		// After two taps nothing is logged under "Ads"; the third tap logs exactly once.
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
	}

	@Test
	public void aPasscodeIsSetConfirmedAndRefusedWhenShortOrDifferent() {
		BackgroundChanger main = start();
		click(main, R.id.activePassCode);
		// Too short, so it is refused with a toast before any confirmation is asked.
		enter("12", DialogInterface.BUTTON_POSITIVE);
		assertEquals("The PassCode must contains 4 digits", ShadowToast.getTextOfLatestToast());
		enter("1234", DialogInterface.BUTTON_POSITIVE);
		// A confirmation that differs discards the first entry, so no passcode is saved.
		enter("9999", DialogInterface.BUTTON_POSITIVE);
		assertEquals("", BackgroundChanger.GetPassCode());
		enter("1234", DialogInterface.BUTTON_POSITIVE);
		enter("1234", DialogInterface.BUTTON_POSITIVE);
		assertEquals("1234", BackgroundChanger.GetPassCode());
		// Setting the code also updates the copy that the lock's CodeLayer compares against.
		assertEquals("1234", CodeLayer.passCode);
		assertTrue(main.activePassCode.isChecked());
		assertTrue(main.ChangePassCode.isEnabled());
	}

	@Test
	public void aPasscodeIsChangedAfterTheOldOne() {
		BackgroundChanger main = start();
		// The passcode is saved under "pscd", and the fresh start below reads it.
		UserDataAdapter.SavePref("pscd", "1234", main);
		main = start();
		click(main, R.id.ChangePassCode);
		enter("1111", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Wrong PassCode , Try again !", ShadowToast.getTextOfLatestToast());
		enter("1234", DialogInterface.BUTTON_POSITIVE);
		enter("5678", DialogInterface.BUTTON_POSITIVE);
		enter("5678", DialogInterface.BUTTON_POSITIVE);
		assertEquals("5678", BackgroundChanger.GetPassCode());
	}

	@Test
	public void uncheckingDisablesThePasscodeOnlyWithTheRightCode() {
		BackgroundChanger main = start();
		// The leading zero checks that the code is kept as text; read as a number, it would become
		// 123.
		UserDataAdapter.SavePref("pscd", "0123", main);
		main = start();
		assertTrue(main.activePassCode.isChecked());
		click(main, R.id.activePassCode);
		// Cancelling the disable dialog keeps the passcode on and unchanged.
		enter("", DialogInterface.BUTTON_NEGATIVE);
		assertTrue(main.activePassCode.isChecked());
		assertEquals("0123", BackgroundChanger.GetPassCode());
		click(main, R.id.activePassCode);
		enter("0123", DialogInterface.BUTTON_POSITIVE);
		assertFalse(main.activePassCode.isChecked());
		assertFalse(main.ChangePassCode.isEnabled());
		assertEquals("", BackgroundChanger.GetPassCode());
	}

	/** Switches the lock on with pattern 1235, starts LockscreenService as the main screen does and turns the screen off. */
	static ServiceController<OnTopService> screenOff(BackgroundChanger main, String active) {
		// Saved before the screen turns off, since the lock compares against the stored pattern.
		PatternLayer.savePassword("1235", main);
		UserDataAdapter.SavePref("active", active, main);
		// Uses the LockscreenService intent that main started at setup, so main's started-service
		// queue must still hold it; create registers the screen-off receiver.
		Robolectric.buildService(LockscreenService.class, shadowOf(main).getNextStartedService()).create();
		main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Runs the receiver, which starts OnTopService only when "active" is 10.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(main).getNextStartedService();
		// A null intent means the lock stayed off. Otherwise OnTopService is created and given its
		// first start command, which adds the lock window.
		return next == null ? null : Robolectric.buildService(OnTopService.class, next).create().startCommand(0, 1);
	}

	/** The lock windows on screen. */
	static List<View> windows(Context context) {
		// Only IphoneLockLayer windows count, so other windows the shadow tracks do not affect the
		// size checks.
		return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews()
				.stream().filter(window -> window instanceof IphoneLockLayer).collect(Collectors.toList());
	}

	@Test
	public void theLockShowsTheCustomBackgroundOnceAndTheRightPatternRemovesIt() {
		BackgroundChanger main = start();
		main.SaveImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		ServiceController<OnTopService> top = screenOff(main, "10");
		// A second start command while the lock is up must not add another window.
		top.startCommand(0, 2);
		List<View> windows = windows(top.get());
		assertEquals(1, windows.size());
		IphoneLockLayer lock = (IphoneLockLayer) windows.get(0);
		// A width of 8 shows the background came from the saved 8x8 custom file, not from a
		// bundled wallpaper.
		assertEquals(8, ((BitmapDrawable) lock.getBackground()).getBitmap().getWidth());
		SeekBar slider = (SeekBar) lock.getChildAt(0);
		// Setting progress from code still fires onProgressChanged, since the listener ignores
		// fromUser; this puts the PatternLayer at child 0.
		slider.setProgress(slider.getMax());
		shadowOf(Looper.getMainLooper()).idle();
		draw(lock.getChildAt(0), "9876");
		assertEquals("Wrong pattern", ShadowToast.getTextOfLatestToast());
		// A wrong pattern keeps the lock on screen.
		assertEquals(1, windows(top.get()).size());
		draw(lock.getChildAt(0), "1235");
		// The right pattern, with no passcode set, removes the window.
		assertTrue(windows(top.get()).isEmpty());
	}

	@Test
	public void theLockShowsTheChosenWallpaperAndStyleAndAsksThePasscodeAfterThePattern() {
		BackgroundChanger main = start();
		// Saved before the lock is built, because the lock and OnTopService read these values when
		// it is created.
		UserDataAdapter.SavePref("pscd", "4321", main);
		UserDataAdapter.SavePref("slctdBtn", "3", main);
		IphoneLockLayer.SaveBg("2", main);
		ServiceController<OnTopService> top = screenOff(main, "10");
		IphoneLockLayer lock = (IphoneLockLayer) windows(top.get()).get(0);
		assertTrue(((BitmapDrawable) lock.getBackground()).getBitmap().sameAs(ChangeIconActivity.getBitmapFromAsset(main, "wallpapers/2.png")));
		SeekBar slider = (SeekBar) lock.getChildAt(0);
		assertTrue(((BitmapDrawable) slider.getThumb()).getBitmap().sameAs(ChangeIconActivity.getBitmapFromAsset(main, "images/h3.png")));
		slider.setProgress(slider.getMax());
		shadowOf(Looper.getMainLooper()).idle();
		draw(lock.getChildAt(0), "1235");
		// With a passcode set, the right pattern puts a CodeLayer at child 0, with the field first
		// and the OK button second.
		ViewGroup code = (ViewGroup) lock.getChildAt(0);
		((EditText) code.getChildAt(0)).setText("1111");
		code.getChildAt(1).performClick();
		assertEquals("Wrong PassCode , Try again !", ShadowToast.getTextOfLatestToast());
		assertEquals(1, windows(top.get()).size());
		((EditText) code.getChildAt(0)).setText("4321");
		code.getChildAt(1).performClick();
		assertTrue(windows(top.get()).isEmpty());
	}

	@Test
	public void withTheLockOffAScreenOffShowsNothing() {
		// With "active" at 5 the receiver starts nothing, so the helper returns null.
		assertNull(screenOff(start(), "5"));
	}
}
