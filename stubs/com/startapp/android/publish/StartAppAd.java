// Stand-in for the StartApp ad SDK (not served): logs each call and never has an ad to show;
// it keeps its context, as an ad shows through it.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	private static final String TAG = "StartAppAd";

	private final Context mContext;

	public StartAppAd(final Context pContext) {
		mContext = pContext;
	}

	public void loadAd() {
		Log.d(TAG, "loadAd: no ad network here");
	}

	public boolean showAd() {
		Log.d(TAG, "showAd in " + mContext + ": no ad to show");
		return false;
	}

	public void onPause() {
		Log.d(TAG, "onPause");
	}

	public void onResume() {
		Log.d(TAG, "onResume");
	}

	public void onBackPressed() {
		Log.d(TAG, "onBackPressed");
	}
}
