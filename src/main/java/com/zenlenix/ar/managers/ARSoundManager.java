/*
 * Plays the game's sound effects, looping background music and short vibrations, gated by the
 * player's sound and vibration settings. Which constructor is used decides what works: the
 * game-activity constructor sets mAirAssault, which loadSounds, playSound, the background-music
 * methods and vibrate rely on, while the Context constructor (used by getInstance) sets only
 * mContext, which playUpgradeSound uses. loadSounds must run before any playback, since every
 * Sound and Music field starts null. Playback errors are caught and logged, so a missing or
 * unloaded sound never stops the game.
 */
package com.zenlenix.ar.managers;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.ARLog;
import com.zenlenix.ar.utils.GameConstants;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class ARSoundManager implements GameConstants.SoundConstants {
	private Context mContext;
	private AirAssaultGame mAirAssault;
	
	private Sound mSoldierFire; 
	private Sound mSoldierDying; 
	private Sound mTankFire;
	private Sound mTankDying;
	private Sound mCopterFire;
	private Sound mCopterDying;
	private Sound mPlayerBunkerDamage;
	private Sound mPlayerFiring;
	private Sound mTesla;
	private Sound mAtillary;
	private Sound mAirstrike;
	private Sound mBombExplosion;
	private Sound mGrenadeLaunch;	
	private Sound mGrenadeExplosion;	
	private Sound mPowerRefill;
	private Sound mLevelCompletion;
	private Sound mMinesPlacement;	
	private Sound mLevelFail;
	
	private Music mBackgrondMusic;
	private static ARSoundManager mARSoundManagerInstance;
	/**
	 * Volume levels for the loaded clips: 0.5 for most effects and the music, 0.15 for the
	 * frequent player shot, 1.0 for weapon and power-up effects, and 2.0 for the level-complete
	 * and level-fail stings.
	 */
	private final float MUSIC_VOLUME = 0.5f;
	private final float MUSIC_VOLUME_LOW = 0.15f;
	private final float MUSIC_VOLUME_LOUD = 1.0f;
	private final float MUSIC_VOLUME_VLOUD = 2.0f;
	/**
	 * Holds the player for playUpgradeSound between start and completion; the completion listener
	 * sets it back to null.
	 */
	private MediaPlayer mediaPlayer;
	private boolean isPlaying = false;
	private boolean isSound = true;
	private boolean isVibrate = true;

	public ARSoundManager(Context pContext) {
		this.mContext = pContext; 
	}
	
	public ARSoundManager(AirAssaultGame pAirAssault) {
		this.mAirAssault = pAirAssault;
	}
	
	/**
	 * Lazily creates one shared instance on the first call; later calls return that instance and
	 * ignore their context argument.
	 */
	public static synchronized ARSoundManager getInstance(Context context) {
		if (mARSoundManagerInstance == null) {
			mARSoundManagerInstance = new ARSoundManager(context);
		}
		return mARSoundManagerInstance;
	}

	/**
	 * Vibrates for 100 ms when isVibrate is set; any exception, such as a missing vibrator
	 * service, is swallowed so gameplay goes on.
	 */
	public void vibrate() {
		try {
			if (isVibrate) {
				Vibrator v = (Vibrator) mAirAssault.getSystemService(Context.VIBRATOR_SERVICE);
				v.vibrate(100);
			}
		} catch (Exception ex) {

		}
	}
	
	/**
	 * Loads the music and every effect from the mfx asset folder through the engine's music and
	 * sound managers, so it needs an engine that has both enabled. Four effects load the same
	 * ship_explosion clip into separate Sound objects. Only the music loops, and the first asset
	 * that fails to load throws, leaving the remaining fields null.
	 */
	public void loadSounds() throws IllegalStateException, IOException {
		mBackgrondMusic = MusicFactory.createMusicFromAsset(mAirAssault.getEngine().getMusicManager(), mAirAssault, "mfx/bg_music.mp3");
		mBackgrondMusic.setVolume(MUSIC_VOLUME);
		mBackgrondMusic.setLooping(true); 
		
		mTankFire = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/tank_fire.mp3");
		mTankFire.setVolume(MUSIC_VOLUME);
		mTankFire.setLooping(false); 
	
		mTankDying = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/ship_explosion.mp3"	);
		mTankDying.setVolume(MUSIC_VOLUME);
		mTankDying.setLooping(false); 
		
		mSoldierDying = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/ship_explosion.mp3"	);
		mSoldierDying.setVolume(MUSIC_VOLUME);
		mSoldierDying.setLooping(false); 
		
		mSoldierFire = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/enemy_fire.mp3");
		mSoldierFire.setVolume(MUSIC_VOLUME);
		mSoldierFire.setLooping(false); 
		  
		mCopterFire = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/heli_fire.mp3");
		mCopterFire.setVolume(MUSIC_VOLUME);
		mCopterFire.setLooping(false); 
		
		mCopterDying = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/ship_explosion.mp3"	);
		mCopterDying.setVolume(MUSIC_VOLUME);
		mCopterDying.setLooping(false); 
		
		mPlayerBunkerDamage = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/bunker_damage.ogg"	);
		mPlayerBunkerDamage.setVolume(MUSIC_VOLUME);
		mPlayerBunkerDamage.setLooping(false); 
		
		mPlayerFiring = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/bullet.mp3"	);
		mPlayerFiring.setVolume(MUSIC_VOLUME_LOW);
		mPlayerFiring.setLooping(false); 
		
		mTesla = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/tesla_shock.mp3");
		mTesla.setVolume(MUSIC_VOLUME);
		mTesla.setLooping(false); 
		
		mAtillary = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/artillery.mp3");
		mAtillary.setVolume(MUSIC_VOLUME_LOUD);
		mAtillary.setLooping(false); 
		
		mAirstrike = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/jet_sound.mp3");
		mAirstrike.setVolume(MUSIC_VOLUME_LOUD);
		mAirstrike.setLooping(false); 
		
		mBombExplosion = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/ship_explosion.mp3"	);
		mBombExplosion.setVolume(MUSIC_VOLUME);
		mBombExplosion.setLooping(false); 
		
		mGrenadeLaunch = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/grenade_shoot.mp3"	);
		mGrenadeLaunch.setVolume(MUSIC_VOLUME_LOUD);
		mGrenadeLaunch.setLooping(false); 		
		
		mGrenadeExplosion = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/grenade.mp3");
		mGrenadeExplosion.setVolume(MUSIC_VOLUME_LOUD);
		mGrenadeExplosion.setLooping(false); 
		
		mMinesPlacement = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/mine_plotting.mp3");
		mMinesPlacement.setVolume(MUSIC_VOLUME_LOUD);
		mMinesPlacement.setLooping(false); 
		
		mPowerRefill = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/power_up.mp3");
		mPowerRefill.setVolume(MUSIC_VOLUME_LOUD);
		mPowerRefill.setLooping(false); 
		
		mLevelCompletion = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/level_complete.mp3");
		mLevelCompletion.setVolume(MUSIC_VOLUME_VLOUD);
		mLevelCompletion.setLooping(false); 
		
		mLevelFail = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/level_fail.mp3");
		mLevelFail.setVolume(MUSIC_VOLUME_VLOUD);
		mLevelFail.setLooping(false); 
	}
	
	/**
	 * Maps an id from 1 to 18 to one effect and plays it when the stored sound preference is on;
	 * any other id plays nothing. For example, id 8 plays the player shot at volume 0.15, and id
	 * 18 plays mine placement. Catching Exception means a call made before loadSounds is logged
	 * rather than thrown.
	 */
	public void playSound(int pSoundId) {
		try {
			if (mAirAssault.getPreferenceManager().getSoundStatus()) {
				switch (pSoundId) {
				case 1:
					mSoldierFire.play();
					break;
				case 2:
					mSoldierDying.play();
					break;
				case 3:
					mTankFire.play();
					break;
				case 4:
					mTankDying.play();
					break;
				case 5:
					mCopterFire.play();
					break;
				case 6:
					mCopterDying.play();
					break;
				case 7:
					mPlayerBunkerDamage.play();
					break;
				case 8:
					mPlayerFiring.play();
					break;
				case 9:
					mTesla.play();
					break; 
				case 10:
					mAtillary.play();
					break;
				case 11:
					mAirstrike.play();
					break;
				case 12:
					mBombExplosion.play();
					break;
				case 13:
					mGrenadeLaunch.play();
					break;
				case 14:
					mGrenadeExplosion.play();
					break;
				case 15:
					mPowerRefill.play();
					break;
				case 16:
					mLevelCompletion.play();
					break;
				case 17:
					mLevelFail.play();
					break;
				case 18:
					mMinesPlacement.play();
					break;	
				default:
					break;
				}
			}
		} catch(Exception e) {
			ARLog.e("error " + e);
		}
	}
	
	
	/**
	 * Starts the looping music only when the sound preference is on, and records that state in
	 * isPlaying.
	 */
	public void playBgMusic() {
		try {
			if (mAirAssault.getPreferenceManager().getSoundStatus()) {
				mBackgrondMusic.play();
				isPlaying = true;
			}
		} catch(Exception e) {
			ARLog.e("error " + e);
		}
	}
	
	/**
	 * Stops the music without checking the preference, so it can still be silenced after the
	 * player turns sound off.
	 */
	public void stopBgMusic() {
		try {
			mBackgrondMusic.stop();
			isPlaying = false;
		} catch(Exception e) {
			ARLog.e("error " + e);
		}
	}
	
	public void pauseBgMusic() {
		try {
			mBackgrondMusic.pause();
			isPlaying = false;
		} catch(Exception e) {
			ARLog.e("error " + e);
		}
	}
	
	/**
	 * Like playBgMusic, resumes only when the sound preference is on, so music paused earlier
	 * stays quiet once sound has been disabled.
	 */
	public void resumeBgMusic() {
		try {
			if (mAirAssault.getPreferenceManager().getSoundStatus()) {
				mBackgrondMusic.resume();
				isPlaying = true;
			}
		} catch(Exception e) {
			ARLog.e("error " + e);
		}
	}
	
	/**
	 * Plays a raw resource through a MediaPlayer made from mContext, checking the shared
	 * preference manager first. A player is created only when none is held; if an earlier sound
	 * has not finished, that player is started again and the new id is not used. The completion
	 * listener resets, releases and clears the field, so the next call builds a fresh player.
	 */
	public void playUpgradeSound(int id) {
		try {
			if (ARPreferenceManager.getInstance(mContext).getSoundStatus()) {
				if (mediaPlayer == null)
					mediaPlayer = MediaPlayer.create(mContext, id);
				mediaPlayer.start();
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mediaPlayer.reset();
						mediaPlayer.release();
						mediaPlayer = null;
					}
				});
			}
		} catch (IllegalStateException e) {
		}
	}
	
	public void setVibrate(boolean isVibrate) {
		this.isVibrate = isVibrate;
	}
	
	public boolean isVibrate() { 
		return isVibrate; 
	}
	
	public void setSound(boolean isSound) {
		this.isSound = isSound;
	}
	
	public boolean isSound() {
		return isSound;
	}
	
	/**
	 * Only sets the flag; it does not start or stop any music.
	 */
	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}
	
	public boolean isPlaying() {
		return isPlaying;
	}
}
