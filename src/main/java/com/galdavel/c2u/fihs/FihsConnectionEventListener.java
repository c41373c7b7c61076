package com.galdavel.c2u.fihs;

/**
 * What the push connection reports to its manager.
 */
public interface FihsConnectionEventListener {

	void onAppMessage(String messageTopic, String serviceUuid, String msgUuid, byte[] messagePayload);

	void onConnectionFailed();

	void onNewHeartbeatInterval(int newHBInterval);

	void onProtocolError(String error);
}
