/*
 * Drives LiveWallpaperService under Robolectric the way the system would: create the wallpaper
 * engine, give it a surface of the camera size, make it visible, then inspect the scene it builds.
 * Time moves by idling the main looper, which runs the engine's 16 ms update ticks, and sounds and
 * debug messages are read back through ShadowLog. Settings are written before start() so the scene
 * is built from them; later changes apply after raising G.preferencesChanged and hiding and
 * showing the wallpaper.
 */
package peltelin.lwp.kitty_cat_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;

import android.content.SharedPreferences;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import utils.G;
import utils.MySpriteParticleSystem;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

	private LiveWallpaperService mService;
	private WallpaperService.Engine mEngine;
	private Scene mScene;
	private Cat mCat;

	/**
	 * The same preferences file the settings screen writes to, named after the package.
	 */
	private static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("peltelin.lwp.kitty_cat_wallpaper", 0);
	}

	private void start() {
		mService = Robolectric.buildService(LiveWallpaperService.class).create().get();
		mEngine = mService.onCreateEngine();
		mEngine.onCreate(mEngine.getSurfaceHolder());
		mEngine.onSurfaceChanged(mEngine.getSurfaceHolder(), 0, LiveWallpaperService.CAMERA_WIDTH, LiveWallpaperService.CAMERA_HEIGHT);
		mEngine.onVisibilityChanged(true);
		mScene = mService.getEngine().getScene();
		mCat = (Cat) mScene.getChildByIndex(0);
	}

	private void showAgainAfterSettings() {
		G.preferencesChanged = true;
		mEngine.onVisibilityChanged(false);
		mEngine.onVisibilityChanged(true);
		// One 16 ms idle lets one engine update run, so work left for the next update is done
		// before the asserts.
		idle(16);
	}

	private static void idle(final long pMilliseconds) {
		// idleFor moves the paused main looper's clock and runs what falls due, so idle(1000) runs
		// about 62 engine ticks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMilliseconds));
	}

	private ArrayList<Flare> flares() {
		final ArrayList<Flare> flares = new ArrayList<Flare>();
		for (int i = 0; i < mScene.getChildCount(); i++) {
			if (mScene.getChildByIndex(i) instanceof Flare) {
				flares.add((Flare) mScene.getChildByIndex(i));
			}
		}
		return flares;
	}

	private void touch(final float pX, final float pY) {
		mEngine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pX, pY, 0));
	}

	private void touchCat() {
		touch(mCat.getX() + mCat.getWidth() / 2, mCat.getY() + mCat.getHeightScaled() / 2);
	}

	private static int logCount(final String pTag, final String pMessage) {
		int count = 0;
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag(pTag)) {
			// matches needs the whole message to fit the pattern, so "play.*" counts every play
			// line while plain text counts only exact messages.
			count += item.msg.matches(pMessage) ? 1 : 0;
		}
		return count;
	}

	private static AnimatedSprite child(final Entity pParent, final int pIndex) {
		// Below, child 0 of the cat is read as the eyes and child 1 as the tail.
		return (AnimatedSprite) pParent.getChildByIndex(pIndex);
	}

	@Test
	public void startBuildsTheSceneToTheDisplay() {
		start();
		final int width = LiveWallpaperService.CAMERA_WIDTH, height = LiveWallpaperService.CAMERA_HEIGHT;
		assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels, height);
		assertEquals(width, mService.getEngine().getCamera().getWidth(), 0);
		assertEquals(width / 2, mService.getEngine().getCamera().getCenterX(), 0);
		assertEquals(height / 2, mService.getEngine().getCamera().getCenterY(), 0);

		// E.g. on a 600 px high display the scale is min(480, 535) / 535 ≈ 0.897; from 655 px up
		// it stays 1. The cat is centred on 302 px of width with its bottom 80 px above the
		// display's bottom.
		final float scale = Math.min(height - 120, 535) / 535f;
		assertEquals(scale, mCat.getScaleX(), 1e-4);
		assertEquals((width - 302) / 2f, mCat.getX(), 1e-3);
		assertEquals(height - 80, mCat.getY() + mCat.getHeightScaled(), 1e-3);

		final Sprite background = mScene.getBackground().getSprite();
		// E.g. on 480x800 the fill is max(0.469, 1.333) = 1.333, so the 1024x600 image becomes
		// about 1365x800 and covers the display.
		final float fill = Math.max(width / 1024f, height / 600f);
		assertEquals(1024 * fill, background.getWidth(), 1e-2);
		assertEquals(600 * fill, background.getHeight(), 1e-2);

		assertEquals(10, flares().size());
		assertEquals(1, flares().get(0).getColor().getBlue(), 0);
	}

	@Test
	public void savedColourTintsTheFlares() {
		// 0xFF00FF00 is opaque green, so the flares get red 0 and green 1.
		preferences().edit().putBoolean("useParticleColor", true).putInt("particlesColor", 0xFF00FF00).commit();
		start();
		assertEquals(0, flares().get(0).getColor().getRed(), 0);
		assertEquals(1, flares().get(0).getColor().getGreen(), 0);
	}

	@Test
	public void eyesBlinkAndTailSwishesByThemselves() {
		start();
		int blinks = 0, swishes = 0;
		boolean blinking = false, swishing = false;
		// 15000 / 16 gives 937 ticks, about 15 s; a start is counted only when an animation runs
		// now but did not on the tick before.
		for (int tick = 0; tick < 15000 / 16; tick++) {
			idle(16);
			if (tick * 16 < 2900) {
				assertFalse(child(mCat, 0).isAnimationRunning() || child(mCat, 1).isAnimationRunning());
			}
			blinks += !blinking && child(mCat, 0).isAnimationRunning() ? 1 : 0;
			swishes += !swishing && child(mCat, 1).isAnimationRunning() ? 1 : 0;
			blinking = child(mCat, 0).isAnimationRunning();
			swishing = child(mCat, 1).isAnimationRunning();
		}
		// The first at 3 s, the next within 3 to 10 s of it.
		assertTrue(blinks >= 2 && blinks <= 4);
		// With gaps of 3 to 10 s after a first start at 3 s, 15 s hold at least starts at 3 and 13
		// s and at most at 3, 6, 9 and 12 s, hence 2 to 4.
		assertTrue(swishes >= 2 && swishes <= 4);
	}

	@Test
	public void touchingTheCatPlaysItsSoundAndHoldsTheEyes() {
		preferences().edit().putString("purrSound", "3").commit();
		start();
		touchCat();
		// Volume 1.0 is the sound manager's default master volume.
		assertEquals(1, logCount("Sound", "play sfx/cat3.mp3 at volume 1.0"));
		// Tile 1 is the held eye frame: still shown 1400 ms after the touch, gone by 1900 ms.
		assertEquals(1, child(mCat, 0).getCurrentTileIndex());
		idle(1400);
		assertEquals(1, child(mCat, 0).getCurrentTileIndex());
		idle(500);
		assertEquals(0, child(mCat, 0).getCurrentTileIndex());

		// Sound 3 lasts 5 s: touches before that are ignored.
		idle(3000);
		// This touch comes 4.9 s after the first and plays nothing; the next, at 5.1 s, plays
		// again.
		touchCat();
		assertEquals(1, logCount("Sound", "play.*"));
		idle(200);
		touchCat();
		assertEquals(2, logCount("Sound", "play sfx/cat3.mp3.*"));
	}

	@Test
	public void silentAndRandomSoundChoices() {
		preferences().edit().putString("purrSound", "-1").commit();
		start();
		touchCat();
		assertEquals(0, logCount("Sound", "play.*"));
		assertEquals(1, child(mCat, 0).getCurrentTileIndex());
		// Silence unlocks after the 1.5 s hold.
		idle(1600);
		// "-2" picks a sound at random, so any of sfx/cat0.mp3 to cat10.mp3 passes the pattern.
		preferences().edit().putString("purrSound", "-2").commit();
		showAgainAfterSettings();
		touchCat();
		assertEquals(1, logCount("Sound", "play sfx/cat([0-9]|10)\\.mp3.*"));
	}

	@Test
	public void touchBesideTheCatPlaysNothing() {
		preferences().edit().putString("purrSound", "3").commit();
		start();
		touch(mCat.getX() - 1, mCat.getY() + 10);
		assertEquals(0, logCount("Sound", "play.*"));
		assertEquals(0, child(mCat, 0).getCurrentTileIndex());
	}

	@Test
	public void twoTouchesWithinHalfASecondAreADoubleTap() {
		start();
		// No time passes between touches, so all fall within half a second; touches pair up, so
		// the third starts a new pair and only the fourth completes it.
		touch(1, 1);
		touch(1, 1);
		assertEquals(1, logCount("debug", "on double touch"));
		touch(1, 1);
		assertEquals(1, logCount("debug", "on double touch"));
		touch(1, 1);
		assertEquals(2, logCount("debug", "on double touch"));
	}

	@Test
	public void flaresPulseAndDriftForever() {
		start();
		final Flare flare = flares().get(0);
		final float startY = flare.getY();
		idle(1000);
		// The first leg moves it 100 px up from 200 px below its start.
		assertEquals(startY + 100, flare.getY(), 1);
		float x = flare.getX();
		// Each 16 s holds a whole pulse (6 to 12 s) and ends at least one leg (4 to 15 s).
		for (int leg = 0; leg < 4; leg++) {
			// Extremes start at the opposite ends so the first sample sets them; 160 steps of 100
			// ms make one 16 s leg.
			float lowAlpha = 1, highAlpha = 0, lowScale = 2, highScale = 0;
			for (int step = 0; step < 160; step++) {
				idle(100);
				lowAlpha = Math.min(lowAlpha, flare.getAlpha());
				highAlpha = Math.max(highAlpha, flare.getAlpha());
				lowScale = Math.min(lowScale, flare.getScaleX());
				highScale = Math.max(highScale, flare.getScaleX());
			}
			assertTrue(flare.getX() >= 0 && flare.getX() <= LiveWallpaperService.CAMERA_WIDTH);
			assertTrue(flare.getY() >= 0 && flare.getY() <= LiveWallpaperService.CAMERA_HEIGHT);
			assertNotEquals(x, flare.getX(), 0);
			// Alpha must stay between 0.28 and 1 and swing by more than 0.4 within the 16 s.
			assertTrue(lowAlpha >= 0.28f && highAlpha <= 1 && highAlpha - lowAlpha > 0.4f);
			assertTrue(highScale - lowScale > 0.3f);
			x = flare.getX();
		}
		// After 64 s there are still three modifiers, so finished moves are replaced rather than
		// stacked.
		assertEquals(3, flare.getEntityModifierCount());
	}

	@Test
	public void changedSettingsReloadWhenShownAgain() {
		start();
		final Flare flare = flares().get(0);
		// 0xFFFF0000 is opaque red, so green drops to 0 on the same flare.
		preferences().edit().putBoolean("useParticleColor", true).putInt("particlesColor", 0xFFFF0000).commit();
		showAgainAfterSettings();
		assertFalse(G.preferencesChanged);
		// Same count: the flares stay and are coloured again.
		assertSame(flare, flares().get(0));
		assertEquals(0, flare.getColor().getGreen(), 0);

		// A new count replaces the flares: the old one is detached and the five new ones take the
		// saved red colour.
		preferences().edit().putString("particlesCount", "5").commit();
		showAgainAfterSettings();
		assertEquals(5, flares().size());
		assertEquals(null, flare.getParent());
		assertEquals(0, flares().get(0).getColor().getGreen(), 0);

		preferences().edit().putString("particlesCount", "0").commit();
		showAgainAfterSettings();
		assertEquals(0, flares().size());
	}

	@Test
	public void turningTheDisplayMovesCameraBackgroundAndCat() {
		start();
		final int width = LiveWallpaperService.CAMERA_WIDTH, height = LiveWallpaperService.CAMERA_HEIGHT;
		// Moving the cat to (0, 0) shows whether a later surface change lays it out again.
		mCat.setPosition(0, 0);
		// Same orientation: nothing is recomputed.
		mEngine.onSurfaceChanged(mEngine.getSurfaceHolder(), 0, width, height);
		assertEquals(0, mCat.getX(), 0);

		// "+land" turns the resource configuration to landscape before the surface arrives with
		// width and height swapped; the static CAMERA_WIDTH then holds the old height.
		RuntimeEnvironment.setQualifiers("+land");
		mEngine.onSurfaceChanged(mEngine.getSurfaceHolder(), 0, height, width);
		assertEquals(height, LiveWallpaperService.CAMERA_WIDTH);
		assertEquals(height, mService.getEngine().getCamera().getWidth(), 0);
		assertEquals(width, mService.getEngine().getCamera().getHeight(), 0);
		assertEquals(height / 2, mService.getEngine().getCamera().getCenterX(), 0);
		assertEquals(width / 2, mService.getEngine().getCamera().getCenterY(), 0);
		assertEquals(1024 * Math.max(height / 1024f, width / 600f), mScene.getBackground().getSprite().getWidth(), 1e-2);
		assertEquals((height - 302) / 2f, mCat.getX(), 1e-3);
		assertEquals(width - 80, mCat.getY() + mCat.getHeightScaled(), 1e-3);
	}

	@Test
	public void catBobsWhenAskedAndTakesAColour() {
		start();
		// A second call while the first bob runs leaves a single modifier; 5 s after that call y
		// is -40 and 10 s after it 0.
		mCat.createMoveModifiers();
		idle(2500);
		mCat.createMoveModifiers();
		assertEquals(1, mCat.getEntityModifierCount());
		idle(5000);
		assertEquals(-40, mCat.getY(), 0.5);
		idle(5000);
		assertEquals(0, mCat.getY(), 0.5);
		mCat.repaint(new Color(1, 0, 0, 1));
		assertEquals(0, mCat.getColor().getGreen(), 0);
	}

	@Test
	public void particleSystemEmitsAtItsRate() {
		// The emitter always gives (7, 9). At 3 per second one 1 s update fills slots 0 to 2; at 5
		// per second the next fills 3 to 7, and new particles sit on the emitter point.
		final float[] point = {7, 9};
		final MySpriteParticleSystem system = new MySpriteParticleSystem(new IParticleEmitter() {
			@Override
			public void getPositionOffset(final float[] pOffset) {
				System.arraycopy(point, 0, pOffset, 0, 2);
			}
		}, 3, 3, 10, new TextureRegion(32, 32), null);
		system.onUpdate(1);
		assertNotNull(system.getChildren()[2]);
		assertNull(system.getChildren()[3]);
		system.setRate(5, 5);
		system.onUpdate(1);
		assertEquals(7, system.getChildren()[7].getEntity().getX(), 0);
		assertEquals(9, system.getChildren()[7].getEntity().getY(), 0);
		assertNull(system.getChildren()[8]);
	}
}
