/*
 * Checks that a SCREEN_OFF broadcast, once an app is registered, makes the receiver start the
 * service with START_FIHS_SERVICE and then disable its own component, so later screen events no
 * longer reach it.
 */
package com.galdavel.c2u.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.galdavel.c2u.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A screen event starts the service, once. */
@RunWith(RobolectricTestRunner.class)
public class ScreenEventTest {

	/**
	 * Assigned inside the test rather than in a setup method, so tearDown relies on the test
	 * having created it.
	 */
	private Host host;

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	@Test
	public void screenEventStartsTheServiceAndDisablesItsReceiver() throws Exception {
		host = new Host();
		host.register("com.example.news", "news");
		host.app.sendBroadcast(new Intent("android.intent.action.SCREEN_OFF"));
		// Runs queued main-thread work so the receiver handles the broadcast; the sleep gives work
		// off the main thread time to start the service.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(500);
		Intent start = shadowOf(host.app).getNextStartedService();
		assertEquals("com.galdavel.c2u.intent.START_FIHS_SERVICE", start.getAction());
		// The disabled state is what limits the start to once.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, host.app.getPackageManager()
				.getComponentEnabledSetting(new ComponentName(host.app, ScreenEventReceiver.class)));
	}
}
