// Stand-in for Google Analytics' tracker (not served): logs each hit and sends nothing.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {

	public void sendEvent(final String pCategory, final String pAction, final String pLabel, final Long pValue) {
		Log.d(EasyTracker.TAG, "sendEvent " + pCategory + " " + pAction + " " + pLabel + " " + pValue);
	}

	public void sendTiming(final String pCategory, final long pIntervalInMilliseconds, final String pName, final String pLabel) {
		Log.d(EasyTracker.TAG, "sendTiming " + pCategory + " " + pIntervalInMilliseconds + " " + pName + " " + pLabel);
	}
}
