// Stand-in for AndEngine's SoundFactory: loads an asset into the SoundManager's SoundPool.
package org.anddev.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.io.IOException;

public class SoundFactory {
	private SoundFactory() {
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final SoundPool soundPool = pSoundManager.getSoundPool();
		final AssetFileDescriptor assetFileDescriptor = pContext.getAssets().openFd(pAssetPath);
		final int soundID;
		try {
			soundID = soundPool.load(assetFileDescriptor, 1);
		} finally {
			assetFileDescriptor.close();
		}
		// Unlike AndEngine, the new Sound is not added to the manager.
		final Sound sound = new Sound(soundPool, soundID);
		return sound;
	}
}
