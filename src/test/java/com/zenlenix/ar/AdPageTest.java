/*
 * Robolectric builds the LBAds page twice, once for each control, because the first click closes
 * it. Skip must finish the page. The ad area must send an ACTION_VIEW intent whose URI path is
 * /show_app_wall, and it must also finish the page.
 */
package com.zenlenix.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyrator.commando.battle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad page: Skip closes it; the ad area opens the app wall in a browser and closes it. */
@RunWith(RobolectricTestRunner.class)
public class AdPageTest {

	@Test
	public void skipClosesAndTheAdOpensTheWall() {
		LBAds page = Robolectric.buildActivity(LBAds.class).setup().get();
		page.findViewById(R.id.skipbutton1).performClick();
		assertTrue(page.isFinishing());

		// A fresh page is built so that the ad-area click is tested on a page that Skip did not
		// already close.
		page = Robolectric.buildActivity(LBAds.class).setup().get();
		page.findViewById(R.id.ll_add).performClick();
		// getNextStartedActivity takes the intent the page sent. If the click started nothing, it
		// returns null and the next line throws.
		Intent wall = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, wall.getAction());
		assertEquals("/show_app_wall", wall.getData().getPath());
		assertTrue(page.isFinishing());
	}
}
