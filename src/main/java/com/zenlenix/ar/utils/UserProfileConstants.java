package com.zenlenix.ar.utils;

/**
 * Constants of the player's profile and the store's texts.
 */
public interface UserProfileConstants {

	public interface TextConstants {
	}
}
