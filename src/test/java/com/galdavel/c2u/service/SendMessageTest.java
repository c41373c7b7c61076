/*
 * Registers one app, then sends four SEND_MSG intents, three missing content, app id or client id,
 * and checks that only the complete one reaches the server. It arrives as one MESSAGE from
 * "clientId.appId@dev" to "appId@app" with the UTF-8 text.
 */
package com.galdavel.c2u.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galdavel.c2u.Host;
import com.galdavel.c2u.bean.MessageRouting;
import com.galdavel.c2u.bean.MessageRouting.MessageCMD;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A client app sends a message upstream. */
@RunWith(RobolectricTestRunner.class)
public class SendMessageTest {

	private Host host;

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/**
	 * A null appId or clientId is stored as a null extra, so the service reads it back as null.
	 */
	private Intent send(byte[] message, String appId, String clientId) {
		return new Intent("com.galdavel.c2u.intent.SEND_MSG").setPackage(host.app.getPackageName())
				.putExtra("sendmsg", message).putExtra("appId", appId).putExtra("clientId", clientId);
	}

	@Test
	public void sendMsgReachesTheServerFromTheAppsAddressAndIncompleteOnesSendNothing() throws Exception {
		host = new Host();
		String clientId = host.register("com.example.news", "news");

		// An empty byte array counts as incomplete, like the null ids that follow.
		host.startService(send(new byte[0], "news", clientId));
		host.startService(send("x".getBytes(), null, clientId));
		host.startService(send("x".getBytes(), "news", null));
		host.startService(send("hi".getBytes(), "news", clientId));
		host.await("message", 10, () -> !host.received(MessageCMD.MESSAGE).isEmpty());
		// After the first MESSAGE arrives, this extra wait lets any wrongly sent incomplete
		// message arrive before the count.
		Thread.sleep(200);
		assertEquals(1, host.received(MessageCMD.MESSAGE).size());
		MessageRouting.Message message = (MessageRouting.Message) host.received(MessageCMD.MESSAGE).get(0).messageBody;
		// The sender address is the client id, a dot and the app id, e.g. client id "c7" gives
		// "c7.news@dev".
		assertEquals(clientId + ".news@dev", message.getFrom());
		assertEquals("news@app", message.getTo());
		assertEquals("hi", message.getContent().toStringUtf8());
	}
}
