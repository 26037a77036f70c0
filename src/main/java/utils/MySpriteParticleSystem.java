/*
 * Extends the sprite particle system so its emission rate range can be changed after construction:
 * the constructor passes the initial range to the superclass and keeps its own copy, setRate
 * replaces that copy, and the overridden rate hook draws each rate from the stored range.
 */
package utils;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class MySpriteParticleSystem extends SpriteParticleSystem
{
	/**
	 * Generation rate in particles per second
	 */
	protected float mRateMinimum, mRateMaximum;
	
	
	//=========================================================
	// Initialization
	//=========================================================
	public MySpriteParticleSystem(final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum, pTextureRegion, pVertexBufferObjectManager);
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
	}
	
	
	/**
	 * @return list of particles
	 */
	public Particle<Sprite>[] getChildren()
	{
		// Hands back the superclass's own particle array rather than a copy.
		return mParticles;
	}
	
	/**
	 * Sets the range the generation rate is picked from
	 */
	public void setRate(final float pRateMinimum, final float pRateMaximum)
	{
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
	}
	
	
	@Override
	protected float determineCurrentRate()
	{
		// Equal bounds skip the random draw, so setRate(5, 5) always gives 5, while setRate(2, 8)
		// gives a value between 2 and 8.
		return mRateMinimum == mRateMaximum ? mRateMinimum : MathUtils.random(mRateMinimum, mRateMaximum);
	}
}
