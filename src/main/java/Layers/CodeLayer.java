/*
 * Builds a numbers-only field above an OK button. OK compares the typed text with the static
 * passCode, which OnTopService fills when it creates the lock. A match unlocks through the
 * IphoneLockLayer that created this view; any other text shows a toast and clears the field for
 * another try.
 */
package Layers;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * The lock's 4-digit step, shown after the pattern when a passcode is set.
 */
public class CodeLayer extends LinearLayout {
	public static String passCode = "";

	public CodeLayer(final IphoneLockLayer lock) {
		super(lock.getContext());
		setOrientation(VERTICAL);
		final Context context = getContext();
		final EditText input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		addView(input);
		Button ok = new Button(context);
		ok.setText("OK");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The match is on exact text, so leading zeros count: 0123 does not match 123.
				if (passCode.equals(input.getText().toString()))
					lock.unlock();
				else {
					Toast.makeText(context, "Wrong PassCode , Try again !", Toast.LENGTH_SHORT).show();
					input.setText("");
				}
			}
		});
		addView(ok);
	}
}
