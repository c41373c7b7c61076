/*
 * Runs as a started Android service that drives a push connection held in one static FihsManager.
 * The static start, pause, resume and restart helpers build an explicit intent to this class with
 * an action and a cause extra, and send it only if isNeedToStartService holds a named
 * LocalServerSocket and RegistrationService.haveSubscription is set. The stop helper sends its
 * intent without that check. onStart and onStartCommand pass each intent to
 * SingleThreadService.execute, where onHandleIntent maps the action to a FihsManager call.
 * globalStopPushService records a stop sent without a cause, so the next start restarts the
 * manager and broadcasts the state.
 */
package com.galdavel.c2u.service;

import android.app.Service;
import android.content.Intent;
import android.net.LocalServerSocket;
import android.os.IBinder;

import com.galdavel.c2u.Application;
import com.galdavel.c2u.fihs.FihsManager;
import com.galdavel.c2u.util.IntentConstant;
import com.galdavel.c2u.util.LogUtil;
import com.galdavel.c2u.util.NetworkUtil;
import com.galdavel.c2u.util.SingleThreadService;

import java.io.IOException;

public class CService extends Service {

	private static final String TAG = "PushService";
	/**
	 * Set by a stop intent that lacks the cause key. The next start then calls restart instead of
	 * start, broadcasts true and clears it, and RegistrationService drops its intents while it is
	 * true.
	 */
	public static boolean globalStopPushService = false;
	/**
	 * Stays null when the bind fails, for example when another process already holds the name.
	 * While it is null, only stopPushService still sends a command.
	 */
	private static LocalServerSocket lss = null;
	private static FihsManager pushManager = new FihsManager();
	
	// the local socket acts as a single-instance lock across applications
	private static boolean isNeedToStartService() {
		
		// A failed bind is retried on every later call; once bound, the socket is kept for the
		// life of the process.
		if (lss == null) {
			try {
				lss = new LocalServerSocket(IntentConstant.LOCAL_SOCKET_NAME);
				LogUtil.d(TAG, "get The LocalServerSocket");
			} catch (IOException e) {
				LogUtil.d(TAG, "Push Service might already has been started in other application."+ e);
			}
		}
		
		// Checked after the bind attempt, so the lock is taken even while no app is registered.
		// For example, a bound socket with haveSubscription false still returns false.
		if (!RegistrationService.haveSubscription) {
			LogUtil.d(TAG, "Now no one bind!");
			return false;
		}
		
		if (lss == null) {
			return false;
		}
		
		return true;
	}

	private void onHandleCommand(final Service service, final Intent intent) {
		SingleThreadService.execute(new Runnable() {
			
			public void run() {
				try {
					onHandleIntent(service, intent);
				} catch (Throwable t) {
					LogUtil.d(TAG, "[ab]onHandleCommand error", t);
				}
			}
		});
		
	}
	
	private void onHandleIntent(Service service, Intent intent) {				
		LogUtil.d(TAG, "PushService called with intent "+intent +", cause:"+(intent==null?"":intent.getStringExtra(IntentConstant.EXTRA_PUSH_SERVICE_CAUSE)));
		
		// A null intent counts as a start, which covers the system recreating this START_STICKY
		// service without an intent.
		if (intent == null || IntentConstant.ACTION_START_PUSH_SERVICE.equals(intent.getAction())) {
			// Without a connected data network the start is dropped, and nothing here retries it.
			if (NetworkUtil.isConnected()) {
				
				if (globalStopPushService) {
					LogUtil.d(TAG, "[cd]push restart");
					
					pushManager.restart();
					RegistrationService.sendPushStateBroadcast(true);
					
					globalStopPushService = false;
				} else {
					pushManager.start();
					service.setForeground(true);
				}
			} 
			else {
				LogUtil.d(TAG, "no data network, ignore start service command");
			}
		} else if (IntentConstant.ACTION_RESTART_PUSH_SERVICE.equals(intent.getAction())) {
			pushManager.restart();
			
		} else if (IntentConstant.ACTION_STOP_PUSH_SERVICE.equals(intent.getAction())) {			//停止接收pushBB信息
			pushManager.stop();
			// stopPushService always adds the cause key, even for a null cause, so only stop
			// intents built some other way set the global stop and broadcast false.
			if (!intent.hasExtra(IntentConstant.EXTRA_PUSH_SERVICE_CAUSE)) {
				globalStopPushService = true;
				RegistrationService.sendPushStateBroadcast(false);
			}
			
		} else if (IntentConstant.ACTION_PAUSE_PUSH_SERVICE.equals(intent.getAction())) {			//挂起接收pushBB信息
			pushManager.pause();
			
		} else if (IntentConstant.ACTION_RESUME_PUSH_SERVICE.equals(intent.getAction())) {			//重启接收pushBB信息
			pushManager.resume();
			
		} else {

			// Any other action stops the service, after which onDestroy stops the manager.
			LogUtil.d(TAG, "go to stop Service!");
			service.stopSelf();
		}

	}
	
	
	public static void pausePushService(String cause) {
		Intent intent = new Intent();
		
		intent.setAction(IntentConstant.ACTION_PAUSE_PUSH_SERVICE);
		intent.putExtra(IntentConstant.EXTRA_PUSH_SERVICE_CAUSE, cause);
		intent.setClass(Application.context, CService.class);
		
		if (isNeedToStartService()) {
			Application.context.startService(intent);
		}
		
	}
	
	public static void restartPushService(String cause) {
		Intent intent = new Intent();
		
		intent.setAction(IntentConstant.ACTION_RESTART_PUSH_SERVICE);
		intent.putExtra(IntentConstant.EXTRA_PUSH_SERVICE_CAUSE, cause);
		intent.setClass(Application.context, CService.class);
		
		if (isNeedToStartService()) {
			Application.context.startService(intent);
		}
		
	}
	
	public static void resumePushService(String cause) {
		Intent intent = new Intent();
		
		intent.setAction(IntentConstant.ACTION_RESUME_PUSH_SERVICE);
		intent.putExtra(IntentConstant.EXTRA_PUSH_SERVICE_CAUSE, cause);
		intent.setClass(Application.context, CService.class);
		
		// Resume also checks both app maps before the usual lock and subscription test.
		if ((RegistrationService.subscribedAppMap.size() > 0) || (RegistrationService.registeredAppMap.size() > 0)) {
			if (isNeedToStartService()) {
				Application.context.startService(intent);
			}
		}else{
			LogUtil.d(TAG, "Now no one bind!");
		}
			
	}
	
	public static void startPushService(String cause) {
		Intent intent = new Intent();
		
		intent.setAction(IntentConstant.ACTION_START_PUSH_SERVICE);
		intent.putExtra(IntentConstant.EXTRA_PUSH_SERVICE_CAUSE, cause);
		intent.setClass(Application.context, CService.class);
	
		if (isNeedToStartService()) {
			Application.context.startService(intent);
		}
	}
	
	/**
	 * Skips isNeedToStartService, so a stop is sent even when no lock is held or no app is
	 * registered.
	 */
	public static void stopPushService(String cause) {

		LogUtil.i(TAG, "intent Stop Service !" + cause);

		Intent intent = new Intent();
		intent.setAction(IntentConstant.ACTION_STOP_PUSH_SERVICE);
		intent.putExtra(IntentConstant.EXTRA_PUSH_SERVICE_CAUSE, cause);
		intent.setClass(Application.context, CService.class);
		Application.context.startService(intent);

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		SingleThreadService.execute(new Runnable() {
			
			@Override
			public void run() {
				pushManager.stop();
			}
		});
	}

	
	@Override
	public void onStart(Intent intent, int startId) {
		onHandleCommand(this, intent);
	}

	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		onHandleCommand(this, intent);
		
		// START_STICKY asks the system to recreate the service after it is killed, and the null
		// intent that follows is handled as a start.
		return START_STICKY;
	}
	
	
}
