// Stand-in for AndEngine's Sound: a sound loaded in the SoundManager's SoundPool.
package org.anddev.andengine.audio.sound;

import android.media.SoundPool;

public class Sound {
	private final SoundPool mSoundPool;
	private final int mSoundID;
	private float mVolume = 1;
	private boolean mLooping;

	Sound(final SoundPool pSoundPool, final int pSoundID) {
		this.mSoundPool = pSoundPool;
		this.mSoundID = pSoundID;
	}

	public void play() {
		this.mSoundPool.play(this.mSoundID, this.mVolume, this.mVolume, 1, this.mLooping ? -1 : 0, 1);
	}

	/**
	 * Stored for the next play only; AndEngine also sets it on the playing stream.
	 */
	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
