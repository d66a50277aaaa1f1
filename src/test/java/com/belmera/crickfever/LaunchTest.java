/*
 * Checks the launch path. The package's launch intent names SplashActivity, which starts Start by
 * itself and finishes. Start then shows its main and how-to-play views. A second splash that is
 * left with Back before its wait ends must start nothing.
 */
package com.belmera.crickfever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherSplashOpensStartAndItsMenu() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.belmera.crickfever");
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

		Intent next = null;
		// Polls up to 100 times, 100 ms apart, so up to ten seconds. The splash asks for Start
		// only after real time passes, so a single check straight after setup would find nothing.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull("Start was not opened", next);
		assertEquals(Start.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Activity start = Robolectric.buildActivity(Start.class, next).setup().get();
		assertTrue(start.findViewById(R.id.start_main).isShown());
		assertTrue(start.findViewById(R.id.how_to_play).isShown());

		// Back during the three seconds leaves the app, and Start must not open afterwards.
		splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		splash.onBackPressed();
		// 3.5 s outlasts the splash's three-second wait, so the null below means the delayed start
		// was dropped after Back.
		Thread.sleep(3500);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
