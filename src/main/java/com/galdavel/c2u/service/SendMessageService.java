/*
 * Forwards an app's outgoing payload to HandleMessage.handleSendMessage on the IntentService
 * worker thread. Only ACTION_PUSH_SEND_MESSAGE intents are used. One that lacks a payload, appId
 * or clientId, or has an empty payload, is dropped without any reply.
 */
package com.galdavel.c2u.service;

import android.app.IntentService;
import android.content.Intent;

import com.galdavel.c2u.fihs.HandleMessage;
import com.galdavel.c2u.util.IntentConstant;

public class SendMessageService extends IntentService {
	
	private HandleMessage handleMessage = new HandleMessage();

	public SendMessageService() {
		super(null);
	}

	
	public void handleIntent(Intent intent){
		
		if (IntentConstant.ACTION_PUSH_SEND_MESSAGE.equals(intent.getAction())) {
			byte[] sendMsg = intent.getByteArrayExtra(IntentConstant.SEND_MSG);
			String clientId = intent.getStringExtra(IntentConstant.EXTRA_PUSH_CLIENT_ID);
			String appId = intent.getStringExtra(IntentConstant.EXTRA_APP_ID);
			if(sendMsg == null || sendMsg.length == 0 || appId == null || clientId == null)
				return;
			handleMessage.handleSendMessage(appId, clientId, sendMsg);
				
		}	
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		handleIntent(intent);
	}

}
