// Stand-in for AndEngine GLES2 (not served): adds sprite particles at the rate that determineCurrentRate
// gives, at the emitter's point, into mParticles, up to its maximum.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class SpriteParticleSystem extends Entity {

	protected final Particle<Sprite>[] mParticles;
	protected int mParticlesAlive;
	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final float[] mPosition = new float[2];
	private float mParticlesDueToSpawn;

	@SuppressWarnings("unchecked")
	public SpriteParticleSystem(final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticles = new Particle[pParticlesMaximum];
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	protected float determineCurrentRate() {
		return MathUtils.random(mRateMinimum, mRateMaximum);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mParticlesDueToSpawn += determineCurrentRate() * pSecondsElapsed;
		while (mParticlesDueToSpawn >= 1 && mParticlesAlive < mParticles.length) {
			mParticlesDueToSpawn--;
			mParticleEmitter.getPositionOffset(mPosition);
			// The new sprites are never attached, updated or run through particle initializers,
			// unlike AndEngine's ParticleSystem, which updates each live particle every tick.
			mParticles[mParticlesAlive++] = new Particle<Sprite>(new Sprite(mPosition[0], mPosition[1], mTextureRegion, mVertexBufferObjectManager));
		}
		super.onUpdate(pSecondsElapsed);
	}
}
