/*
 * Finds the app's launch intent through the package manager and loads the named activity class. It
 * runs that activity through create, start and resume, then prints its title and a depth-first
 * outline of the visible view tree.
 */
package com.fennoro.zipperlockscreen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host: the launcher activity that the manifest names, started under
 * Robolectric as Android starts it, then prints what its screen shows. Run it with
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println(activity.getTitle() + " (" + launcher.getName() + ")");
		print(activity.getWindow().getDecorView(), "");
	}

	static void print(View view, String indent) {
		// Returning here skips the whole subtree, so the children of a GONE or INVISIBLE parent
		// never print.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// A view with no id set prints a blank name.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		int children = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() : 0;
		// Only TextViews, views with a resource id and leaves print a line. An unnamed container
		// prints nothing, but its children still print two spaces deeper; buttons, being
		// TextViews, show their text.
		if (view instanceof TextView || id.length() > 0 || children == 0)
			System.out.println(indent + view.getClass().getSimpleName() + " " + id
					+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
					+ (view.isEnabled() ? "" : " (disabled)"));
		for (int i = 0; i < children; i++)
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
