/*
 * Keeps the registry of client apps that asked for push in two static maps keyed by appId, with
 * values in the form clientId:packageName. registeredAppMap holds apps awaiting a server
 * subscription, and subscribedAppMap holds apps the server confirmed. Every change to either map
 * is written back through PreferenceUtil. A register intent stores the app in registeredAppMap
 * and, once isAuthed, has SubscriptionService subscribe every registered app; moveToSubscribedApp
 * later shifts the entry to subscribedAppMap. An unregister intent goes to SubscriptionService
 * unless neither saved map knows the appId. The notify methods reach one app by an ordered
 * broadcast whose action is its package name plus a fixed suffix, limited to holders of the
 * receive permission.
 */
package com.galdavel.c2u.service;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;

import com.galdavel.c2u.Application;
import com.galdavel.c2u.util.CommonUtils;
import com.galdavel.c2u.util.IntentConstant;
import com.galdavel.c2u.util.LogUtil;
import com.galdavel.c2u.util.PreferenceUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class RegistrationService extends IntentService {

	private static final String TAG = "RegistrationService";

	/**
	 * A missing clientId is stored as the text null, so each value written here has text before
	 * its first colon.
	 */
	public static Map<String, String> registeredAppMap; // appId >> clientId:packageName
	public static Map<String, String> subscribedAppMap; // appId >> clientId:packageName
	public static String devId;
	public static String devKey;

	/**
	 * Set true when an entry is loaded or added, and false once unregisterApp empties both maps.
	 * CService sends no start, pause, resume or restart while it is false.
	 */
	public static boolean haveSubscription = false;

	public static boolean isAuthed = false;

	static {
		
		// Runs once, when the class is first used, so the maps and device credentials are in
		// memory before any handler reads them.
		devId = PreferenceUtil.getDeviceId();
		devKey = PreferenceUtil.getDeviceKey();

		registeredAppMap = PreferenceUtil.loadRegisteredApps();
		subscribedAppMap = PreferenceUtil.loadSubscribedApps();
		if ((subscribedAppMap.size() > 0) || (registeredAppMap.size() > 0)) {
			haveSubscription = true;
		}
	}

	public RegistrationService() {
		super(null);
	}

	private void addRegisteredApp(String appId, String clientId, String packageName) {

		registeredAppMap.put(appId, getMapValue(clientId, packageName));
		haveSubscription = true;
		PreferenceUtil.saveRegisteredAppMap(registeredAppMap);
	}

	public static String getClientId(String appId) {
		String value = subscribedAppMap.get(appId);
		// The clientId is the text before the first colon: "c9:com.a" gives c9, and ":com.a" gives
		// an empty part and so null. A stored null text comes back as is.
		String[] values = value.split(":");
		String ret = values[0];
		
		return ret.length() > 0 ? ret : null;
	}
	
	private static String getMapValue(String clientId, String packageName) {		
		if (clientId == null || "".equals(clientId)) {
			clientId = "null";
		}
		
		return clientId + ":" + packageName;
	}
	
	//通过appId, clientId查询已有包名
	public static String getRegisteredApp(String appId, String clientId) {
		String packageName = null;
		
		String value = registeredAppMap.get(appId);				
		if (value != null && value.contains(":")) {
			if (clientId == null || "".equals(clientId)) {
				clientId = "null";
			}
			
			// A null or empty clientId is compared as the text null. For example, value "c1:com.a"
			// with clientId c1 takes substring(3), which is com.a.
			if (value.startsWith(clientId)) {
				packageName = value.substring(clientId.length()+1);
			}
		}
		
		return packageName;
	}
	
	//通过appId, clientId查询已有包名
	public static String getSubscribedApp(String appId, String clientId) {
		String packageName = null;
		
		String value = subscribedAppMap.get(appId);				
		
		if (value != null && value.contains(":")) {
			// Unlike the registered lookup, a null clientId here matches any entry and returns the
			// text after the first colon.
			if (clientId == null) {
				packageName = value.substring(value.indexOf(":") + 1);
			}
			else if (value.startsWith(clientId)) {
				packageName = value.substring(clientId.length()+1);
			}
		}
		
		return packageName;
	}

	private void handleRegRequest(String appId, String clientId, String packageName) {
		devId = PreferenceUtil.getDeviceId();
		
		// The request counts as new when there is no device id, no clientId, or no subscribed
		// entry for this appId and clientId. A new request is stored, and all registered apps are
		// subscribed at once if authenticated. Otherwise the app is told right away that it is
		// registered, with no error.
		if (devId == null || clientId == null || getSubscribedApp(appId, clientId) == null) {
			LogUtil.i(TAG,  "[Ab]" + CommonUtils.hide(clientId) + "@"
					+ CommonUtils.hide(appId) + " no registered");

			addRegisteredApp(appId, clientId, packageName);

			if (isAuthed) {
				SubscriptionService.subscribeAll();
			}
		} else {
			LogUtil.i(TAG, CommonUtils.hide(clientId) + "@"
					+ CommonUtils.hide(appId) + " already registered");

			notifyRegistrationResult(packageName, clientId, false, null);
		}
	}


	private void handleUnregRequest(String appId, String clientId, String packageName) {
		// Reads the saved maps rather than the in-memory ones. If neither holds the appId, the app
		// is told at once that it is unregistered, with a null clientId.
		if ((PreferenceUtil.loadSubscribedApps().get(appId) == null) && ((PreferenceUtil.loadRegisteredApps().get(appId) == null))) {
			LogUtil.d(TAG, "Target:"+packageName+"["+appId+"]"+"is already unbinded!");
			notifyRegistrationResult(packageName, null, true, null);
		}else{
			SubscriptionService.unsubscribeApp(appId, clientId);
		}		
	}

	//将appId, clientId 从未授权信息表中,转到已授权表中保存
	public static void moveToSubscribedApp(String appId, String regClientId, String subClientId){

		// Nothing moves unless a registered entry matches regClientId. For example, appId 1
		// holding "null:com.a", with regClientId null and subClientId c9, becomes "c9:com.a" in
		// the subscribed map.
		String packageName = getRegisteredApp(appId, regClientId);		//通过appId, clientId取包名
		
		if(packageName != null){
			registeredAppMap.remove(appId);
			
			subscribedAppMap.put(appId, subClientId + ":" + packageName);
			
			PreferenceUtil.saveRegisteredAppMap(registeredAppMap);
			PreferenceUtil.saveSubscribedAppMap(subscribedAppMap);
		}
	}

	public static void notifyAppMessage(String msgId, String appId, String clientId, byte[] content) {
		try {
			// logging
			LogUtil.i(TAG, "notify client@app:" + CommonUtils.hide(clientId)
					+ "@" + CommonUtils.hide(appId) + ", msg:"
					+ CommonUtils.hide(new String(content)));

			String packageName = getSubscribedApp(appId, clientId);

			if (packageName == null) {
				LogUtil.w(TAG, "app not registered:" + appId);
				return;
			}

			// The action is the package name plus a suffix and the category is the package name,
			// so only that app's receivers match.
			Intent request = new Intent(packageName + IntentConstant.ACTION_PUSH_MESSAGE);
			request.addCategory(packageName);
			request.putExtra(IntentConstant.EXTRA_MESSAGE_ID, msgId);
			request.putExtra(IntentConstant.EXTRA_APP_ID, appId);
			request.putExtra(IntentConstant.EXTRA_APP_MESSAGE, content);
			
			LogUtil.i(TAG,  "Intent msg:" + new String(content));
			Application.context.sendOrderedBroadcast(request, IntentConstant.PERMISSION_RECEIVE);

		} catch (Exception e) {
			LogUtil.e(TAG, "error "+e.toString());
		}
	}

	//appkey绑定结果返回
	public static void notifyRegistrationResult(String packageName, String clientId, boolean unregister, String reason) {
		try {
			
			LogUtil.i(TAG, "register result: target:[" + packageName + "],Error code:{" + reason + "}");
			
			Intent request = new Intent(packageName + IntentConstant.ACTION_PUSH_REGISTRATION);			
			request.addCategory(packageName);
			request.putExtra(IntentConstant.EXTRA_PUSH_CLIENT_ID, clientId);

			// The error extra is added only when a reason is given, and the unregistered extra,
			// set to 1, only for an unregister.
			if (reason != null) {
				request.putExtra(IntentConstant.EXTRA_PUSH_ERROR, reason);
			}
			if (unregister) {
				request.putExtra(IntentConstant.EXTRA_PUSH_UNREGISTERED, "1");
			}
			
			Application.context.sendOrderedBroadcast(request, IntentConstant.PERMISSION_RECEIVE);


		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public static void notifyRegistrationResultToAll(String reason){
		Iterator<Entry<String, String>> entries = subscribedAppMap.entrySet().iterator();
		while (entries.hasNext()) {
			Entry<String, String> entry = entries.next();
			if(entry.getValue() != null)
				notifyRegistrationResult(entry.getValue().substring(entry.getValue().indexOf(":") + 1), getClientId(entry.getKey()), false, reason);
		}
	}

	public static void sendPushStateBroadcast(Boolean connectState) {
		Intent intent = new Intent(IntentConstant.ACTION_PUSH_STATE);
		// CService sends true after restarting from a global stop and false when a global stop is
		// requested.
		intent.putExtra("state", connectState);
		
		Application.context.sendBroadcast(intent);

	}

	public static void setDevId(String devId) {
		// avoid unnecessary SPref write
		if (devId != null && !devId.equals(RegistrationService.devId)) {
			PreferenceUtil.setDeviceId(devId);
		}
		RegistrationService.devId = devId;
	}

	public static void setDevKey(String devKey) {
		// avoid unnecessary SPref write
		if (devKey != null && !devKey.equals(RegistrationService.devKey)) {
			PreferenceUtil.setDeviceKey(devKey);
		}
		RegistrationService.devKey = devKey;
	}

	public static void unregisterApp(String appId, String clientId) {
		
		String subApp = subscribedAppMap.remove(appId);
		
		if (subApp != null) {
			PreferenceUtil.saveSubscribedAppMap(subscribedAppMap);
		}
		
		String regApp = registeredAppMap.remove(appId);					//移除
		
		if (regApp != null) {
			PreferenceUtil.saveRegisteredAppMap(registeredAppMap);		//修改
		}

		// haveSubscription is cleared only when both maps are empty after the removal.
		if (subscribedAppMap.size() == 0 && registeredAppMap.size() == 0) {
			haveSubscription = false;
		}
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		LogUtil.i(TAG, "receive intent: " + intent);

		// During a global stop, register and unregister intents are dropped rather than kept for
		// later.
		if (CService.globalStopPushService) {
			LogUtil.w(TAG, "galdavel pushService already manual closure, After the start pushService registration.");
			return;
		}
		
		String appId = intent.getStringExtra(IntentConstant.EXTRA_APP_ID);
		String clientId = intent.getStringExtra(IntentConstant.EXTRA_PUSH_CLIENT_ID);
		// The target package of this PendingIntent, the package that created it, names the calling
		// app.
		PendingIntent packageName = intent.getParcelableExtra(IntentConstant.EXTRA_TARGET_APP);
			
		if (IntentConstant.ACTION_PUSH_REGISTER.equals(intent.getAction())) {
			LogUtil.i(TAG, "register app:" + CommonUtils.hide(appId) + ", client id:" + CommonUtils.hide(clientId) + ", intent target package: " + packageName.getTargetPackage());
			handleRegRequest(appId, clientId, packageName.getTargetPackage());

			// Called after handleRegRequest, which sets haveSubscription on a new registration, so
			// the start check in CService can pass.
			CService.startPushService("register app");

		} else if (IntentConstant.ACTION_PUSH_UNREGISTER.equals(intent.getAction())) {
			LogUtil.i(TAG, "unregister " + CommonUtils.hide(appId) + ", client id:" + CommonUtils.hide(clientId) + ", intent target package: " + packageName.getTargetPackage());

			// Without a clientId, the saved subscribed entry supplies one: the text before its
			// first colon, so "c9:com.a" gives c9.
			if (clientId == null) {
				Map<String, String> subscribedApps = PreferenceUtil.loadSubscribedApps();

				String appVal = subscribedApps.get(appId);
				if (appVal != null && appVal.contains(":")) {
					String[] values = appVal.split(":");
					clientId = values[0];
				}
			}

			handleUnregRequest(appId, clientId, packageName.getTargetPackage());
		}
	}
}
