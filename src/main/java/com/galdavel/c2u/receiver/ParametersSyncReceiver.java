/*
 * Shares this push client's stored parameters with other apps on the device through a
 * permission-guarded broadcast. sendParameters bundles the sender's uid, the registered and
 * subscribed app maps, the message status map from DBAdapter, the server IP, device id and key,
 * last version and heartbeat interval. onReceive drops broadcasts carrying its own uid, then
 * copies each value into PreferenceUtil or the database. It skips strings that are null or empty,
 * a heartbeat interval of 0, and values equal to the stored ones.
 */
package com.galdavel.c2u.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdavel.c2u.Application;
import com.galdavel.c2u.util.DBAdapter;
import com.galdavel.c2u.util.IntentConstant;
import com.galdavel.c2u.util.LogUtil;
import com.galdavel.c2u.util.PreferenceUtil;

import java.io.Serializable;
import java.util.HashMap;

public class ParametersSyncReceiver extends BroadcastReceiver {

	private static final String TAG = "ParametersSyncReceiver";
	
	public boolean isNotNullOrEmpty(String str) {
		// Only the exact empty string matches "" here, so strings of blanks count as non-empty.
		return str != null && !"".equalsIgnoreCase(str);
	}

	public static void sendParameters() {
		Intent intent = new Intent(IntentConstant.PARAMETER_SYNC);

		Bundle b = new Bundle();
		// The sender's uid lets onReceive recognise and skip this app's own broadcast.
		b.putInt(IntentConstant.WHO_AM_I, android.os.Process.myUid());
		b.putSerializable(PreferenceUtil.REGISTERED_APPS, (Serializable) PreferenceUtil
				.loadRegisteredApps());
		b.putSerializable(PreferenceUtil.SUBSCRIBED_APPS, (Serializable) PreferenceUtil
				.loadSubscribedApps());

		DBAdapter dbAdapter = DBAdapter.getInstance();
		dbAdapter.open();
		// clearMsg runs before getAllMsg, so the synced map is whatever remains after that call.
		dbAdapter.clearMsg();
		HashMap<String, String> msg = dbAdapter.getAllMsg();
		b.putSerializable(PreferenceUtil.MESSAGE_STATUS, msg);
		LogUtil.d(TAG, "Sync msg status!" + msg.toString());
		dbAdapter.close();

		b.putString(PreferenceUtil.SERVER_IP, PreferenceUtil.getServerIP());
		b.putString(PreferenceUtil.DEVICE_ID, PreferenceUtil.getDeviceId());
		b.putString(PreferenceUtil.DEVICE_KEY, PreferenceUtil.getDeviceKey());
		b.putString(PreferenceUtil.LAST_VERSION, PreferenceUtil.getLastVersion());
		b.putInt(PreferenceUtil.HB_INTERVAL, PreferenceUtil.getLastHBInterval());

		intent.putExtras(b);
		// Only apps signed as this one may receive the device key
		Application.context.sendBroadcast(intent, "com.galdavel.c2u.permission.SYNC_PARAMS");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// getInt yields 0 when the key is absent, so a broadcast without the uid is processed
		// unless this app's uid is 0.
		int whoamI = bundle.getInt(IntentConstant.WHO_AM_I);
		if (whoamI == android.os.Process.myUid()) {
			LogUtil.d(TAG, "The sender is mySelf Igno!");
			return;
		}

		String server_ip = bundle.getString(PreferenceUtil.SERVER_IP);
		String device_id = bundle.getString(PreferenceUtil.DEVICE_ID);
		String device_key = bundle.getString(PreferenceUtil.DEVICE_KEY);
		String last_version = bundle.getString(PreferenceUtil.LAST_VERSION);
		int heart_beat_interval = bundle.getInt(PreferenceUtil.HB_INTERVAL);
		// Maps and message status are stored whenever present, without comparing them to stored
		// values.
		Serializable registeredApps = bundle.getSerializable(PreferenceUtil.REGISTERED_APPS);
		if (registeredApps != null) {
			PreferenceUtil
					.saveRegisteredAppMap((HashMap) registeredApps);
		}
		Serializable subscribedApps = bundle.getSerializable(PreferenceUtil.SUBSCRIBED_APPS);
		if (subscribedApps != null) {
			PreferenceUtil.saveSubscribedAppMap((HashMap) subscribedApps);
		}
        Serializable message_status = bundle.getSerializable(PreferenceUtil.MESSAGE_STATUS);
        if (message_status != null) {
        	DBAdapter dbAdapter = DBAdapter.getInstance();
    		dbAdapter.open();
    		dbAdapter.saveAllMsg((HashMap) message_status);
    		dbAdapter.close();
        }
		if (isNotNullOrEmpty(server_ip)) {
			// Server IP and device id are compared case-sensitively; device key and version are
			// compared ignoring case, so a change of case alone is not saved.
			if (!server_ip.equals(PreferenceUtil.getServerIP())) {
				PreferenceUtil.saveServerIP(server_ip);
			}
		}
		if (isNotNullOrEmpty(device_id)) {
			if (!device_id.equals(PreferenceUtil.getDeviceId())) {
				PreferenceUtil.setDeviceId(device_id);
			}
		}
		if (isNotNullOrEmpty(device_key)) {
			if (!device_key.equalsIgnoreCase(PreferenceUtil.getDeviceKey())) {
				PreferenceUtil.setDeviceKey(device_key);
			}
		}
		// 0 is treated as "not sent", since getInt returns 0 for a missing key.
		if (heart_beat_interval != 0) {
			if (PreferenceUtil.getLastHBInterval() != heart_beat_interval)
				PreferenceUtil.setLastHBInterval(heart_beat_interval);
		}
		if (isNotNullOrEmpty(last_version)) {
			if (!last_version.equalsIgnoreCase(PreferenceUtil
					.getLastVersion())) {
				PreferenceUtil.setLastVersion(last_version);
			}
		}

	}

}
