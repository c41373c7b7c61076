/*
 * Registers an app through Host and checks that the client id agrees across the server's binding,
 * the stored subscribed apps and the REGISTRATION broadcast whose category is the app's package. A
 * repeat REGISTER that carries the known client id is answered locally with no new SERVICE_BIND. A
 * refused app gets the error FORBIDDEN yet stays registered, so a fired alarm sends its bind again
 * beside a heartbeat.
 */
package com.galdavel.c2u.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.galdavel.c2u.Host;
import com.galdavel.c2u.bean.MessageRouting.MessageCMD;
import com.galdavel.c2u.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A client app registers and gets the client id that the server gave it. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	private Host host;

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	@Test
	public void registerBindsTheAppAnswersASubscribedAppAtOnceAndReportsARefusedBind() throws Exception {
		host = new Host();
		String clientId = host.register("com.example.news", "news");
		assertNotNull(clientId);
		assertEquals(clientId, host.server.clientIdOf(PreferenceUtil.getDeviceId(), "news"));
		// Subscribed apps are stored under the app id as "clientId:package".
		assertEquals(clientId + ":com.example.news", PreferenceUtil.loadSubscribedApps().get("news"));
		Intent answer = host.broadcasts("com.example.news.REGISTRATION").get(0);
		assertEquals("com.example.news", answer.getCategories().iterator().next());

		// Counted before the repeat registration, so the later equality proves no new SERVICE_BIND
		// went out.
		int binds = host.received(MessageCMD.SERVICE_BIND).size();
		host.startService(host.clientIntent("com.galdavel.c2u.intent.REGISTER", "com.example.news", "news", clientId));
		List<Intent> answers = host.broadcasts("com.example.news.REGISTRATION");
		assertEquals(2, answers.size());
		// The second answer repeats the same client id in its clientId extra.
		assertEquals(clientId, answers.get(1).getStringExtra("clientId"));
		assertEquals(binds, host.received(MessageCMD.SERVICE_BIND).size());

		// The server answers this app's bind with status FORBIDDEN, which reaches the app as the
		// error extra.
		host.server.refusedApps.add("blocked");
		host.startService(host.clientIntent("com.galdavel.c2u.intent.REGISTER", "com.example.blocked", "blocked", null));
		// The refusal needs a server round trip, so the test polls instead of asserting at once.
		host.await("refusal", 20, () -> !host.broadcasts("com.example.blocked.REGISTRATION").isEmpty());
		assertEquals("FORBIDDEN", host.broadcasts("com.example.blocked.REGISTRATION").get(0).getStringExtra("error"));

		// the app stays registered, and each wake-up's heartbeat sends its bind again
		int sent = host.received(MessageCMD.SERVICE_BIND).size();
		// Counted before the alarm, so the wait needs a bind beyond those already sent.
		host.fireAlarm();
		host.await("bind retried", 10, () -> host.received(MessageCMD.SERVICE_BIND).size() > sent
				&& !host.received(MessageCMD.HEARTBEAT).isEmpty());
	}
}
