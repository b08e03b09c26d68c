package com.zenlenix.ar.managers;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;

/**
 * The player's level and the plan of each level: which enemies come, how strong they are, what
 * they pay and the gold bonus for clearing the stage.
 */
public class ARLevelManager implements GameConstants.EnemyConstants {

	/*
	 * The level plan, one entry per enemy type (soldier, commando, copter, tank, boss). A type
	 * comes from its first level on, COUNT of them then, and half of COUNT_HALF_STEPS more on each
	 * later level. The boss comes once on every BOSS_EVERY-th level. Health is HEALTH on level 1
	 * plus HEALTH_STEP per level; REWARD is the cash for a kill.
	 */
	private static final int[] FIRST_LEVEL = { 1, 2, 3, 4, 5 };
	private static final int[] COUNT = { 6, 1, 1, 1, 1 };
	private static final int[] COUNT_HALF_STEPS = { 4, 2, 2, 1, 0 };
	private static final int BOSS_EVERY = 5;
	private static final float[] HEALTH = { 10, 20, 30, 80, 300 };
	private static final float[] HEALTH_STEP = { 2, 3, 4, 8, 30 };
	private static final int[] REWARD = { 10, 15, 25, 40, 200 };
	/** Gold for clearing a stage, one more on every boss level on. */
	private static final int STAGE_BONUS = 1;

	private AirAssaultGame mAirAssault;

	public ARLevelManager(AirAssaultGame pAirAssault) {
		mAirAssault = pAirAssault;
	}

	/**
	 * The stored player level.
	 */
	public int getCurrentLevel() {
		return mAirAssault.getPreferenceManager().getPlayerGameLevel();
	}

	public void loadNextLevel() {
		mAirAssault.getPreferenceManager().setPlayerGameLevel(getCurrentLevel() + 1);
	}

	public int getCurrentLevelTotalEnemies() {
		int total = 0;
		for (int type = 0; type < ENEMY_TYPES; type++) {
			total += getEnemyCount(type);
		}
		return total;
	}

	/**
	 * How many enemies of a type the current level has.
	 */
	public int getEnemyCount(int pType) {
		int level = getCurrentLevel();
		if (level < FIRST_LEVEL[pType] || (pType == ENEMY_BOSS && level % BOSS_EVERY != 0)) {
			return 0;
		}
		return COUNT[pType] + (level - FIRST_LEVEL[pType]) * COUNT_HALF_STEPS[pType] / 2;
	}

	public float getEnemyHealth(int pType) {
		return HEALTH[pType] + HEALTH_STEP[pType] * (getCurrentLevel() - 1);
	}

	public int getEnemyReward(int pType) {
		return REWARD[pType];
	}

	public int getStageBonus() {
		return STAGE_BONUS + getCurrentLevel() / BOSS_EVERY;
	}
}
