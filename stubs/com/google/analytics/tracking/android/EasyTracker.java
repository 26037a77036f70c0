// Stand-in for Google Analytics' EasyTracker (not served): logs what it is given and sends nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {

	static final String TAG = "EasyTracker";

	private static final EasyTracker INSTANCE = new EasyTracker();
	private static final Tracker TRACKER = new Tracker();

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public static Tracker getTracker() {
		return TRACKER;
	}

	/**
	 * Only logs the class name; the library's EasyTracker reads its settings from this context's
	 * resources.
	 */
	public void setContext(final Context pContext) {
		Log.d(TAG, "setContext " + pContext.getClass().getSimpleName());
	}

	public void activityStart(final Activity pActivity) {
		Log.d(TAG, "activityStart " + pActivity.getClass().getSimpleName());
	}

	public void activityStop(final Activity pActivity) {
		Log.d(TAG, "activityStop " + pActivity.getClass().getSimpleName());
	}
}
