// Stand-in for AndEngine GLES2 (not served): gives the point where the next particle appears.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	void getPositionOffset(float[] pOffset);
}
