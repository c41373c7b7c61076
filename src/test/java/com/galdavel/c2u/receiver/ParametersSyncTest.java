/*
 * Checks the parameter sync broadcast both ways. After authentication, the service broadcasts its
 * device id, key and server address tagged with its own uid. A receiver in an app of another
 * signer gets none of these broadcasts. A sync from another uid overwrites the stored device id,
 * key, server, version, heartbeat interval, subscribed apps and message status. A sync bearing the
 * service's own uid is ignored.
 */
package com.galdavel.c2u.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;

import com.galdavel.c2u.Host;
import com.galdavel.c2u.service.RegistrationService;
import com.galdavel.c2u.util.DBAdapter;
import com.galdavel.c2u.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Parameters are shared with the other apps that carry the service. */
@RunWith(RobolectricTestRunner.class)
public class ParametersSyncTest {

	private static final String SYNC = "com.galdavel.c2u.sync.SYNC_PARAMS";

	private Host host;

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/**
	 * Builds a sync intent as another app carrying the service would send it. whoamI holds the
	 * sender's uid, which decides whether the receiver applies the extras.
	 */
	private Intent sync(int uid, String deviceId) {
		HashMap<String, String> apps = new HashMap<String, String>();
		apps.put("mail", "c9:com.example.mail");
		HashMap<String, String> messages = new HashMap<String, String>();
		// message_status maps a message uid to its stored status string, which is read back
		// unchanged from the database below.
		messages.put("u9", "1|1700");
		return new Intent(SYNC).putExtra("whoamI", uid).putExtra("device_id", deviceId)
				.putExtra("device_key", "k9").putExtra("server_ip", "127.0.0.2").putExtra("last_version", "2")
				.putExtra("heart_beat_interval", 240).putExtra("subscribed_apps", apps)
				.putExtra("registered_apps", new HashMap<String, String>()).putExtra("message_status", messages);
	}

	@Test
	public void registrationIsBroadcastAndAnotherUidsParametersAreStoredButOwnAreIgnored() throws Exception {
		host = new Host();
		// an app of another signer listens for the action too
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		other.applicationInfo = new ApplicationInfo();
		other.applicationInfo.packageName = other.packageName;
		// Installing the package lets createPackageContext return a context for it, so a receiver
		// can be registered under that package.
		shadowOf(host.app.getPackageManager()).installPackage(other);
		List<Intent> leaked = new ArrayList<Intent>();
		// The receiver collects any SYNC broadcast that reaches the other package.
		host.app.createPackageContext(other.packageName, 0).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				leaked.add(intent);
			}
		}, new IntentFilter(SYNC));
		host.startService(new Intent("com.galdavel.c2u.intent.START_FIHS_SERVICE").setPackage(host.app.getPackageName()));
		host.await("authentication", 20, () -> RegistrationService.isAuthed);
		List<Intent> syncs = host.broadcasts(SYNC);
		// The last of the sync broadcasts is taken, since it carries the parameters as they stand
		// after authentication.
		Intent sent = syncs.get(syncs.size() - 1);
		assertEquals(Process.myUid(), sent.getIntExtra("whoamI", 0));
		assertEquals(PreferenceUtil.getDeviceId(), sent.getStringExtra("device_id"));
		assertEquals(PreferenceUtil.getDeviceKey(), sent.getStringExtra("device_key"));
		assertEquals("127.0.0.1", sent.getStringExtra("server_ip"));
		// An empty list shows that the broadcast did not reach the other signer's receiver.
		assertEquals(List.of(), leaked);

		// Any uid other than the service's own counts as another app, and myUid() + 1 is the
		// nearest such value.
		host.app.sendBroadcast(sync(Process.myUid() + 1, "dev9"));
		// Idling the main looper delivers the broadcast to the service's receiver before the
		// checks run.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("dev9", PreferenceUtil.getDeviceId());
		assertEquals("k9", PreferenceUtil.getDeviceKey());
		assertEquals("127.0.0.2", PreferenceUtil.getServerIP());
		assertEquals("2", PreferenceUtil.getLastVersion());
		assertEquals(240, PreferenceUtil.getLastHBInterval());
		assertEquals(Map.of("mail", "c9:com.example.mail"), PreferenceUtil.loadSubscribedApps());
		assertEquals("1|1700", DBAdapter.getInstance().getAllMsg().get("u9"));

		host.app.sendBroadcast(sync(Process.myUid(), "devOwn"));
		shadowOf(Looper.getMainLooper()).idle();
		// The device id is still dev9 rather than devOwn, because a sync bearing the service's own
		// uid is dropped.
		assertEquals("dev9", PreferenceUtil.getDeviceId());
	}
}
