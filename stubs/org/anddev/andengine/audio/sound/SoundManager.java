// Stand-in for AndEngine's SoundManager: the SoundPool the sounds are loaded into.
package org.anddev.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {
	/** Sounds that may play at the same time. */
	private static final int MAX_SIMULTANEOUS_STREAMS = 8;

	private SoundPool mSoundPool;

	/** Made on first use, so an engine without sounds holds no pool. */
	SoundPool getSoundPool() {
		if (this.mSoundPool == null) {
			this.mSoundPool = new SoundPool.Builder().setMaxStreams(MAX_SIMULTANEOUS_STREAMS).build();
		}
		return this.mSoundPool;
	}
}
