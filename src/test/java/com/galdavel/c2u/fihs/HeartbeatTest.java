/*
 * Runs one long scenario on port 5757. The server's heartbeat delay sets the wake-up alarm, and
 * one alarm sends exactly one heartbeat even after two starts. With the server stopped, each alarm
 * retries with a longer delay up to a cap. A link cut inside a frame changes neither the interval
 * nor the retry delay. A new server brings the alarm back to its heartbeat delay.
 */
package com.galdavel.c2u.fihs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;

import com.galdavel.c2u.Host;
import com.galdavel.c2u.bean.MessageBean;
import com.galdavel.c2u.bean.MessageRouting;
import com.galdavel.c2u.bean.MessageRouting.MessageCMD;
import com.galdavel.c2u.net.Tunnel;
import com.galdavel.c2u.service.RegistrationService;
import com.galdavel.c2u.stubs.PushServer;
import com.galdavel.c2u.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** The link is kept alive by the wake-up alarm, and retried after a failure, however often the service starts. */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

	private Host host;

	/**
	 * Milliseconds from the test clock's now to the pending alarm's trigger time.
	 */
	private long alarmDelay() {
		return host.alarm().getTriggerAtMs() - SystemClock.elapsedRealtime();
	}

	@Test
	public void heartbeatDelaySetsTheAlarmAndAFailedLinkRetriesInGrowingSteps() throws Exception {
		host = new Host();
		host.server.heartbeatDelay = 400;
		// started twice, as two client apps' registrations do
		host.startService(new Intent("com.galdavel.c2u.intent.START_FIHS_SERVICE").setPackage(host.app.getPackageName()));
		host.startService(new Intent("com.galdavel.c2u.intent.START_FIHS_SERVICE").setPackage(host.app.getPackageName()));
		host.await("authentication", 20, () -> RegistrationService.isAuthed);
		// 400 s is past five minutes: the alarm comes 10 s earlier
		host.await("heartbeat alarm", 5, () -> alarmDelay() == 390000);
		// Both the stored preference and the tunnel's static field hold the server's delay in
		// seconds.
		assertEquals(400, PreferenceUtil.getLastHBInterval());
		assertEquals(400, Tunnel.currentHBInterval);

		host.fireAlarm();
		host.await("heartbeat", 5, () -> !host.received(MessageCMD.HEARTBEAT).isEmpty());
		// The pause shows that the two service starts did not produce two heartbeats for one
		// alarm.
		Thread.sleep(500);
		assertEquals(1, host.received(MessageCMD.HEARTBEAT).size());

		host.stop();
		// With the server gone, the first retry is 13 s away, and the next fire doubles it to 26
		// s.
		host.await("first retry", 5, () -> alarmDelay() == 13000);
		host.fireAlarm();
		assertEquals(26000, alarmDelay());
		// Thirty more fires push the growing step far past its cap, so the delay must stop
		// growing.
		for (int i = 0; i < 30; i++) {
			host.fireAlarm();
		}
		// capped at 325 s, 10 s earlier
		assertEquals(315000, alarmDelay());

		// a server that closes the link inside a frame's body changes nothing
		try (ServerSocket cut = new ServerSocket(5757, 50, InetAddress.getByName("127.0.0.1"))) {
			// This peer reads one whole request frame, then writes a HEARTBEAT_RESPONSE minus its
			// last byte and closes the socket, so the service's read fails inside the body.
			Thread peer = new Thread(() -> {
				try (Socket link = cut.accept()) {
					DataInputStream in = new DataInputStream(link.getInputStream());
					in.readInt();
					in.readInt();
					in.readFully(new byte[in.readInt()]);
					byte[] frame = new MessageBean(1, MessageCMD.HEARTBEAT_RESPONSE,
							MessageRouting.HeartbeatResponse.newBuilder().setDelay(300).build()).toByteArray();
					link.getOutputStream().write(frame, 0, frame.length - 1);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			});
			peer.start();
			host.fireAlarm();
			peer.join(10000);
			host.await("link dropped", 5, () -> !Tunnel.getInstance().isConnected());
		}
		// The cut response's delay of 300 never reached the preference, and the alarm stays at the
		// capped retry delay.
		assertEquals(400, PreferenceUtil.getLastHBInterval());
		assertEquals(315000, alarmDelay());

		PushServer server = new PushServer(5757);
		try {
			// 60 s is under five minutes, so the alarm lands exactly 60000 ms ahead with no 10 s
			// lead.
			server.heartbeatDelay = 60;
			host.fireAlarm();
			host.await("back to the heartbeat delay", 5, () -> alarmDelay() == 60000);
			// Reconnecting starts with HEARTBEAT_INIT, as on a first connection.
			assertEquals(MessageCMD.HEARTBEAT_INIT, server.received.get(0).type);
		} finally {
			server.stop();
		}
	}
}
