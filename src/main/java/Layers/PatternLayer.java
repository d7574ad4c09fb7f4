/*
 * Draws nine dots in a 3x3 grid that fills the view and collects the dots a finger passes over
 * into a string. When the finger lifts, the string's length is checked, and an accepted string
 * goes to the subclass's onPattern. The saved pattern is kept in the app preferences under
 * "pattern" and is read and written by the two static helpers.
 */
package Layers;

import Data.UserDataAdapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

/**
 * The 3x3 pattern. A finger drawn across the dots gives the pattern: the dots' numbers, 1 to 9, in
 * the order touched. A pattern of fewer than 4 dots is refused; a longer one goes to onPattern.
 */
public abstract class PatternLayer extends View {
	/**
	 * Static, so it is shared by every instance; PatternConfigurationActivity reads it to choose
	 * between checking the old pattern and saving a new one.
	 */
	public static PasswordEtap passwodStep;
	private String pattern = "";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PatternLayer(Context context) {
		super(context);
		paint.setStrokeWidth(12);
	}

	/** The saved pattern; "0" when none is saved. */
	public static String loadPassword(Context context) {
		return UserDataAdapter.LoadPrefString("pattern", context);
	}

	public static void savePassword(String pattern, Context context) {
		UserDataAdapter.SavePref("pattern", pattern, context);
	}

	protected abstract void onPattern(String pattern);

	private float x(int dot) {
		// The centre of the dot's column. On a 300-wide view, dot 4 (char '5') sits at (1 + 0.5) *
		// 300 / 3 = 150.
		return (dot % 3 + 0.5f) * getWidth() / 3;
	}

	private float y(int dot) {
		// Integer division picks the row: dots 0-2 are in row 0, 3-5 in row 1 and 6-8 in row 2.
		return (dot / 3 + 0.5f) * getHeight() / 3;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A new touch always starts an empty pattern, even if the last gesture ended without an
		// UP.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			pattern = "";
		// The hit radius is an eighth of the shorter side, larger than the drawn dot's twelfth. A
		// dot already in the string is skipped, so each appears at most once. Only the event's own
		// coordinates are tested.
		for (int dot = 0; dot < 9; dot++)
			if (pattern.indexOf('1' + dot) < 0
					&& Math.hypot(event.getX() - x(dot), event.getY() - y(dot)) < Math.min(getWidth(), getHeight()) / 8f)
				pattern += (char) ('1' + dot);
		// The length is checked only on lift, so a short drag is refused with a toast and
		// onPattern never sees it.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (pattern.length() < 4)
				Toast.makeText(getContext(), "Connect at least 4 dots", Toast.LENGTH_SHORT).show();
			else
				onPattern(pattern);
			// Cleared after every lift, accepted or not, so the next redraw shows no leftover
			// trail.
			pattern = "";
		}
		// Redraws after every event so the dots light up as they are touched.
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int dot = 0; dot < 9; dot++) {
			// A dot already in the pattern is drawn cyan, and the rest gray.
			paint.setColor(pattern.indexOf('1' + dot) < 0 ? Color.GRAY : Color.CYAN);
			canvas.drawCircle(x(dot), y(dot), Math.min(getWidth(), getHeight()) / 12f, paint);
		}
		// Joins each pair of consecutive dots in the order they were touched; with fewer than two
		// dots, no line is drawn.
		for (int i = 1; i < pattern.length(); i++) {
			int from = pattern.charAt(i - 1) - '1', to = pattern.charAt(i) - '1';
			canvas.drawLine(x(from), y(from), x(to), y(to), paint);
		}
	}
}
