package com.zenlenix.ar.utils;

/**
 * Constants of the game, grouped by the part of the game that uses them.
 */
public interface GameConstants {

	public interface SoundConstants {
	}

	public interface EnemyConstants {
		/** Enemy types, as the level plan and the enemies controller number them. */
		int ENEMY_SOLDIER = 0;
		int ENEMY_COMMANDO = 1;
		int ENEMY_COPTER = 2;
		int ENEMY_TANK = 3;
		int ENEMY_BOSS = 4;
		int ENEMY_TYPES = 5;
		/** Enemies appear on the horizon, and a shot aimed below it is a ground shot. */
		float HORIZON_Y = 380;
		/** Seconds between two strikes of a soldier or helicopter that is in place. */
		float ENEMY_ATTACK_INTERVAL = 2;
	}

	public interface HudConstants {
	}

	public interface PlayerConstants {
		/** Power that each special power costs. */
		int POWER_REQUIRED = 25;
		/** One air gun shot every AIR_GUN_RATE_FACTOR / getAirGunRate() seconds. */
		float AIR_GUN_RATE_FACTOR = 10;
		/** A grenade reload takes GRENADE_RATE_FACTOR / getGrenadeGunRate() seconds. */
		float GRENADE_RATE_FACTOR = 20;
	}
}
