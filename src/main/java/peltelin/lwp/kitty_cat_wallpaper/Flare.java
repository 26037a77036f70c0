/*
 * Draws a light flare with additive blending that pulses in brightness and size and drifts across
 * the screen. The constructor registers three independent modifiers. Alpha and scale each loop
 * between a random maximum and a fixed fraction of it. A move modifier re-aims itself at a new
 * random point inside the camera area each time it finishes, so the drifting never stops.
 */
package peltelin.lwp.kitty_cat_wallpaper;

import android.graphics.PointF;
import android.opengl.GLES20;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.EaseQuadInOut;

public class Flare extends Sprite {
	
	private MoveModifier mMoveModifier;

	public Flare(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, vertexBufferObjectManager);
		// GL_SRC_ALPHA with GL_ONE adds the flare's colour onto whatever lies below, so
		// overlapping flares brighten each other.
		setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		
		
		//створюємо анімацію видимості промінчика
		float duration = MathUtils.random(3f, 6f);
		float maxValue = MathUtils.random(0.7f, 1f);
		// For example, a maximum of 0.9 gives a minimum of 0.36, and each half of the pulse takes
		// the same random 3 to 6 seconds.
		float minValue = maxValue * 0.4f;
		
		AlphaModifier mAlphaModifier = new AlphaModifier(duration, maxValue, minValue, EaseQuadInOut.getInstance());
		AlphaModifier  mAlphaModifier2 = new AlphaModifier(duration, minValue, maxValue, EaseQuadInOut.getInstance());
		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mAlphaModifier, mAlphaModifier2);
		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mSequenceEntityModifier);
		registerEntityModifier(mLoopEntityModifier);
		
		
		//створюємо анімацію зміни розмірів промінчика
		duration = MathUtils.random(3f, 6f);
		maxValue = MathUtils.random(0.5f, 1.2f);
		// For example, a maximum scale of 1.0 shrinks to 0.3 and grows back.
		minValue = maxValue * 0.3f;

		ScaleModifier mScaleModifier = new ScaleModifier(duration, maxValue, minValue);
		ScaleModifier mScaleModifier2 = new ScaleModifier(duration, minValue, maxValue);
		SequenceEntityModifier mSequenceEntityModifier2 = new SequenceEntityModifier(mScaleModifier, mScaleModifier2);
		LoopEntityModifier mLoopEntityModifier2 = new LoopEntityModifier(mSequenceEntityModifier2);
		registerEntityModifier(mLoopEntityModifier2);		
		
		
		//Анімація переміщення
		mMoveModifier = new MoveModifier(1, getX(), getX(), getY() + 200, getY() + 100, EaseQuadInOut.getInstance()) {
			@Override
			protected void onModifierFinished(final IEntity pItem) {
				goToNextPoint();
			}
		};
		registerEntityModifier(mMoveModifier);		
	}
	
	private PointF getNewPointToMove(){
		float newX = MathUtils.random(0, LiveWallpaperService.CAMERA_WIDTH);
		float newY = MathUtils.random(0, LiveWallpaperService.CAMERA_HEIGHT);
		return new PointF(newX, newY);
	}
	
	private void goToNextPoint(){
		PointF newPoint = getNewPointToMove();
		float duration = MathUtils.random(4f, 15f);
		
		// Resetting the same registered modifier restarts it from the current position, so no new
		// modifier has to be registered for each leg. Each leg lasts a random 4 to 15 seconds.
		mMoveModifier.reset(duration, getX(), newPoint.x, getY(), newPoint.y);
	}

}
