// Stand-in for AndEngine GLES2 (not served): a sprite that steps through tiles of its tiled region as time
// passes; loopCount more rounds follow the first.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mLoopsLeft;
	private long mAnimationMilliseconds;
	private boolean mAnimationRunning;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoopsLeft = pLoopCount;
		mAnimationMilliseconds = 0;
		mAnimationRunning = true;
		mCurrentTileIndex = pFrames[0];
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		stopAnimation();
		mCurrentTileIndex = pTileIndex;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mAnimationMilliseconds += Math.round(pSecondsElapsed * 1000);
			long roundMilliseconds = 0;
			for (final long frameDuration : mFrameDurations) {
				roundMilliseconds += frameDuration;
			}
			if (mAnimationMilliseconds >= roundMilliseconds && mLoopsLeft-- == 0) {
				stopAnimation(mFrames[mFrames.length - 1]);
			} else {
				mAnimationMilliseconds %= roundMilliseconds;
				int frame = 0;
				for (long time = mAnimationMilliseconds; time >= mFrameDurations[frame]; frame++) {
					time -= mFrameDurations[frame];
				}
				mCurrentTileIndex = mFrames[frame];
			}
		}
		super.onUpdate(pSecondsElapsed);
	}
}
