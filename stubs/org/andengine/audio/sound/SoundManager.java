// Stand-in for AndEngine GLES2 (not served): holds the master volume; there is no audio output.
package org.andengine.audio.sound;

public class SoundManager {

	private float mMasterVolume = 1;

	public float getMasterVolume() {
		return mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}
}
