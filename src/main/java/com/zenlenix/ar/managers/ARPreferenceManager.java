/*
 * Stores the player's settings, progress, currency and upgrade levels in the app-private
 * SharedPreferences file "AR_PREF", one key per value. Each getter opens that file and returns the
 * stored value, or a fixed default when the key has never been written. Each setter writes one key
 * and commits it before returning. The upgrade, increment and decrement methods read through a
 * getter, add or subtract, and write through the matching setter as two separate steps. The
 * overall mines level is never stored itself: it is the sum of three per-type counters, and
 * setting the total adjusts only type 1.
 */
package com.zenlenix.ar.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.utils.UserProfileConstants;

/**
 * Keys and defaults are written inline as string and number literals in each accessor. Changing a
 * key string makes values saved under the old key unreachable, and the getter then falls back to
 * its default.
 */
public class ARPreferenceManager implements GameConstants,
		UserProfileConstants {

	/**
	 * Created lazily by getInstance and never replaced, so it keeps the Context from the first
	 * call for the rest of the process.
	 */
	private static ARPreferenceManager mARPreferenceManagerInstance;

	/**
	 * Held for the life of the instance; every accessor opens the preferences file through it.
	 */
	private Context mContext;

	/**
	 * The constructor is public, so callers can also build their own instances. Any instance in
	 * the same process opens the same named file, so each sees the values the others have
	 * committed.
	 */
	public ARPreferenceManager(final Context pContext) {
		this.mContext = pContext;
	}

	/**
	 * The method is synchronized so that two threads making the first call at once still create
	 * only one instance. The context argument is used only on that first call and is ignored
	 * afterwards.
	 */
	public static synchronized ARPreferenceManager getInstance(final Context context) {
		if(mARPreferenceManagerInstance == null) {
			mARPreferenceManagerInstance = new ARPreferenceManager(context);
		}
		return mARPreferenceManagerInstance;
	}

	public boolean getBackGroundMusicStatus() {
		// Every accessor in this class opens the same "AR_PREF"
		// file, so the keys share one namespace and must stay distinct.
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		// Defaults to true when the key is absent, so a fresh install reports music as on until
		// false is stored.
		return settings.getBoolean("AR_STATUS", true);
	}

	public void setBackGroundMusicStatus(final Boolean pBGMusicStatus) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_STATUS", pBGMusicStatus);
		// commit writes to storage synchronously and returns a success flag, which is discarded
		// here. The same pattern ends every setter in this class.
		editor.commit();
	}

	public boolean getSoundStatus() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		// Sound uses its own key with the same true default, so music and sound can be switched
		// independently.
		return settings.getBoolean("AR_SOUND_STATUS", true);
	}

	public void setSoundStatus(final Boolean pSoundStatus) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_SOUND_STATUS", pSoundStatus);
		editor.commit();
	}

	/** Records the high score of the player **/

	public void setPlayerBestScore(final int pBestScore) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Stores the given value as it is, without comparing it to the saved score. The caller
		// must check that the new score is higher before calling this.
		editor.putInt("AR_BEST_SCORE", pBestScore);
		editor.commit();
	}

	public int getPlayerBestScore() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		// Returns 0 until a best score has first been saved.
		return settings.getInt("AR_BEST_SCORE", 0);
	}

	/** Handles the current game level of the player **/

	public void setPlayerGameLevel(final int pCurrentLevel) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The value is stored as given; no range check ties it to any maximum level.
		editor.putInt("AR_PLAYER_LEVEL", pCurrentLevel);
		editor.commit();
	}

	public int getPlayerGameLevel() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		// Defaults to 1, so a fresh install starts at level 1 rather than 0.
		return settings.getInt("AR_PLAYER_LEVEL", 1);
	}

	/** Handles the Tutorial for GamePlay **/

	public boolean getTutorialEnemy() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		// Every tutorial flag in this group defaults to true and reads false only after its setter
		// has stored false. Each flag has its own key, so flags change independently.
		return settings.getBoolean("AR_TUTORIAL_ENEMY", true);
	}

	public void setTutorialEnemy(final Boolean pTutorialStatus) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_TUTORIAL_ENEMY", pTutorialStatus);
		editor.commit();
	}

	public boolean getTutorialSwitchGun() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		// The switch-gun flag is kept under the key "AR_TUTORIAL_GUN".
		return settings.getBoolean("AR_TUTORIAL_GUN", true);
	}

	public void setTutorialSwitchGun(final Boolean pTutorialStatus) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_TUTORIAL_GUN", pTutorialStatus);
		editor.commit();
	}

	public boolean getTutorialSpecialPower() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		// The special-power flag is kept under the key "AR_TUTORIAL_POWER".
		return settings.getBoolean("AR_TUTORIAL_POWER", true);
	}

	public void setTutorialSpecialPower(final Boolean pTutorialStatus) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_TUTORIAL_POWER", pTutorialStatus);
		editor.commit();
	}

	public boolean getTutorialRefill() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		return settings.getBoolean("AR_TUTORIAL_REFILL", true);
	}

	public void setTutorialRefill(final Boolean pTutorialStatus) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_TUTORIAL_REFILL", pTutorialStatus);
		editor.commit();
	}

	public boolean getTutorialIntro() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		return settings.getBoolean("AR_TUTORIAL_INTRO", true);
	}

	public void setTutorialIntro(final Boolean pTutorialStatus) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_TUTORIAL_INTRO", pTutorialStatus);
		editor.commit();
	}

	public boolean getTutorialBoss() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		return settings.getBoolean("AR_TUTORIAL_BOSS", true);
	}

	public void setTutorialBoss(final Boolean pTutorialStatus) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_TUTORIAL_BOSS", pTutorialStatus);
		editor.commit();
	}

	public boolean getTutorialStore() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		return settings.getBoolean("AR_TUTORIAL_STORE", true);
	}

	public void setTutorialStore(final Boolean pTutorialStatus) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_TUTORIAL_STORE", pTutorialStatus);
		editor.commit();
	}

	/** Handles total gold of the player **/

	public void setPlayerTotalGold(final int pCurrentGold) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Stores the absolute gold amount. The increment and decrement methods below route through
		// this method.
		editor.putInt("AR_PLAYER_GOLD", pCurrentGold);
		editor.commit();
	}

	public void decrementPlayerTotalGold(final int pGold) {
		// Has no lower bound. With the default 5 gold, decrementing by 8 stores -3. The int
		// arithmetic also wraps on overflow instead of failing.
		setPlayerTotalGold(getPlayerTotalGold() - pGold);
	}

	public void incrementPlayerTotalGold(final int pGold) {
		// Reads and commits in separate steps, so two calls that overlap can both read the same
		// starting value. Example: from the default 5, incrementing by 10 stores 15.
		setPlayerTotalGold(getPlayerTotalGold() + pGold);
	}

	public int getPlayerTotalGold() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		// An unset gold balance reads as 5.
		return settings.getInt("AR_PLAYER_GOLD", 5);
	}

	/** Handles total cash of the player **/

	public void setPlayerTotalCash(final int pCurrentCash) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_PLAYER_CASH", pCurrentCash);
		editor.commit();
	}

	public void decrementPlayerTotalCash(final int pCash) {
		// Same pattern as gold, with no floor. From the default 100 cash, decrementing by 30
		// stores 70.
		setPlayerTotalCash(getPlayerTotalCash() - pCash);
	}

	public void incrementPlayerTotalCash(final int pCash) {
		setPlayerTotalCash(getPlayerTotalCash() + pCash);
	}

	public int getPlayerTotalCash() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		// An unset cash balance reads as 100, unlike the gold default of 5.
		return settings.getInt("AR_PLAYER_CASH", 100);
	}

	/** Handles bunker health of the player **/

	public void setBunkerHealth(final int pBunkerHealth) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_BUNKER_LEVEL", pBunkerHealth);
		editor.commit();
	}

	public void upgradeBunkerHealth(final int pUpgradeFactor) {
		// Adds the factor to the current value. From the default 100, upgrading by 25 stores 125.
		// A negative factor lowers the stored health.
		setBunkerHealth(getBunkerHealth() + pUpgradeFactor);
	}

	public int getBunkerHealth() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		// The key reads "BUNKER_LEVEL" but holds the value set by setBunkerHealth.
		return settings.getInt("AR_BUNKER_LEVEL", 100);
	}

	/** Handles SpecialPower for the player **/

	public void setSpecialPower(final int pPowerLevel) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_POWER_LEVEL", pPowerLevel);
		editor.commit();
	}

	public void upgradeSpecialPower(final int pUpgradeFactor) {
		// From the default 100, upgradeSpecialPower(20) stores 120.
		setSpecialPower(getSpecialPower() + pUpgradeFactor);
	}

	public int getSpecialPower() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		return settings.getInt("AR_POWER_LEVEL", 100);
	}

	/** Handles GunAttack for the player **/

	public void setAirGunAttack(final int pAirGunAttack) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_GUN_ATTACK", pAirGunAttack);
		editor.commit();
	}

	public void upgradeAirGunAttack(final int pAttack) {
		// Adds pAttack to the stored attack. From the default 4, upgradeAirGunAttack(2) stores 6.
		setAirGunAttack(getAirGunAttack() + pAttack);
	}

	public int getAirGunAttack() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		return settings.getInt("AR_GUN_ATTACK", 4);
	}

	/** Handles GunRate for the player **/

	public void setAirGunRate(final int pAirGunRate) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_GUN_RATE", pAirGunRate);
		editor.commit();
	}

	public void upgradeAirGunRate(final int pRate) {
		setAirGunRate(getAirGunRate() + pRate);
	}

	public int getAirGunRate() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		// An unset rate reads as 50.
		return settings.getInt("AR_GUN_RATE", 50);
	}

	/** Handles GrenadeAttack for the player **/

	public void setGrenadeGunAttack(final int pGrenadeGunAttack) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// This key and the grenade rate key have no "AR_" prefix. They share the file with the
		// other keys, so any rename must still avoid those names.
		editor.putInt("GRENADE_ATTACK", pGrenadeGunAttack);
		editor.commit();
	}

	public void upgradeGreanadeGunAttack(final int pAttack) {
		// From the default 40, upgradeGreanadeGunAttack(10) stores 50.
		setGrenadeGunAttack(getGrenadeGunAttack() + pAttack);
	}

	public int getGrenadeGunAttack() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		return settings.getInt("GRENADE_ATTACK", 40);
	}

	/** Handles GrenadeRate for the player **/

	public void setGrenadeGunRate(final int pGrenadeGunRate) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("GRENADE_RATE", pGrenadeGunRate);
		editor.commit();
	}

	public void upgradeGreanadeGunRate(final int pRate) {
		// From the default 10, upgradeGreanadeGunRate(5) stores 15.
		setGrenadeGunRate(getGrenadeGunRate() + pRate);
	}

	public int getGrenadeGunRate() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		return settings.getInt("GRENADE_RATE", 10);
	}

	/** Handles TeslaLevel for the player **/

	public void setTeslaShockLevel(final int pTeslaLevel) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_TESLA_LEVEL", pTeslaLevel);
		editor.commit();
	}

	public void upgradeTeslaShock() {
		// Always steps by exactly 1. From the default 1, the first upgrade stores 2.
		setTeslaShockLevel(getTeslaShockLevel() + 1);
	}

	public int getTeslaShockLevel() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		return settings.getInt("AR_TESLA_LEVEL", 1);
	}

	/** Handles Mines for the player **/

	public void setMinesLevel(final int pMineLevel) {
		// Example: with type 2 at 2 and type 3 at 1, setMinesLevel(6) stores 6 - 2 - 1 = 3 in type
		// 1, and getMinesLevel then returns 3 + 2 + 1 = 6. A total below the sum of types 2 and 3
		// stores a negative type-1 value.
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// getMinesLevel sums the three types, so the total is set through type 1.
		editor.putInt("AR_MINES_LEVEL1", pMineLevel - getMinesLevel2() - getMinesLevel3());
		editor.commit();
	}

	public void upgradeMines() {
		// Raises the total by 1 through setMinesLevel, so the increase lands in type 1 only. Types
		// 2 and 3 keep their values.
		setMinesLevel(getMinesLevel() + 1);
	}

	public int getMinesLevel() {
		// Each call performs three separate reads. On a fresh install it returns 1 + 0 + 0 = 1,
		// because only type 1 defaults to 1.
		return getMinesLevel1() + getMinesLevel2() + getMinesLevel3();
	}

	/** Handles Mines Type 1 for the player **/

	public void setMinesLevel1(final int pMineLevel) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_MINES_LEVEL1", pMineLevel);
		editor.commit();
	}

	public void upgradeMines1() {
		// Changes only the type-1 key, and the summed total rises by 1 with it.
		setMinesLevel1(getMinesLevel1() + 1);
	}

	public int getMinesLevel1() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		// Type 1 defaults to 1 while types 2 and 3 default to 0. This is why the starting total is
		// 1.
		return settings.getInt("AR_MINES_LEVEL1", 1);
	}

	/** Handles Mines Type 2 for the player **/

	public void setMinesLevel2(final int pMineLevel) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_MINES_LEVEL2", pMineLevel);
		editor.commit();
	}

	public void upgradeMines2() {
		// Raising type 2 also raises getMinesLevel. A later setMinesLevel call subtracts this new
		// value when it works out type 1.
		setMinesLevel2(getMinesLevel2() + 1);
	}

	public int getMinesLevel2() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		return settings.getInt("AR_MINES_LEVEL2", 0);
	}

	/** Handles Mines Type 3 for the player **/

	public void setMinesLevel3(final int pMineLevel) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_MINES_LEVEL3", pMineLevel);
		editor.commit();
	}

	public void upgradeMines3() {
		// Same as the other per-type upgrades. The total reported by getMinesLevel grows by 1.
		setMinesLevel3(getMinesLevel3() + 1);
	}

	public int getMinesLevel3() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		return settings.getInt("AR_MINES_LEVEL3", 0);
	}

	/** Handles Atillary Barrage for the player **/

	public void setAtillaryBarrageLevel(final int pAtillaryLevel) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_ATILLARY_LEVEL", pAtillaryLevel);
		editor.commit();
	}

	public void upgradeAtillaryBarrage() {
		// Always steps by 1. From the default 1, the first upgrade stores 2.
		setAtillaryBarrageLevel(getAtillaryBarrageLevel() + 1);
	}

	public int getAtillaryBarrageLevel() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		// The key keeps the spelling "ATILLARY". Existing saved values are found only under this
		// exact string.
		return settings.getInt("AR_ATILLARY_LEVEL", 1);
	}

	/** Handles AirStrike for the player **/

	public void setAirStrikeLevel(final int pAirStrikeLevel) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_AIR_STRIKE_LEVEL", pAirStrikeLevel);
		editor.commit();
	}

	public void upgradeAirStrike() {
		// From the default 1, upgradeAirStrike stores 2.
		setAirStrikeLevel(getAirStrikeLevel() + 1);
	}

	public int getAirStrikeLevel() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		return settings.getInt("AR_AIR_STRIKE_LEVEL", 1);
	}
	
	public boolean getFacebooklikeStatus() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		// Defaults to true until setFacebooklikeStatus(false) is committed.
		return settings.getBoolean("AR_FACEBOOK", true);
	}

	public void setFacebooklikeStatus(final Boolean pStatus) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_FACEBOOK", pStatus);
		editor.commit();
	}
	
	public boolean getRateUsStatus() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		// Defaults to true, like the other status flags in this group.
		return settings.getBoolean("AR_RATEUS", true);
	}

	public void setRateUsStatus(final Boolean pStatus) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_RATEUS", pStatus);
		editor.commit();
	}
	
	public boolean getAdmobStatus() {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		// Defaults to true when the key is absent, so a fresh install reads this flag as on.
		return settings.getBoolean("AR_ADMOB", true);
	}

	public void setAdmobStatus(final Boolean pStatus) {
		SharedPreferences settings = mContext.getSharedPreferences(
				"AR_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_ADMOB", pStatus);
		// This setter commits synchronously like all the others.
		editor.commit();
	}

}
