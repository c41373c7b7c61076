/*
 * Feeds SystemEventReceiver connectivity, boot and package-replaced events and checks which
 * CService actions follow. No app registered gives nothing, two repeated connects give one
 * RESTART, losing the network gives STOP, boot gives RESUME_PUSH, and replacing this app's own
 * package gives RESTART. Connectivity and package intents go straight to onReceive, while
 * BOOT_COMPLETED goes through the Application's broadcast; serviceActionsAfter collects each
 * step's result.
 */
package com.galdavel.c2u.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.galdavel.c2u.Host;
import com.galdavel.c2u.service.CService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The service follows the system's events. */
@RunWith(RobolectricTestRunner.class)
public class SystemEventsTest {

	private Host host;
	/**
	 * One instance serves every direct call, so any state the receiver keeps between calls carries
	 * across the steps.
	 */
	private final SystemEventReceiver receiver = new SystemEventReceiver();

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/** Handed to the receiver as Android does: Robolectric's broadcast would drop the network's state. */
	private void connectivity(boolean connected) {
		// Host.wifi builds the networkInfo extra carrying the connected flag the receiver reads.
		receiver.onReceive(host.app, new Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("networkInfo", Host.wifi(connected)));
	}

	/** The actions of the intents started for CService within this many milliseconds. */
	private List<String> serviceActionsAfter(long millis) throws InterruptedException {
		// Idling before the sleep runs posted main-thread work, and idling after it runs what
		// delayed or background work posted back meanwhile.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
		List<String> actions = new ArrayList<String>();
		// Drains the whole started-service queue, so each call sees only intents started since the
		// previous one; intents for other components are dropped.
		for (Intent intent; (intent = shadowOf(host.app).getNextStartedService()) != null; ) {
			if (CService.class.getName().equals(intent.getComponent().getClassName())) {
				actions.add(intent.getAction());
			}
		}
		return actions;
	}

	@Test
	public void networkBootAndPackageEventsDriveTheServiceOnlyWithARegisteredApp() throws Exception {
		host = new Host();
		connectivity(true);
		// With no registered app even a connect starts nothing within 8 s.
		assertEquals(List.of(), serviceActionsAfter(8000));

		host.register("com.example.news", "news");
		connectivity(true);
		// Two connects in a row must still yield a single RESTART.
		connectivity(true);
		assertEquals(List.of("com.galdavel.c2u.intent.RESTART_FIHS_SERVICE"), serviceActionsAfter(8000));

		connectivity(false);
		assertEquals(List.of("com.galdavel.c2u.intent.STOP_FIHS_SERVICE"), serviceActionsAfter(500));
		// An intent with no networkInfo extra is handled like a lost network and also yields STOP.
		receiver.onReceive(host.app, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		assertEquals(List.of("com.galdavel.c2u.intent.STOP_FIHS_SERVICE"), serviceActionsAfter(500));

		host.app.sendBroadcast(new Intent("android.intent.action.BOOT_COMPLETED"));
		assertEquals(List.of("com.galdavel.c2u.intent.RESUME_PUSH_SERVICE"), serviceActionsAfter(8000));

		// Robolectric's broadcasts miss a filter with a data scheme, which its package manager resolves
		receiver.onReceive(host.app, new Intent("android.intent.action.PACKAGE_REPLACED", Uri.parse("package:" + host.app.getPackageName())));
		// Only the package-replaced event for this app's own package is sent, and it leads to a
		// restart.
		assertEquals(List.of("com.galdavel.c2u.intent.RESTART_FIHS_SERVICE"), serviceActionsAfter(8000));
	}
}
