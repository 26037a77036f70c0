/*
 * Draws a cat sprite with child eye and tail animations that play on their own random timers, bobs
 * it up and down once createMoveModifiers is called, and reacts to a touch by playing a sound and
 * holding the eyes on one frame. The touched flag is shared by the eye timer and the touch
 * handler: while it is set, idle blinking is skipped and further touches are ignored.
 * createMoveModifiers reads the current X, so the sprite should already be positioned when it is
 * called.
 */
package peltelin.lwp.kitty_cat_wallpaper;

import java.util.ArrayList;

import android.opengl.GLES20;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.EaseQuadInOut;

import utils.Utils;

public class Cat extends Sprite {
	
	private LoopEntityModifier mLoopEntityModifier;
	
	/**
	 * Half of one float cycle rises by this much, so a full up-and-down loop takes twice
	 * floatingDuration, 10 seconds.
	 */
	private final float floatingHeight = 40f;
	private final float floatingDuration = 5f;
	
	private boolean touched = false;
	
	/**
	 * Frame 1 is the frame the touch handler freezes the eyes on, so this sequence steps from it
	 * back to frame 0.
	 */
	private final int[] ANIMATION_EYES_OPEN_FRAMES = new int[]{1, 0};
	private final long[] ANIMATION_EYES_OPEN_DURATION = new long[]{50, 200};

	private final int[] ANIMATION_EYES_BLINK_FRAMES = new int[]{0, 1, 0};
	private final long[] ANIMATION_EYES_BLINK_DURATION = new long[]{200, 100, 200};
	
	private final int[] ANIMATION_TAIL_FRAMES = new int[]{0, 1, 2, 1, 0};
	private final long[] ANIMATION_TAIL_DURATION = new long[]{200, 50, 100, 50, 200};
	
	private final float durationBlinking = 1.5f;
	
	private AnimatedSprite eyes;
	private AnimatedSprite tail;
	
	private ArrayList<Sound> mCatSounds;

	public Cat(float pX, float pY, 
			ITextureRegion pCatTextureRegion, 
			TiledTextureRegion pEyesTextureRegion, 
			TiledTextureRegion pTailTextureRegion,
			ArrayList<Sound> catSounds,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pCatTextureRegion, vertexBufferObjectManager);
		
		//створюємо анімацію очей
		eyes = new AnimatedSprite(75, 144, pEyesTextureRegion, vertexBufferObjectManager);
		// GL_ONE with GL_ONE_MINUS_SRC_ALPHA is the blend for premultiplied-alpha textures; the
		// tail uses the same setting.
		eyes.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.attachChild(eyes);
		
		//створюємо анімацію хвоста
		tail = new AnimatedSprite(36, 464, pTailTextureRegion, vertexBufferObjectManager);
		tail.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.attachChild(tail);
		
		mCatSounds = catSounds;
		
		//таймер для анімації очей
		eyesTimerHandler = new TimerHandler(3, true, new ITimerCallback() {
              public void onTimePassed(final TimerHandler pTimerHandler) {
  				if(!touched){
					// A random loop count of 0 or 1 makes some blinks repeat.
					int count = MathUtils.random(0, 1);
					eyes.animate(ANIMATION_EYES_BLINK_DURATION, ANIMATION_EYES_BLINK_FRAMES, count);
  				}
				float nextTimeDelay = MathUtils.random(3f, 10f);
				eyesTimerHandler.setTimerSeconds(nextTimeDelay);
              }
		});
		registerUpdateHandler(eyesTimerHandler);		
		
		
		//таймер для анімації хвоста
		tailTimerHandler = new TimerHandler(3, true, new ITimerCallback() {
              public void onTimePassed(final TimerHandler pTimerHandler) {
					int count = MathUtils.random(0, 1);
					tail.animate(ANIMATION_TAIL_DURATION, ANIMATION_TAIL_FRAMES, count);
				float nextTimeDelay = MathUtils.random(3f, 10f);
				tailTimerHandler.setTimerSeconds(nextTimeDelay);
              }
		});
		registerUpdateHandler(tailTimerHandler);		
	}
	
	private TimerHandler eyesTimerHandler;
	private TimerHandler tailTimerHandler;
	
	/**
	 * Any earlier loop is unregistered first so that repeated calls do not stack float loops. X
	 * stays at its current value while Y eases between 0 and -40 and back, forever.
	 */
	public void createMoveModifiers(){
		if(mLoopEntityModifier != null){
			unregisterEntityModifier(mLoopEntityModifier);
		}
		MoveModifier mMoveModifier1 = new MoveModifier(floatingDuration, getX(), getX(), 0, -floatingHeight, EaseQuadInOut.getInstance());

		MoveModifier mMoveModifier2 = new MoveModifier(floatingDuration, getX(), getX(), -floatingHeight, 0, EaseQuadInOut.getInstance());
		
		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mMoveModifier1, mMoveModifier2);
		
		mLoopEntityModifier = new LoopEntityModifier(mSequenceEntityModifier);
		
		registerEntityModifier(mLoopEntityModifier);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		Utils.p("y = " + getY());
		if(pSceneTouchEvent.isActionDown()){
			if(!touched){
				float soundDuration = 0;
				// A preference of -1 means silence, -2 means a random sound, and any other value
				// is used directly as an index into both the sound list and the duration array.
				if (LiveWallpaperService.preferenceCatSound != -1) {
					if (LiveWallpaperService.preferenceCatSound == -2) {
						int soundIndex = MathUtils.random(0, mCatSounds.size() - 1);
						mCatSounds.get(soundIndex).play();
						soundDuration = LiveWallpaperService.mCatSoundsDuration[soundIndex];
					} else {
						mCatSounds.get(LiveWallpaperService.preferenceCatSound).play();
						soundDuration = LiveWallpaperService.mCatSoundsDuration[LiveWallpaperService.preferenceCatSound];
					}
				}
				
				touched = true;
				// Freezes the eyes on frame 1 for the reaction, overriding any blink in progress.
				eyes.stopAnimation(1);
				// After 1.5 seconds the eyes play the open sequence, and the one-shot timer
				// removes itself.
				registerUpdateHandler(new TimerHandler(durationBlinking, false, new ITimerCallback() {
		              public void onTimePassed(final TimerHandler pTimerHandler) {
		            	  eyes.stopAnimation();
		            	  eyes.animate(ANIMATION_EYES_OPEN_DURATION, ANIMATION_EYES_OPEN_FRAMES, 0);
		            	  unregisterUpdateHandler(pTimerHandler);
		              }
				}));
				// The touch lock lasts for the longer of the blink hold and the sound; for
				// example, a 2.3 second sound keeps touched set for 2.3 seconds, while the eyes
				// reopen at 1.5 seconds.
				registerUpdateHandler(new TimerHandler(Math.max(durationBlinking, soundDuration), false, new ITimerCallback() {
		              public void onTimePassed(final TimerHandler pTimerHandler) {
		            	  touched = false;		            	  
		            	  unregisterUpdateHandler(pTimerHandler);
		              }
				}));
			}
		}
		
		// The touch does not decide the result; whether it counts as handled is left to Sprite's
		// default.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
	
	public void repaint(Color pColor){
		setColor(pColor);
	}
	
}
