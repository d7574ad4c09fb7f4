package Data;

import android.content.Context;

/**
 * The app's preferences. Values are stored as text and read back as numbers, or as text where
 * leading zeros count; a key never saved reads as 0.
 */
public class UserDataAdapter {

	public static void SavePref(String key, String value, Context context) {
		context.getSharedPreferences("UserData", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static int LoadPref(String key, Context context) {
		return Integer.parseInt(LoadPrefString(key, context));
	}

	public static String LoadPrefString(String key, Context context) {
		return context.getSharedPreferences("UserData", Context.MODE_PRIVATE).getString(key, "0");
	}
}
