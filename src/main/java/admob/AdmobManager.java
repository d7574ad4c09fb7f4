/*
 * Holds one interstitial ad, which inicial creates and requests and showInterstecial1 shows only
 * once it has loaded. LoadBannerToLinear adds a standard banner to a given layout and requests its
 * ad. inicial has to run before showInterstecial1, because the interstitial field starts out null.
 */
package admob;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobManager {
	static InterstitialAd interstitial;

	public static void inicial(Activity activity) {
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	public static void showInterstecial1() {
		if (interstitial.isLoaded())
			interstitial.show();
	}

	public static void LoadBannerToLinear(Activity activity, LinearLayout layout) {
		AdView adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		layout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
