package com.galdavel.c2u.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdavel.c2u.Application;
import com.galdavel.c2u.util.DBAdapter;
import com.galdavel.c2u.util.LogUtil;
import com.galdavel.c2u.util.PreferenceUtil;

import java.io.Serializable;
import java.util.HashMap;

public class ParametersSyncReceiver extends BroadcastReceiver {

	private static final String TAG = "ParametersSyncReceiver";
	
	public boolean isNotNullOrEmpty(String str) {
		if (str != null && !"".equalsIgnoreCase(str)) {
			return true;
		}
		return false;
	}

	public static void sendParameters() {
		Intent intent = new Intent("com.galdavel.c2u.sync.SYNC_PARAMS");

		Bundle b = new Bundle();
		b.putInt("whoamI", android.os.Process.myUid());
		b.putSerializable("registered_apps", (Serializable) PreferenceUtil
				.loadRegisteredApps());
		b.putSerializable("subscribed_apps", (Serializable) PreferenceUtil
				.loadSubscribedApps());

		DBAdapter dbAdapter = DBAdapter.getInstance();
		dbAdapter.open();
		dbAdapter.clearMsg();
		HashMap msg = dbAdapter.getAllMsg();
		b.putSerializable("message_status", dbAdapter.getAllMsg());
		LogUtil.d(TAG, "Sync msg status!" + msg.toString());
		dbAdapter.close();

		b.putString("server_ip", PreferenceUtil.getServerIP());
		b.putString("device_id", PreferenceUtil.getDeviceId());
		b.putString("device_key", PreferenceUtil.getDeviceKey());
		b.putString("last_version", PreferenceUtil.getLastVersion());
		b.putInt("heart_beat_interval", PreferenceUtil.getLastHBInterval());

		intent.putExtras(b);
		// Only apps signed as this one may receive the device key
		Application.context.sendBroadcast(intent, "com.galdavel.c2u.permission.SYNC_PARAMS");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		int whoamI = bundle.getInt("whoamI");
		if (whoamI == android.os.Process.myUid()) {
			LogUtil.d(TAG, "The sender is mySelf Igno!");
			return;
		}

		String server_ip = bundle.getString("server_ip");
		String device_id = bundle.getString("device_id");
		String device_key = bundle.getString("device_key");
		String last_version = bundle.getString("last_version");
		int heart_beat_interval = bundle.getInt("heart_beat_interval");
		Serializable registeredApps = bundle.getSerializable("registered_apps");
		if (registeredApps != null) {
			PreferenceUtil
					.saveRegisteredAppMap((HashMap) registeredApps);
		}
		Serializable subscribedApps = bundle.getSerializable("subscribed_apps");
		if (subscribedApps != null) {
			PreferenceUtil.saveSubscribedAppMap((HashMap) subscribedApps);
		}
        Serializable message_status = bundle.getSerializable("message_status");
        if (message_status != null) {
        	DBAdapter dbAdapter = DBAdapter.getInstance();
    		dbAdapter.open();
    		dbAdapter.saveAllMsg((HashMap) message_status);
    		dbAdapter.close();
        }
		if (isNotNullOrEmpty(server_ip)) {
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
		if (heart_beat_interval != 0x0) {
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
