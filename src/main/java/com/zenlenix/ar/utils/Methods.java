package com.zenlenix.ar.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyrator.commando.battle.R;

/**
 * Helpers shared by the screens.
 */
public class Methods {

	/**
	 * Clears the background drawables and their callbacks in a view tree, so a closed screen does
	 * not keep its images.
	 */
	public static void unbindDrawables(View pView) {
		if (pView.getBackground() != null) {
			pView.getBackground().setCallback(null);
			pView.setBackground(null);
		}
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) pView).getChildAt(i));
			}
		}
	}

	/**
	 * The "remaining" label followed by the count.
	 */
	public static String getFormattedScore(Context pContext, int pCount) {
		return pContext.getString(R.string.main_game_txtremaining) + " " + pCount;
	}
}
