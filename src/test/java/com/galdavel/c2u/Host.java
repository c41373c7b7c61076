package com.galdavel.c2u;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.galdavel.c2u.bean.MessageBean;
import com.galdavel.c2u.bean.MessageRouting.MessageCMD;
import com.galdavel.c2u.stubs.PushServer;
import com.galdavel.c2u.util.PreferenceUtil;
import com.galdavel.c2u.util.SingleThreadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Plays Android's part for the service under Robolectric (device state, handing each started
 * intent to its service, idling the main looper, firing the wake-up alarm) and a client app's
 * part (sending intents), against the stand-in push server.
 */
public class Host {

	public final android.app.Application app = RuntimeEnvironment.getApplication();
	public final PushServer server;
	/** Services that handled an intent, last one last. */
	public final List<Service> services = new ArrayList<Service>();

	public Host() throws IOException {
		server = new PushServer(5757);
		PreferenceUtil.saveServerIP("127.0.0.1");
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		online(true);
		// Tunnel.open keeps 8 s between connections, counted from boot
		SystemClock.sleep(8000);
	}

	public void online(boolean connected) {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi(connected));
	}

	public static NetworkInfo wifi(boolean connected) {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, connected);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		return wifi;
	}

	/** A client app's intent to the service, with its `app` PendingIntent. */
	public Intent clientIntent(String action, String appPackage, String appId, String clientId) {
		PendingIntent appIntent = PendingIntent.getBroadcast(app, 0, new Intent(appPackage), 0);
		shadowOf(appIntent).setCreatorPackage(appPackage);
		return new Intent(action).setPackage(app.getPackageName())
				.putExtra("appId", appId).putExtra("clientId", clientId).putExtra("app", appIntent);
	}

	/** Sends a client app's REGISTER and returns the client id that its answer carries. */
	public String register(String appPackage, String appId) throws Exception {
		final int before = broadcasts(appPackage + ".REGISTRATION").size();
		startService(clientIntent("com.galdavel.c2u.intent.REGISTER", appPackage, appId, null));
		await(appId + " registered", 20, () -> broadcasts(appPackage + ".REGISTRATION").size() > before);
		return broadcasts(appPackage + ".REGISTRATION").get(before).getStringExtra("clientId");
	}

	/** Frames of this command that the server received. */
	public List<MessageBean> received(MessageCMD type) {
		List<MessageBean> found = new ArrayList<MessageBean>();
		for (MessageBean bean : server.received) {
			if (bean.type == type) {
				found.add(bean);
			}
		}
		return found;
	}

	public void startService(Intent intent) {
		app.startService(intent);
		pump();
	}

	/**
	 * Idles the main looper and the service's worker thread, and hands each started intent to its
	 * service, until none is left.
	 */
	@SuppressWarnings("unchecked")
	public void pump() {
		for (Intent intent; ; ) {
			shadowOf(Looper.getMainLooper()).idle();
			final CountDownLatch idle = new CountDownLatch(1);
			SingleThreadService.execute(idle::countDown);
			try {
				idle.await(30, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
			if ((intent = shadowOf(app).getNextStartedService()) == null) {
				return;
			}
			if (intent.getComponent() == null) {
				intent.setComponent(app.getPackageManager().resolveService(intent, 0).getComponentInfo().getComponentName());
			}
			try {
				Class<?> type = Class.forName(intent.getComponent().getClassName());
				services.add(IntentService.class.isAssignableFrom(type)
						? Robolectric.buildIntentService((Class<IntentService>) type, intent).create().startCommand(0, 1).get()
						: Robolectric.buildService((Class<Service>) type, intent).create().startCommand(0, 1).get());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The pending wake-up alarm, or null. */
	public ShadowAlarmManager.ScheduledAlarm alarm() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
	}

	/** Moves the clock to the pending alarm and fires it. */
	public void fireAlarm() throws PendingIntent.CanceledException {
		ShadowAlarmManager.ScheduledAlarm alarm = alarm();
		SystemClock.sleep(Math.max(0, alarm.getTriggerAtMs() - SystemClock.elapsedRealtime()));
		alarm.operation.send();
		pump();
	}

	/** Pumps until the condition holds; fails after the given seconds. */
	public void await(String what, int seconds, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
			pump();
		}
	}

	/** Broadcasts sent so far with this action. */
	public List<Intent> broadcasts(String action) {
		List<Intent> found = new ArrayList<Intent>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				found.add(intent);
			}
		}
		return found;
	}

	public void stop() throws IOException {
		server.stop();
	}
}
