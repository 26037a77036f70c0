// Stand-in for AndEngine GLES2 (not served): a sound asset; play() logs what it would play.
package org.andengine.audio.sound;

import android.util.Log;

public class Sound {

	private final SoundManager mSoundManager;
	private final String mAssetPath;

	Sound(final SoundManager pSoundManager, final String pAssetPath) {
		mSoundManager = pSoundManager;
		mAssetPath = pAssetPath;
	}

	public void play() {
		Log.d("Sound", "play " + mAssetPath + " at volume " + mSoundManager.getMasterVolume());
	}
}
