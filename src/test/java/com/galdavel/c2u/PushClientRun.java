package com.galdavel.c2u;

import android.content.Intent;

import com.galdavel.c2u.bean.MessageRouting.MessageCMD;
import com.galdavel.c2u.util.CommonUtils;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The start (not a test): runs the service against the stand-in push server, registers each app
 * of -Dapps, pushes -Dpush to each bound app, fires the wake-up alarm, and prints the broadcasts
 * that the service sends to client apps.
 * mvn -q test -Dtest=PushClientRun -Dapps=news,mail -Dpush="hello"
 */
@RunWith(RobolectricTestRunner.class)
public class PushClientRun {

	private Host host;
	private int shown;

	@Test
	public void run() throws Exception {
		host = new Host();
		List<String> apps = Arrays.asList(System.getProperty("apps", "news").split(","));
		String push = System.getProperty("push");
		try {
			for (String appId : apps) {
				host.startService(host.clientIntent("com.galdavel.c2u.intent.REGISTER", "com.example." + appId, appId, null));
			}
			await("registrations", apps.size(), ".REGISTRATION");
			if (push != null) {
				for (String appId : apps) {
					host.server.push(appId, CommonUtils.getUUID(), push);
				}
				await("messages", apps.size(), ".MESSAGE");
			}
			int heartbeats = host.received(MessageCMD.HEARTBEAT).size();
			System.out.println("firing the wake-up alarm set for " + host.alarm().getTriggerAtMs() + " ms");
			host.fireAlarm();
			host.await("heartbeat", 20, () -> host.received(MessageCMD.HEARTBEAT).size() > heartbeats);
			Thread.sleep(500);
			await("the end", 0, ".REGISTRATION");
		} finally {
			host.stop();
		}
	}

	/** Prints the client apps' broadcasts as they come, until `count` have this action suffix. */
	private void await(String what, final int count, final String suffix) throws Exception {
		host.await(what, 30, () -> {
			List<Intent> sent = shadowOf(host.app).getBroadcastIntents();
			int matching = 0;
			for (int i = 0; i < sent.size(); i++) {
				Intent intent = sent.get(i);
				boolean toApp = intent.getAction().endsWith(".REGISTRATION") || intent.getAction().endsWith(".MESSAGE")
						|| intent.getAction().endsWith(".PUSH_STATE");
				if (i >= shown && toApp) {
					byte[] msg = intent.getByteArrayExtra("msg");
					System.out.println("broadcast " + intent.getAction() + " " + intent.getExtras()
							+ (msg == null ? "" : " msg: " + new String(msg)));
				}
				matching += intent.getAction().endsWith(suffix) ? 1 : 0;
			}
			shown = sent.size();
			return matching >= count;
		});
	}
}
