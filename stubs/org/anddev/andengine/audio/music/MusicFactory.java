// Stand-in for AndEngine's MusicFactory: opens an asset in a prepared MediaPlayer.
package org.anddev.andengine.audio.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicFactory {
	private MusicFactory() {
	}

	/**
	 * Ignores the manager, unlike AndEngine, which adds each Music to it.
	 */
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final MediaPlayer mediaPlayer = new MediaPlayer();
		final AssetFileDescriptor assetFileDescriptor = pContext.getAssets().openFd(pAssetPath);
		try {
			mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
		} finally {
			assetFileDescriptor.close();
		}
		mediaPlayer.prepare();
		final Music music = new Music(mediaPlayer);
		return music;
	}
}
