/*
 * Checks the start screen under Robolectric: its buttons, the ad and analytics calls made on start
 * and on lifecycle steps, the launch counted for the rating prompt, and where each button leads.
 * Buttons that leave the screen finish it, and when no activity can take an intent a toast is
 * shown and the screen stays.
 */
package peltelin.lwp.kitty_cat_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * True when any message for the tag starts with the given text; a prefix test, unlike a regex
	 * match.
	 */
	static boolean logged(final String pTag, final String pMessage) {
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag(pTag)) {
			if (item.msg.startsWith(pMessage)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void opensWithButtonsAdAnalyticsAndLaunchCount() {
		// setup runs create, start and resume, so this counts as one launch in the rating count.
		final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		final MainActivity activity = controller.get();
		assertEquals("Set as wallpaper", ((android.widget.Button) activity.findViewById(R.id.setAsWallpaper)).getText().toString());
		assertTrue(activity.findViewById(R.id.goToSettings).isShown());
		assertTrue(activity.findViewById(R.id.goToGooglePlay).isShown());
		assertTrue(logged("StartAppAd", "loadAd"));
		assertTrue(logged("EasyTracker", "sendEvent peltelin.lwp.kitty_cat_wallpaper Start start"));
		assertEquals(1, activity.getSharedPreferences("apprater", 0).getLong("launch_count", 0));

		// Clearing the log leaves only the calls made by the pause, resume and back steps below.
		ShadowLog.clear();
		controller.pause().resume();
		activity.onBackPressed();
		assertTrue(logged("StartAppAd", "onPause"));
		assertTrue(logged("StartAppAd", "onResume"));
		assertTrue(logged("StartAppAd", "onBackPressed"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setAsWallpaperStartsTheChooser() {
		final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.setAsWallpaper).performClick();
		// The toast names the wallpaper to pick in the chooser.
		assertEquals("Select \"" + activity.getString(R.string.app_name_wallpaper) + "\"", ShadowToast.getTextOfLatestToast());
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutChooserOrStoreItStays() {
		// With checkActivities on, intents nothing resolves throw ActivityNotFoundException, so
		// both buttons fall back to toasts.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.setAsWallpaper).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Oh! Sorry"));
		activity.findViewById(R.id.goToGooglePlay).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Google Play"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void settingsOpensTheSettingsScreen() {
		final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.goToSettings).performClick();
		assertEquals(LiveWallpaperSettings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void googlePlaySearchesThePublisher() {
		final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.goToGooglePlay).performClick();
		final Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://search?q=pub:Sample Studio", intent.getDataString());
		// getFlags must equal NEW_TASK exactly, so no other flag may be added.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
		assertTrue(activity.isFinishing());
	}
}
