/*
 * Registers news and mail, then covers three UNREGISTER paths. With the link up, news is unbound
 * at the server, dropped from the subscribed apps and answered unregistered "1". Weather, never
 * registered, is answered at once. With the link paused, mail's unbind waits in the unbind apps,
 * goes out after RESUME and authentication, and since mail is the last app, the service then
 * stops, dropping the tunnel and the alarm.
 */
package com.galdavel.c2u.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

/** A client app unregisters; the service stops when no app is left. */
@RunWith(RobolectricTestRunner.class)
public class UnregisterTest {

	private Host host;

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	private Intent unregister(String appPackage, String appId) {
		// Unregister intents carry no client id.
		return host.clientIntent("com.galdavel.c2u.intent.UNREGISTER", appPackage, appId, null);
	}

	@Test
	public void unbindIsAnsweredUnknownAppAtOnceUnansweredUnbindResentAfterAuthAndLastAppStopsTheService() throws Exception {
		host = new Host();
		host.register("com.example.news", "news");
		host.register("com.example.mail", "mail");
		String deviceId = PreferenceUtil.getDeviceId();

		host.startService(unregister("com.example.news", "news"));
		// Two broadcasts: the first answered the registration, the second answers the unregister.
		host.await("news unregistered", 20, () -> host.broadcasts("com.example.news.REGISTRATION").size() == 2);
		assertEquals("1", host.broadcasts("com.example.news.REGISTRATION").get(1).getStringExtra("unregistered"));
		assertNull(host.server.clientIdOf(deviceId, "news"));
		assertFalse(PreferenceUtil.loadSubscribedApps().containsKey("news"));

		host.startService(unregister("com.example.weather", "weather"));
		List<Intent> weather = host.broadcasts("com.example.weather.REGISTRATION");
		// Weather's answer is read without waiting and at index 0, so the service replies without
		// the server.
		assertEquals("1", weather.get(0).getStringExtra("unregistered"));

		// the link is down: the unbind waits in unbind_apps for the next AUTH
		host.startService(new Intent("com.galdavel.c2u.intent.PAUSE_PUSH_SERVICE").setPackage(host.app.getPackageName()));
		host.startService(unregister("com.example.mail", "mail"));
		assertTrue(PreferenceUtil.loadUnbindApps().containsKey("mail"));
		// Still one SERVICE_UNBIND, the news one, so mail's unbind was held back.
		assertEquals(1, host.received(MessageCMD.SERVICE_UNBIND).size());

		// Waits out the spacing required between connections before resuming.
		SystemClock.sleep(8000);
		host.startService(new Intent("com.galdavel.c2u.intent.RESUME_PUSH_SERVICE").setPackage(host.app.getPackageName()));
		host.await("mail unregistered", 20, () -> host.broadcasts("com.example.mail.REGISTRATION").size() == 2);
		assertEquals("1", host.broadcasts("com.example.mail.REGISTRATION").get(1).getStringExtra("unregistered"));
		// The second SERVICE_UNBIND is mail's, sent once the resumed link authenticated; the
		// emptied unbind apps show it was cleared.
		assertEquals(2, host.received(MessageCMD.SERVICE_UNBIND).size());
		assertTrue(PreferenceUtil.loadUnbindApps().isEmpty());
		// Polled, since the stop after the last unbind completes asynchronously.
		host.await("service stopped", 10, () -> !Tunnel.getInstance().isConnected() && host.alarm() == null);
	}
}
