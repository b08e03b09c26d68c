// Stand-in for AndEngine's Music: a prepared MediaPlayer.
package org.anddev.andengine.audio.music;

import android.media.MediaPlayer;

public class Music {
	private final MediaPlayer mMediaPlayer;

	Music(final MediaPlayer pMediaPlayer) {
		this.mMediaPlayer = pMediaPlayer;
	}

	public void play() {
		this.mMediaPlayer.start();
	}

	public void stop() {
		this.mMediaPlayer.stop();
	}

	public void pause() {
		this.mMediaPlayer.pause();
	}

	public void resume() {
		this.mMediaPlayer.start();
	}

	/**
	 * No master volume from the MusicManager is applied, unlike AndEngine.
	 */
	public void setVolume(final float pVolume) {
		this.mMediaPlayer.setVolume(pVolume, pVolume);
	}

	public void setLooping(final boolean pLooping) {
		this.mMediaPlayer.setLooping(pLooping);
	}
}
