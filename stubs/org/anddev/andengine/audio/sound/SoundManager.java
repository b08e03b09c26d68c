// Stand-in for AndEngine's SoundManager: the SoundPool the sounds are loaded into, and the loaded sounds.
package org.anddev.andengine.audio.sound;

import android.media.SoundPool;

import java.util.ArrayList;

public class SoundManager {
	/** Sounds that may play at the same time. */
	private static final int MAX_SIMULTANEOUS_STREAMS = 8;

	private SoundPool mSoundPool;
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	/** Made on first use, so an engine without sounds holds no pool. */
	SoundPool getSoundPool() {
		if (this.mSoundPool == null) {
			this.mSoundPool = new SoundPool.Builder().setMaxStreams(MAX_SIMULTANEOUS_STREAMS).build();
		}
		return this.mSoundPool;
	}

	void add(final Sound pSound) {
		this.mSounds.add(pSound);
	}
}
