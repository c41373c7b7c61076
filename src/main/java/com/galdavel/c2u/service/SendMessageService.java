package com.galdavel.c2u.service;

import android.app.IntentService;
import android.content.Intent;

import com.galdavel.c2u.fihs.HandleMessage;

public class SendMessageService extends IntentService {
	
	private HandleMessage handleMessage = new HandleMessage();

	public SendMessageService() {
		super(null);
	}

	
	public void handleIntent(Intent intent){
		
		if ("com.galdavel.c2u.intent.SEND_MSG".equals(intent.getAction())) {
			byte[] sendMsg = intent.getByteArrayExtra("sendmsg");
			String clientId = intent.getStringExtra("clientId");
			String appId = intent.getStringExtra("appId");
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
