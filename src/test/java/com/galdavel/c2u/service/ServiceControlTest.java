/*
 * Drives CService through its control actions in one sequence. RESUME before any start still
 * authenticates and heartbeats when the alarm fires. STOP broadcasts PUSH_STATE false, drops the
 * tunnel, removes the alarm and refuses new registrations. START reconnects and broadcasts true.
 * PAUSE drops the tunnel, and RESUME and RESTART each reconnect without a further PUSH_STATE. An
 * unknown action makes the service stop itself. reconnect spaces each reconnection and waits for
 * its HEARTBEAT_INIT and authentication.
 */
package com.galdavel.c2u.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import com.galdavel.c2u.Host;
import com.galdavel.c2u.bean.MessageRouting.MessageCMD;
import com.galdavel.c2u.net.Tunnel;
import com.galdavel.c2u.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The service's control intents. */
@RunWith(RobolectricTestRunner.class)
public class ServiceControlTest {

	private Host host;

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/**
	 * The explicit class sends each action straight to CService.
	 */
	private Intent control(String action) {
		return new Intent("com.galdavel.c2u.intent." + action).setClass(host.app, CService.class);
	}

	/** Sends the control intent after the 8 s connection spacing, and waits for one more HEARTBEAT_INIT. */
	private void reconnect(String action) throws Exception {
		// Counted before the intent so the wait needs exactly one new HEARTBEAT_INIT, e.g. 2
		// before means waiting for 3.
		final int inits = host.received(MessageCMD.HEARTBEAT_INIT).size();
		SystemClock.sleep(8000);
		host.startService(control(action));
		// RegistrationService.isAuthed is static, so the wait also requires authentication on the
		// new link.
		host.await(action, 20, () -> host.received(MessageCMD.HEARTBEAT_INIT).size() == inits + 1 && RegistrationService.isAuthed);
	}

	@Test
	public void manualStopRefusesRegistrationsUntilStartAndPauseResumeRestartAndUnknownActionsAct() throws Exception {
		host = new Host();
		// resumed before any start, as at boot: the wake-up alarm still brings a heartbeat
		host.startService(control("RESUME_PUSH_SERVICE"));
		host.await("authentication", 20, () -> RegistrationService.isAuthed);
		host.fireAlarm();
		host.await("heartbeat", 5, () -> !host.received(MessageCMD.HEARTBEAT).isEmpty());
		host.register("com.example.news", "news");

		host.startService(control("STOP_FIHS_SERVICE"));
		List<Intent> states = host.broadcasts("com.galdavel.c2u.intent.PUSH_STATE");
		// Index 0 is STOP's broadcast; the default true makes a missing extra fail.
		assertFalse(states.get(0).getBooleanExtra("state", true));
		assertFalse(Tunnel.getInstance().isConnected());
		// A null alarm means STOP left no wake-up alarm behind.
		assertNull(host.alarm());
		host.startService(host.clientIntent("com.galdavel.c2u.intent.REGISTER", "com.example.mail", "mail", null));
		// While stopped, a REGISTER leaves mail out of the registered apps.
		assertFalse(PreferenceUtil.loadRegisteredApps().containsKey("mail"));

		reconnect("START_FIHS_SERVICE");
		states = host.broadcasts("com.galdavel.c2u.intent.PUSH_STATE");
		// Index 1 is START's broadcast, reporting the service back on.
		assertTrue(states.get(1).getBooleanExtra("state", false));
		host.register("com.example.mail", "mail");

		host.startService(control("PAUSE_PUSH_SERVICE"));
		assertFalse(Tunnel.getInstance().isConnected());
		reconnect("RESUME_PUSH_SERVICE");
		reconnect("RESTART_FIHS_SERVICE");
		assertEquals(2, states.size());

		host.startService(control("UNKNOWN"));
		// The last service in host.services handled UNKNOWN, and isStoppedBySelf shows it stopped
		// itself.
		assertTrue(shadowOf(host.services.get(host.services.size() - 1)).isStoppedBySelf());
	}
}
