/*
 * Opens LiveWallpaperSettings under Robolectric and checks its preference screen: the shared
 * preferences file it uses, the default values, that a change raises the static
 * G.preferencesChanged flag the wallpaper reads, and that the store buttons and banners start
 * market intents, or show a toast when no store app can take them.
 */
package peltelin.lwp.kitty_cat_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import utils.G;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {

	/**
	 * JUnit makes a new instance per test, so each test gets a freshly set up activity.
	 */
	private final LiveWallpaperSettings mActivity = Robolectric.setupActivity(LiveWallpaperSettings.class);

	private void click(final String pKey) {
		// performClick runs the preference's own click handling, toggling a checkbox or opening
		// the colour dialog.
		mActivity.findPreference(pKey).performClick(mActivity.getPreferenceScreen());
	}

	@Test
	public void opensThePreferencesWithTheirDefaults() {
		assertEquals("peltelin.lwp.kitty_cat_wallpaper", mActivity.getPreferenceManager().getSharedPreferencesName());
		assertEquals(mActivity.getString(R.string.preferenceParticlesCountDefault), ((ListPreference) mActivity.findPreference("particlesCount")).getValue());
		// The first purrSound choice has the value "-1", which the wallpaper treats as silence.
		assertEquals("-1", ((ListPreference) mActivity.findPreference("purrSound")).getEntryValues()[0]);
		assertEquals(mActivity.getString(R.string.preferencePurrSoundDefault), ((ListPreference) mActivity.findPreference("purrSound")).getValue());
		assertFalse(((CheckBoxPreference) mActivity.findPreference("useParticleColor")).isChecked());
		assertEquals(mActivity.getResources().getInteger(R.integer.preferenceParticlesColor), mActivity.getPreferenceManager().getSharedPreferences().getInt("particlesColor", 0));
		for (final String key : new String[] {"rateButton", "topButton", "banner1", "banner2"}) {
			assertNotNull(mActivity.findPreference(key));
		}
	}

	@Test
	public void anyChangeRaisesTheFlag() {
		// G is static and outlives each test, so the flag is cleared before the click that should
		// raise it.
		G.preferencesChanged = false;
		click("useParticleColor");
		assertTrue(G.preferencesChanged);
	}

	@Test
	public void pickedColourIsSavedAsAnInt() {
		G.preferencesChanged = false;
		click("particlesColor");
		// Item 4 of the colour list is green, so Color.GREEN is stored as an int.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		assertEquals(Color.GREEN, mActivity.getPreferenceManager().getSharedPreferences().getInt("particlesColor", 0));
		assertTrue(G.preferencesChanged);
	}

	@Test
	public void buttonsAndBannersOpenTheStore() {
		final String[][] targets = {
				{"rateButton", "market://details?id=peltelin.lwp.kitty_cat_wallpaper"},
				{"topButton", "market://search?q=pub:Sample Studio"},
				{"banner1", "market://details?id=com.example.lwp.aquarium"},
				{"banner2", "market://details?id=com.example.lwp.nexus_live_wallpaper"}};
		for (final String[] target : targets) {
			click(target[0]);
			assertEquals(target[1], shadowOf(mActivity).getNextStartedActivity().getDataString());
		}
		// With checkActivities on, starting an intent nothing resolves throws
		// ActivityNotFoundException, so rating falls back to the Google Play toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click("rateButton");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Google Play"));
	}

	@Test
	public void leavingSendsTheTimingAndTriesAnAd() {
		Robolectric.buildActivity(LiveWallpaperSettings.class).setup().pause().stop().destroy();
		final LiveWallpaperSettings again = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().pause().stop().get();
		assertTrue(MainActivityTest.logged("EasyTracker", "sendTiming timing "));
		// Shown through the open screen, not the destroyed one.
		assertTrue(MainActivityTest.logged("StartAppAd", "showAd in " + again + ": no ad to show"));
		// The static showAd gives false because no ad is ever available here.
		assertFalse(LiveWallpaperSettings.showAd());
	}
}
