package Data;

public class LockScreenConst {
	// Counts the menu taps; every third one shows an interstitial.
	public static int ADMOB_INDEX = 0;
}
