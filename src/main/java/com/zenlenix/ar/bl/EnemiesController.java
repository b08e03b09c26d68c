package com.zenlenix.ar.bl;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.bo.AirGun;
import com.zenlenix.ar.bo.Bullet;
import com.zenlenix.ar.bo.Enemy;
import com.zenlenix.ar.bo.EnemyBoss;
import com.zenlenix.ar.bo.EnemyCommando;
import com.zenlenix.ar.bo.EnemyCopter;
import com.zenlenix.ar.bo.EnemySoldier;
import com.zenlenix.ar.bo.EnemyTank;
import com.zenlenix.ar.bo.Grenade;
import com.zenlenix.ar.bo.GrenadeLauncher;
import com.zenlenix.ar.bo.Player;
import com.zenlenix.ar.bo.PlayerBunker;
import com.zenlenix.ar.bo.PowerAirStrike;
import com.zenlenix.ar.bo.PowerAlillary;
import com.zenlenix.ar.bo.PowerMines;
import com.zenlenix.ar.bo.PowerTesla;
import com.zenlenix.ar.managers.ARLevelManager;
import com.zenlenix.ar.managers.ARPreferenceManager;
import com.zenlenix.ar.managers.ARTextureManager;
import com.zenlenix.ar.utils.GameConstants;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Runs a level: builds the player's side and the special powers on layer 2, sends the level's
 * enemies onto layer 1, fires the active gun while the player aims, keeps the HUD current, shows
 * the tutorials and ends the level. Its work is registered on the game scene, so the pause menu
 * and the tutorial, which are modal child scenes, freeze it.
 */
public class EnemiesController implements GameConstants.EnemyConstants {

	private static final int BULLET_COUNT = 10;
	private static final int GRENADE_COUNT = 3;
	/** Seconds between two enemies coming on. */
	private static final float SPAWN_INTERVAL = 2;
	/** Where each enemy type comes on: x from SPAWN_X to SPAWN_X + SPAWN_X_RANGE, on the horizon. */
	private static final float[] SPAWN_X = { 100, 100, 20, 150, 150 };
	private static final float[] SPAWN_X_RANGE = { 160, 160, 180, 50, 50 };
	/** Seconds of play before a tutorial step, counted from the start or the last step. */
	private static final float TUTORIAL_INTERVAL = 2;
	private static final int TUTORIAL_BOSS = 5;

	private AirAssaultGame mAirAssault;
	private ARLevelManager mLevelManager;
	private PlayerBunker mPlayerBunker;
	private Player mPlayer;
	private AirGun mAirGun;
	private GrenadeLauncher mGrenadeLauncher;
	private ArrayList<Bullet> mBulletCluster = new ArrayList<Bullet>();
	private ArrayList<Grenade> mGrenadeCluster = new ArrayList<Grenade>();
	private PowerTesla mTeslaPower;
	private PowerAlillary mAtillaryBarrage;
	private PowerAirStrike mAirStrike;
	private PowerMines mMinePower;

	/** Enemy types still to come on, in order. */
	private ArrayList<Integer> mSpawnQueue = new ArrayList<Integer>();
	private int mLevel;
	private int mStageBonus;
	private int mTotalPower;
	private int mEnemyUnitsRemaining;
	private int mTotalKillBonus = 0;
	private int mSoldiersDestroyed = 0;
	private int mTanksDestroyed = 0;
	private int mCoptersDestroyed = 0;
	private boolean isAttackStarted = false;
	private boolean isLevelOver = false;
	private int mTutorialStep = 0;
	private float mTutorialTime = 0;

	public EnemiesController(AirAssaultGame pAirAssault) {
		mAirAssault = pAirAssault;
		mLevelManager = mAirAssault.getLevelManager();
		mLevel = mLevelManager.getCurrentLevel();
		mStageBonus = mLevelManager.getStageBonus();
		mEnemyUnitsRemaining = mLevelManager.getCurrentLevelTotalEnemies();
		queueEnemies();

		ARTextureManager textures = mAirAssault.getTextureManager();
		ARPreferenceManager preferences = mAirAssault.getPreferenceManager();
		mTotalPower = preferences.getSpecialPower();
		IEntity layer = mAirAssault.getScene().getChild(2);

		// The bunker stands at the bottom in the middle; the guns and the player stand 50 above the
		// bottom edge, the grenade launcher at x 300.
		TiledTextureRegion region = textures.getBunkerTextureRegion();
		mPlayerBunker = new PlayerBunker(240 - region.getTileWidth() / 2, 800 - region.getTileHeight(), region, mAirAssault);
		layer.attachChild(mPlayerBunker);

		// The tesla coil stands in the bottom right corner; the artillery waits below the screen
		// in the middle, and the mines and the air strike out of sight.
		region = textures.getTeslaCoilTileTextureRegion();
		mTeslaPower = new PowerTesla(480 - region.getTileWidth(), 800 - region.getTileHeight(), region, mAirAssault, preferences.getTeslaShockLevel());
		layer.attachChild(mTeslaPower);
		mAtillaryBarrage = new PowerAlillary(240, 800, textures.getAtillaryBarrageTextureRegion(), mAirAssault, preferences.getAtillaryBarrageLevel());
		layer.attachChild(mAtillaryBarrage);
		region = textures.getMinePowerTileTextureRegion();
		mMinePower = new PowerMines(-region.getTileWidth(), 800, region, mAirAssault, preferences.getMinesLevel());
		layer.attachChild(mMinePower);
		mAirStrike = new PowerAirStrike(0, 0, textures.getAirStrikeTextureRegion(), mAirAssault, preferences.getAirStrikeLevel());
		layer.attachChild(mAirStrike);

		region = textures.getPlayerTextureRegion();
		mPlayer = new Player(20, 800 - region.getTileHeight() - 50, region, mAirAssault);
		layer.attachChild(mPlayer);
		region = textures.getAntiAircraftTextureRegion();
		mAirGun = new AirGun(130, 800 - region.getTileHeight() - 50, region, mAirAssault);
		layer.attachChild(mAirGun);
		region = textures.getGrenadeLauncherTextureRegion();
		mGrenadeLauncher = new GrenadeLauncher(300, 800 - region.getTileHeight() - 50, region, mAirAssault);
		layer.attachChild(mGrenadeLauncher);
		mAirAssault.getScene().registerTouchArea(mGrenadeLauncher);

		for (int i = 0; i < BULLET_COUNT; i++) {
			Bullet bullet = new Bullet(textures.getBulletTextureRegion(), preferences.getAirGunAttack());
			mBulletCluster.add(bullet);
			layer.attachChild(bullet);
		}
		for (int i = 0; i < GRENADE_COUNT; i++) {
			Grenade grenade = new Grenade(textures.getGrenadeTextureRegion(), mAirAssault, preferences.getGrenadeGunAttack());
			mGrenadeCluster.add(grenade);
			layer.attachChild(grenade);
		}

		mAirAssault.getScene().registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				onGameUpdate(pSecondsElapsed);
			}

			@Override
			public void reset() {
			}
		});
	}

	/**
	 * Queues the level's enemies with the types taking turns, the boss last.
	 */
	private void queueEnemies() {
		int[] counts = new int[ENEMY_BOSS];
		int left = 0;
		for (int type = 0; type < ENEMY_BOSS; type++) {
			counts[type] = mLevelManager.getEnemyCount(type);
			left += counts[type];
		}
		while (left > 0) {
			for (int type = 0; type < ENEMY_BOSS; type++) {
				if (counts[type] > 0) {
					counts[type]--;
					left--;
					mSpawnQueue.add(type);
				}
			}
		}
		for (int i = 0; i < mLevelManager.getEnemyCount(ENEMY_BOSS); i++) {
			mSpawnQueue.add(ENEMY_BOSS);
		}
	}

	/**
	 * Sends the queued enemies on, one every SPAWN_INTERVAL seconds.
	 */
	public void startEnemyAttackTimeHandler() {
		isAttackStarted = true;
		mAirAssault.getScene().registerUpdateHandler(new TimerHandler(SPAWN_INTERVAL, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!mSpawnQueue.isEmpty()) {
					spawnEnemy(mSpawnQueue.remove(0));
				}
			}
		}));
	}

	/**
	 * Puts an enemy of the type on the horizon, at a random x of its range. The first boss brings
	 * its tutorial.
	 */
	private void spawnEnemy(int pType) {
		ARTextureManager textures = mAirAssault.getTextureManager();
		float x = SPAWN_X[pType] + (float) Math.random() * SPAWN_X_RANGE[pType];
		float health = mLevelManager.getEnemyHealth(pType);
		int reward = mLevelManager.getEnemyReward(pType);
		Enemy enemy;
		switch (pType) {
		case ENEMY_SOLDIER:
			enemy = new EnemySoldier(x, HORIZON_Y, textures.getEnemySoldierTextureRegion().clone(), mAirAssault, health, reward);
			break;
		case ENEMY_COMMANDO:
			enemy = new EnemyCommando(x, HORIZON_Y, textures.getEnemyCommandoTextureRegion().clone(), mAirAssault, health, reward);
			break;
		case ENEMY_COPTER:
			enemy = new EnemyCopter(x, HORIZON_Y, textures.getEnemyCopterTextureRegion().clone(), mAirAssault, health, reward);
			break;
		case ENEMY_TANK:
			enemy = new EnemyTank(x, HORIZON_Y, textures.getEnemyTankTextureRegion().clone(), mAirAssault, health, reward);
			break;
		default:
			enemy = new EnemyBoss(x, HORIZON_Y, textures.getEnemyBossTankTextureRegion().clone(), mAirAssault, health, reward);
			if (isTutorialDue(TUTORIAL_BOSS)) {
				showTutorial(TUTORIAL_BOSS);
			}
			break;
		}
		mAirAssault.getScene().getChild(1).attachChild(enemy);
	}

	/**
	 * Per frame: fires the active gun while the player aims, updates the HUD, ends the level once
	 * and shows the tutorials.
	 */
	private void onGameUpdate(float pSecondsElapsed) {
		if (mAirAssault.getScene().isMachineGunActive()) {
			float x = mAirAssault.getScene().getGunTargetPX();
			float y = mAirAssault.getScene().getGunTargetPY();
			if (mGrenadeLauncher.isGunActive()) {
				mGrenadeLauncher.fire(x, y);
			} else {
				mAirGun.fire(x, y);
			}
		}

		mAirAssault.getARHud().getHealthBar().setProgress(mPlayerBunker.getHealthPercentage(), 100);
		mAirAssault.getARHud().getPowerRefilBar().setProgress(mPlayer.getPlayerPower(), mTotalPower);
		mAirAssault.getARHud().updatePowerButtonStates();

		if (isLevelOver) {
			return;
		}
		if (mPlayerBunker.getHealth() <= 0) {
			isLevelOver = true;
			mAirAssault.getScene().gameOver(mStageBonus, mTotalKillBonus);
		} else if (mEnemyUnitsRemaining <= 0) {
			isLevelOver = true;
			mAirAssault.getScene().levelComplete(mStageBonus, mTotalKillBonus);
		} else if (isAttackStarted && mLevel == 1) {
			showNextTutorial(pSecondsElapsed);
		}
	}

	/**
	 * Level 1 tutorial: steps 0 to 4 in order, each TUTORIAL_INTERVAL seconds after the last one
	 * shown; steps whose flag is cleared are skipped. Step 0 points at a soldier, so it waits for
	 * one to be the first child of the enemy layer.
	 */
	private void showNextTutorial(float pSecondsElapsed) {
		mTutorialTime += pSecondsElapsed;
		if (mTutorialStep >= TUTORIAL_BOSS || mTutorialTime < TUTORIAL_INTERVAL) {
			return;
		}
		if (!isTutorialDue(mTutorialStep)) {
			mTutorialStep++;
			return;
		}
		IEntity enemies = mAirAssault.getScene().getChild(1);
		if (mTutorialStep == 0 && (enemies.getChildCount() == 0 || !(enemies.getChild(0) instanceof EnemySoldier))) {
			return;
		}
		showTutorial(mTutorialStep);
		mTutorialStep++;
		mTutorialTime = 0;
	}

	/**
	 * Whether the stored flag of a tutorial step is still set.
	 */
	private boolean isTutorialDue(int pStep) {
		ARPreferenceManager preferences = mAirAssault.getPreferenceManager();
		switch (pStep) {
		case 0:
			return preferences.getTutorialIntro();
		case 1:
			return preferences.getTutorialSwitchGun();
		case 2:
			return preferences.getTutorialSpecialPower();
		case 3:
			return preferences.getTutorialRefill();
		case 4:
			return preferences.getTutorialEnemy();
		default:
			return preferences.getTutorialBoss();
		}
	}

	/**
	 * Clears the stored flag of a tutorial step and shows the step.
	 */
	private void showTutorial(int pStep) {
		ARPreferenceManager preferences = mAirAssault.getPreferenceManager();
		switch (pStep) {
		case 0:
			preferences.setTutorialIntro(false);
			break;
		case 1:
			preferences.setTutorialSwitchGun(false);
			break;
		case 2:
			preferences.setTutorialSpecialPower(false);
			break;
		case 3:
			preferences.setTutorialRefill(false);
			break;
		case 4:
			preferences.setTutorialEnemy(false);
			break;
		default:
			preferences.setTutorialBoss(false);
			break;
		}
		mAirAssault.getScene().getTutorial().showTutorialDialog(pStep);
	}

	public ArrayList<Bullet> getBulletCluster() {
		return mBulletCluster;
	}

	public ArrayList<Grenade> getGrenadeCluster() {
		return mGrenadeCluster;
	}

	public PowerTesla getTeslaPower() {
		return mTeslaPower;
	}

	public PowerAlillary getAtillaryBarrage() {
		return mAtillaryBarrage;
	}

	public PowerAirStrike getAirStrike() {
		return mAirStrike;
	}

	public PowerMines getMinePower() {
		return mMinePower;
	}

	public Player getPlayer() {
		return mPlayer;
	}

	public PlayerBunker getPlayerBunker() {
		return mPlayerBunker;
	}

	public GrenadeLauncher getGrenadeLauncher() {
		return mGrenadeLauncher;
	}

	public void decrementEnemyUnitsRemaining() {
		mEnemyUnitsRemaining--;
	}

	public int getEnemyUnitsRemaining() {
		return mEnemyUnitsRemaining;
	}

	public void incrementTotalKillBonus(int pRewardValue) {
		mTotalKillBonus += pRewardValue;
	}

	public void incrementSoldiersDestroyed() {
		mSoldiersDestroyed++;
	}

	public void incrementTanksDestroyed() {
		mTanksDestroyed++;
	}

	public void incrementCoptersDestroyed() {
		mCoptersDestroyed++;
	}

	public int getSoldiersDestroyed() {
		return mSoldiersDestroyed;
	}

	public int getTanksDestroyed() {
		return mTanksDestroyed;
	}

	public int getCoptersDestroyed() {
		return mCoptersDestroyed;
	}
}
