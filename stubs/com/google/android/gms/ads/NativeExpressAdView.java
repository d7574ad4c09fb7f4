// Stand-in for the Google Mobile Ads SDK's NativeExpressAdView, which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {

	public NativeExpressAdView(Context context) {
		super(context);
	}
}
