package com.galdavel.c2u.fihs;

import com.galdavel.c2u.bean.MessageBean;
import com.galdavel.c2u.bean.MessageRouting;
import com.galdavel.c2u.exception.HudeeException;
import com.galdavel.c2u.net.Tunnel;
import com.galdavel.c2u.util.DBAdapter;
import com.galdavel.c2u.util.LogUtil;

import java.io.IOException;

/**
 * The push connection: opens the tunnel, reads its frames on a thread of its own and hands them
 * on, heartbeat replies and pushed messages to the listener, every other frame to HandleMessage.
 * Failures go to the listener, which schedules the retries.
 */
public class FihsConnection {

	private static final String TAG = "FihsConnection";

	private Tunnel tunnel = Tunnel.getInstance();

	private HandleMessage handleMessage = new HandleMessage();

	private FihsConnectionEventListener pushListener;

	/** The thread reading the current tunnel; a reader that is no longer this one stops. */
	private volatile Thread reader;

	public void setPushListener(FihsConnectionEventListener pushListener) {
		this.pushListener = pushListener;
	}

	public void onStart() {
		if (!open(false)) {
			pushListener.onConnectionFailed();
		}
	}

	public void onStop() {
		reader = null;
		tunnel.close();
	}

	public void onPause() {
		onStop();
	}

	public void onResume() {
		onStart();
	}

	/**
	 * A live tunnel gets a heartbeat; a dead one is opened again. A failed reopen is not reported:
	 * the manager has already set the next wake-up, one retry step further.
	 */
	public void onWakeup() {
		if (reader != null && tunnel.isConnected()) {
			try {
				handleMessage.sendHeartbeat();
			} catch (IOException e) {
				LogUtil.w(TAG, "send heartbeat failed", e);
				if (drop(reader)) {
					pushListener.onConnectionFailed();
				}
			}
		} else {
			open(true);
		}
	}

	private boolean open(boolean isChoke) {
		try {
			tunnel.open(isChoke);
		} catch (IOException e) {
			LogUtil.w(TAG, "open tunnel failed", e);
			tunnel.close();
			return false;
		}
		final Thread thread = new Thread(TAG) {
			@Override
			public void run() {
				read(this);
			}
		};
		reader = thread;
		thread.start();
		return true;
	}

	private void read(Thread self) {
		while (reader == self) {
			try {
				MessageBean msg = tunnel.read();
				if (msg.type == MessageRouting.MessageCMD.HEARTBEAT_RESPONSE) {
					pushListener.onNewHeartbeatInterval(((MessageRouting.HeartbeatResponse) msg.messageBody).getDelay());
				} else if (msg.type == MessageRouting.MessageCMD.MESSAGE) {
					onMessage((MessageRouting.Message) msg.messageBody);
				} else {
					handleMessage.readMessage(msg);
				}
			} catch (HudeeException e) {
				LogUtil.w(TAG, "server unavailable", e);
				if (drop(self)) {
					pushListener.onProtocolError("SERVICE_UNAVAILABLE");
				}
			} catch (Exception e) {
				LogUtil.w(TAG, "read failed", e);
				if (drop(self)) {
					pushListener.onConnectionFailed();
				}
			}
		}
	}

	/** Closes the tunnel if this reader is still the current one; false if it is not. */
	private boolean drop(Thread self) {
		if (reader != self) {
			return false;
		}
		reader = null;
		tunnel.close();
		return true;
	}

	/**
	 * Stores a pushed message and hands it to its app unless it was stored before, then acknowledges
	 * it. The server's SUCCESS for the acknowledgement deletes the row (HandleMessage.readMessage).
	 */
	private void onMessage(MessageRouting.Message message) throws IOException {
		String uid = message.getUid();
		DBAdapter dbAdapter = DBAdapter.getInstance();
		dbAdapter.open();
		long row = dbAdapter.receiveMessage(uid, message.getDate());
		dbAdapter.close();

		if (row == -1) {
			LogUtil.d(TAG, "message [" + uid + "] already received");
		} else {
			// from = <appId>@app, to = <clientId>.<appId>@dev
			String appId = message.getFrom().substring(0, message.getFrom().lastIndexOf('@'));
			String clientId = message.getTo().substring(0, message.getTo().lastIndexOf("." + appId + "@"));
			pushListener.onAppMessage(appId, clientId, uid, message.getContent().toByteArray());
		}

		int labelId = HandleMessage.globalMsgId++;
		HandleMessage.tagAndUUID.put(String.valueOf(labelId), uid);
		MessageRouting.Acknowledgement ack = MessageRouting.Acknowledgement.newBuilder()
				.setUid(uid).setIsAppAck(false).build();
		tunnel.send(new MessageBean(labelId, MessageRouting.MessageCMD.ACKNOWLEDGEMENT, ack).toByteArray());
	}
}
