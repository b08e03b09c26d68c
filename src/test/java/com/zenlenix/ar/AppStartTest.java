/*
 * Sets up the Splash activity and advances the main looper by 3 seconds of virtual time so that
 * its delayed work runs. It then checks that the intent it started names AirAssaultActivity and
 * that the splash is finishing. That same intent builds the menu activity, whose level label must
 * read Level 1. The label and the four button captions are printed to the test output.
 */
package com.zenlenix.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.cyrator.commando.battle.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the launcher's splash runs its 3 seconds and hands over to the main menu, which is
 * printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void splashHandsOverToTheMainMenu() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Idling runs the work posted to the main looper that falls due within 3 seconds. A
		// shorter span leaves no started intent, and next would be null.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AirAssaultActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Passing the splash's intent builds the menu with whatever that intent carries.
		AirAssaultActivity menu = Robolectric.buildActivity(AirAssaultActivity.class, next).setup().get();
		String level = ((TextView) menu.findViewById(R.id.txtLevels)).getText().toString();
		assertEquals("Level 1", level);
		System.out.println("Splash done; the main menu (AirAssaultActivity) opened. It shows:");
		System.out.println("  " + level);
		// Each id is cast to Button, so if any of these views changes to another type, this fails
		// with a ClassCastException.
		for (int id : new int[] { R.id.btnStart, R.id.btnStore, R.id.btnRateus, R.id.btnMoreGames }) {
			System.out.println("  [" + ((Button) menu.findViewById(id)).getText() + "]");
		}
		System.out.println("  [sound icon]");
	}
}
