/*
 * Sends subscribe and unsubscribe requests for client apps to the server through HandleMessage.
 * subscribeApp and unsubscribeApp start this service with explicit intents, and subscribeAll
 * starts one subscribe for each registeredAppMap entry. On the worker thread, handleIntent
 * refreshes the cached device id and drops intents with no appId. It sends a bind only when both
 * device id and key exist. For an unbind, it first records and saves the appId and clientId in
 * unBindApps.
 */
package com.galdavel.c2u.service;

import android.app.IntentService;
import android.content.Intent;

import com.galdavel.c2u.Application;
import com.galdavel.c2u.fihs.HandleMessage;
import com.galdavel.c2u.util.IntentConstant;
import com.galdavel.c2u.util.LogUtil;
import com.galdavel.c2u.util.PreferenceUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class SubscriptionService extends IntentService {
	
	private final String TAG = "SubscriptionService";
	private HandleMessage handleMessage = new HandleMessage();
	
	/**
	 * Loaded once at class init; a later unbind for the same appId replaces the recorded clientId.
	 */
	public static Map<String, String> unBindApps = PreferenceUtil.loadUnbindApps();	//用于记录解绑的appId 和 clientId

	public SubscriptionService () {
		
		super(null);
	}
	
	public static void subscribeAll() {
		
		Set<Entry<String, String>> entries = RegistrationService.registeredAppMap.entrySet();
		Entry<String, String> entry = null;
		
		Iterator<Entry<String, String>> it = entries.iterator();
		while (it.hasNext()){
			entry = it.next();
			// The clientId is the text before the first colon, and subscribeApp leaves out the
			// text null stored for a missing one.
			subscribeApp(entry.getKey(), entry.getValue().split(":")[0]);
		}
	}
	
	public static void subscribeApp (String appId, String clientId) {
		Intent request = new Intent ();
		request.setClass(Application.context, SubscriptionService.class);
		request.setAction(IntentConstant.ACTION_SUBSCRIBE);
		request.putExtra(IntentConstant.EXTRA_APP_ID, appId);
		if (clientId != null && !"null".equals(clientId)) {
			request.putExtra(IntentConstant.EXTRA_PUSH_CLIENT_ID, clientId);
		}		
		
		Application.context.startService(request);
	}
	
	public static void unsubscribeApp (String appId, String clientId) {
		Intent request = new Intent ();
		request.setClass(Application.context, SubscriptionService.class);
		request.setAction(IntentConstant.ACTION_UNSUBSCRIBE);
		request.putExtra(IntentConstant.EXTRA_APP_ID, appId);
		request.putExtra(IntentConstant.EXTRA_PUSH_CLIENT_ID, clientId);	
		
		Application.context.startService(request);
	}
	
	
	
	public void handleIntent(Intent intent) {
		
		String appId = intent.getStringExtra(IntentConstant.EXTRA_APP_ID);
		String clientId = intent.getStringExtra(IntentConstant.EXTRA_PUSH_CLIENT_ID);
		RegistrationService.devId = PreferenceUtil.getDeviceId();
		
		if (appId == null) {
			return;
		}
		
		if (IntentConstant.ACTION_SUBSCRIBE.equals(intent.getAction())){					

			// Without both credentials the subscribe is dropped, and nothing here queues it again.
			if (RegistrationService.devId == null || RegistrationService.devKey == null) {
				return;
			}			
			handleMessage.handleServiceBind(appId, clientId);
			
			LogUtil.d("SubscriptionService", "service bind is send {appId["+appId+"]"+"clientId["+clientId+"]}, wait server return clientID");
			
		} else if (IntentConstant.ACTION_UNSUBSCRIBE.equals(intent.getAction())) {
			//解绑处理
	
			unBindApps.put(appId, clientId);	
			LogUtil.d(TAG, "[galdavel]unBindAppsMap<String,String> = " +unBindApps.toString());
			
			// Saved before the unbind is sent, so the record outlasts a process restart while the
			// server reply is pending.
			PreferenceUtil.saveUnBindAppMap(unBindApps);
			
			handleMessage.handleServiceUnbind(appId, clientId);	//发送解绑的消息

			LogUtil.d(TAG, "service unbind is send {appId["+appId+"]"+"clientId["+clientId+"]}, wait server return reslut");
			
		}
	}
	
	
	@Override
	protected void onHandleIntent(Intent intent) {
		
		handleIntent(intent);
	}

}
