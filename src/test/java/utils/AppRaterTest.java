/*
 * Runs AppRater through real MainActivity launches, seeding its preferences file just below or
 * past the thresholds, and checks when the rating dialog appears and what each answer does to the
 * stored state.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import peltelin.lwp.kitty_cat_wallpaper.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	private final SharedPreferences mPreferences = RuntimeEnvironment.getApplication().getSharedPreferences(AppRater.PREFERENCES, 0);

	private MainActivity launchPastThresholds() {
		// Six stored launches make the next one the 7th; a first launch at 1 ms after the epoch is
		// long past 3 days, and 1 is used because 0 means none recorded.
		mPreferences.edit().putLong(AppRater.KEY_LAUNCH_COUNT, AppRater.LAUNCHES_UNTIL_PROMPT - 1).putLong(AppRater.KEY_FIRST_LAUNCH, 1).commit();
		final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return activity;
	}

	private static void answer(final int pButton) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(pButton).performClick();
		// Idling lets the posted click handling run; the reset makes later checks see only dialogs
		// shown after this.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.reset();
	}

	@Test
	public void nothingShowsBeforeBothThresholds() {
		Robolectric.setupActivity(MainActivity.class);
		// The first launch stores count 1 and the current time as the first launch.
		assertEquals(1, mPreferences.getLong(AppRater.KEY_LAUNCH_COUNT, 0));
		// Enough launches, but not enough days since the first.
		mPreferences.edit().putLong(AppRater.KEY_LAUNCH_COUNT, AppRater.LAUNCHES_UNTIL_PROMPT).commit();
		Robolectric.setupActivity(MainActivity.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rateOpensTheStoreAndStopsAsking() {
		final MainActivity activity = launchPastThresholds();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=peltelin.lwp.kitty_cat_wallpaper", shadowOf(activity).getNextStartedActivity().getDataString());
		Robolectric.setupActivity(MainActivity.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void laterCountsAnew() {
		launchPastThresholds();
		answer(AlertDialog.BUTTON_NEUTRAL);
		Robolectric.setupActivity(MainActivity.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// "Later" reset the count to 0, so this launch counts 1 and no dialog shows.
		assertEquals(1, mPreferences.getLong(AppRater.KEY_LAUNCH_COUNT, 0));
	}

	@Test
	public void neverStopsAsking() {
		final MainActivity activity = launchPastThresholds();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Even at the launch threshold nothing shows, since "no" set the stop flag.
		mPreferences.edit().putLong(AppRater.KEY_LAUNCH_COUNT, AppRater.LAUNCHES_UNTIL_PROMPT).commit();
		Robolectric.setupActivity(MainActivity.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
