/*
 * Registers one client app, then has the server push two messages. The first is broadcast to the
 * app, acknowledged, and its stored row cleared. The second has its uid stored beforehand, so it
 * is acknowledged and cleared but not broadcast. The waits also require a SYNC_PARAMS broadcast
 * after each clearing and an empty tagAndUUID, the map that pairs acknowledgement labels with
 * uids.
 */
package com.galdavel.c2u.fihs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galdavel.c2u.Host;
import com.galdavel.c2u.bean.MessageRouting;
import com.galdavel.c2u.bean.MessageRouting.MessageCMD;
import com.galdavel.c2u.util.DBAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A pushed message reaches its app once, and is stored, acknowledged and cleared. */
@RunWith(RobolectricTestRunner.class)
public class MessageDeliveryTest {

	private static final String SYNC = "com.galdavel.c2u.sync.SYNC_PARAMS";

	private Host host;

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/**
	 * Uid of the index-th ACKNOWLEDGEMENT frame the server received, in arrival order.
	 */
	private String ackedUid(int index) {
		return ((MessageRouting.Acknowledgement) host.received(MessageCMD.ACKNOWLEDGEMENT).get(index).messageBody).getUid();
	}

	/** Whether a SYNC_PARAMS broadcast followed the last broadcast with this action. */
	private boolean syncedAfter(String action) {
		List<Intent> sent = shadowOf(host.app).getBroadcastIntents();
		// Scans back from the newest broadcast and stops at the latest one with the action, so
		// only broadcasts sent after it count. If the action was never sent, the whole list is
		// scanned.
		for (int i = sent.size() - 1; i >= 0 && !action.equals(sent.get(i).getAction()); i--) {
			if (SYNC.equals(sent.get(i).getAction())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void pushedMessageIsDeliveredAcknowledgedAndClearedAndAStoredUidIsNotDeliveredAgain() throws Exception {
		host = new Host();
		host.register("com.example.news", "news");

		assertEquals(1, host.server.push("news", "u1", "hello"));
		host.await("message", 20, () -> !host.broadcasts("com.example.news.MESSAGE").isEmpty());
		Intent message = host.broadcasts("com.example.news.MESSAGE").get(0);
		assertEquals("u1", message.getStringExtra("msgId"));
		assertEquals("news", message.getStringExtra("appId"));
		assertArrayEquals("hello".getBytes(), message.getByteArrayExtra("msg"));
		// the server's SUCCESS for the acknowledgement deletes the stored row, then parameters are synced
		host.await("row deleted", 10, () -> host.received(MessageCMD.ACKNOWLEDGEMENT).size() == 1
				&& HandleMessage.tagAndUUID.isEmpty() && syncedAfter("com.example.news.MESSAGE"));
		assertEquals("u1", ackedUid(0));
		DBAdapter db = DBAdapter.getInstance();
		// An empty table shows that the server's SUCCESS for the acknowledgement removed the row.
		assertTrue(db.getAllMsg().isEmpty());

		db.open();
		// Storing u2 first makes receiveMessage in onMessage return -1, so the app is not told of
		// it.
		db.receiveMessage("u2", 1L);
		db.close();
		// syncedAfter needs a MESSAGE broadcast, which this push does not send, so the wait below
		// counts for a new SYNC instead.
		int syncs2 = host.broadcasts(SYNC).size();
		host.server.push("news", "u2", "again");
		host.await("row deleted", 10, () -> host.received(MessageCMD.ACKNOWLEDGEMENT).size() == 2
				&& HandleMessage.tagAndUUID.isEmpty() && host.broadcasts(SYNC).size() > syncs2);
		assertEquals("u2", ackedUid(1));
		assertTrue(db.getAllMsg().isEmpty());
		// Still one MESSAGE broadcast: u2 was acknowledged and cleared but not delivered.
		assertEquals(1, host.broadcasts("com.example.news.MESSAGE").size());
	}
}
