/*
 * Drives the device's connect sequence against the server and checks, in order, the commands it
 * receives. A first start sends HEARTBEAT_INIT, DEVICE_REGISTER and AUTH, then stores an id and
 * key. A restart with the stored id skips registration. A forged key leaves the service
 * unauthenticated. A server answering SERVICE_UNAVAILABLE closes the link. Each test's Host starts
 * the server, and tearDown stops it.
 */
package com.galdavel.c2u.fihs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.SystemClock;

import com.galdavel.c2u.Host;
import com.galdavel.c2u.bean.MessageBean;
import com.galdavel.c2u.bean.MessageRouting.MessageCMD;
import com.galdavel.c2u.net.Tunnel;
import com.galdavel.c2u.service.RegistrationService;
import com.galdavel.c2u.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The device connects, registers and authenticates. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest {

	private Host host;

	@Before
	public void setUp() throws Exception {
		host = new Host();
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/**
	 * Keeps only the command of each received frame, in arrival order, so a whole exchange can be
	 * compared as one list.
	 */
	private List<MessageCMD> received() {
		List<MessageCMD> types = new ArrayList<MessageCMD>();
		for (MessageBean bean : host.server.received) {
			types.add(bean.type);
		}
		return types;
	}

	private void restartAndAwaitAuth(final int auths) throws Exception {
		// Moves the clock past the 8 s gap that Tunnel.open keeps between connections, so the
		// restart is not held back.
		SystemClock.sleep(8000);
		host.startService(new Intent("com.galdavel.c2u.intent.RESTART_FIHS_SERVICE").setPackage(host.app.getPackageName()));
		// Counting AUTH frames waits for this restart's attempt, since isAuthed may still be true
		// from the previous one.
		host.await("AUTH " + auths, 20, () -> Collections.frequency(received(), MessageCMD.AUTH) == auths);
	}

	@Test
	public void newDeviceRegistersThenStoredIdOnlyAuthenticatesAndAForeignKeyOrUnavailableServerFails() throws Exception {
		// A subscription stored as clientId:package before the device registers, so the broadcast
		// that tells this app of the device can be checked.
		RegistrationService.subscribedAppMap.put("news", "c5:com.example.news");
		host.startService(new Intent("com.galdavel.c2u.intent.START_FIHS_SERVICE").setPackage(host.app.getPackageName()));
		host.await("authentication", 20, () -> RegistrationService.isAuthed);
		assertEquals(List.of(MessageCMD.HEARTBEAT_INIT, MessageCMD.DEVICE_REGISTER, MessageCMD.AUTH), received());
		String deviceId = PreferenceUtil.getDeviceId();
		assertNotNull(deviceId);
		assertNotNull(PreferenceUtil.getDeviceKey());
		// a subscribed app is told of the new device under its own client id
		Intent told = host.broadcasts("com.example.news.REGISTRATION").get(0);
		assertEquals("c5", told.getStringExtra("clientId"));
		assertEquals(deviceId, told.getStringExtra("error"));

		restartAndAwaitAuth(2);
		host.await("authentication", 20, () -> RegistrationService.isAuthed);
		// The first connection sent three frames, so the restart's frames start at index 3.
		assertEquals(List.of(MessageCMD.HEARTBEAT_INIT, MessageCMD.AUTH), received().subList(3, 5));
		assertEquals(deviceId, PreferenceUtil.getDeviceId());

		PreferenceUtil.setDeviceKey("forged");
		restartAndAwaitAuth(3);
		// The sleep and pump let the server's answer to the forged AUTH arrive and be handled.
		// Waiting for the AUTH count alone would return before that answer.
		Thread.sleep(300);
		host.pump();
		assertFalse(RegistrationService.isAuthed);

		// SERVICE_UNAVAILABLE ends the link without entering retry mode
		host.server.unavailable = true;
		restartAndAwaitAuth(4);
		host.await("link closed", 10, () -> !Tunnel.getInstance().isConnected());
		// The next alarm is 180 s ahead, unlike the 13 s first retry step that a failed link gets
		// in HeartbeatTest.
		assertEquals(180000, host.alarm().getTriggerAtMs() - SystemClock.elapsedRealtime());
	}
}
