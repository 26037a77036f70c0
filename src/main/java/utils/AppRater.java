/*
 * Shows a rating dialog once the app has been launched often enough over enough days, keeping its
 * state in a private preferences file. app_launched, called once per launch, returns at once when
 * the stop flag is set; otherwise it stores the raised count and the first-launch time, then
 * checks both thresholds. One listener serves all three buttons: "later" only resets the count,
 * "rate" and "no" set the stop flag, and "rate" also opens the store page.
 */
package utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

/**
 * Asks the user to rate the app once it was launched often enough over enough days.
 */
public class AppRater
{
	static final int		DAYS_UNTIL_PROMPT		= 3;
	static final int		LAUNCHES_UNTIL_PROMPT	= 7;
	
	static final String		PREFERENCES				= "apprater";
	static final String		KEY_DONT_SHOW_AGAIN		= "dontshowagain";
	static final String		KEY_LAUNCH_COUNT		= "launch_count";
	static final String		KEY_FIRST_LAUNCH		= "date_firstlaunch";
	
	
	public static void app_launched(final Context pContext)
	{
		final SharedPreferences preferences = pContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		if(preferences.getBoolean(KEY_DONT_SHOW_AGAIN, false))
			return;
		
		final long launchCount = preferences.getLong(KEY_LAUNCH_COUNT, 0) + 1;
		long firstLaunch = preferences.getLong(KEY_FIRST_LAUNCH, 0);
		// A stored 0 means no first launch yet, so the first call keeps its own time and the day
		// rule counts from it.
		if(firstLaunch == 0)
			firstLaunch = System.currentTimeMillis();
		preferences.edit().putLong(KEY_LAUNCH_COUNT, launchCount).putLong(KEY_FIRST_LAUNCH, firstLaunch).commit();
		
		// Both must hold: a 7th launch two days after the first shows nothing, and each later
		// launch checks again until 259,200,000 ms (3 days) have passed.
		if(launchCount >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000)
			showRateDialog(pContext, preferences);
	}
	
	private static void showRateDialog(final Context pContext, final SharedPreferences pPreferences)
	{
		final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface pDialog, final int pWhich)
			{
				// Only the count is reset, not the first-launch time, so after "later" the dialog
				// comes back on the 7th launch from then.
				if(pWhich == DialogInterface.BUTTON_NEUTRAL) {
					// Later: count the launches anew.
					pPreferences.edit().putLong(KEY_LAUNCH_COUNT, 0).commit();
					return;
				}
				pPreferences.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).commit();
				if(pWhich == DialogInterface.BUTTON_POSITIVE) {
					final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pContext.getPackageName()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						pContext.startActivity(intent);
					} catch(final ActivityNotFoundException e) {
						Utils.showToast(pContext, "Oh! Sorry, I can not find Google Play :(", Toast.LENGTH_LONG);
					}
				}
			}
		};
		new AlertDialog.Builder(pContext)
				.setTitle("Rate this app")
				.setMessage("If you enjoy it, please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate it", listener)
				.setNeutralButton("Remind me later", listener)
				.setNegativeButton("No, thanks", listener)
				.show();
	}
}
