/*
 * Reacts to connectivity, boot and package broadcasts, only while
 * RegistrationService.haveSubscription is set, by stopping, resuming or restarting the push
 * service. Each event stamps globalTag under the lock before any filtering. Starts run 7 s later
 * and only if no newer event has restamped the tag, so a burst of events yields at most one start,
 * for the latest event. Loss of the data network stops the service at once.
 */
package com.galdavel.c2u.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galdavel.c2u.service.CService;
import com.galdavel.c2u.service.RegistrationService;
import com.galdavel.c2u.util.LogUtil;
import com.galdavel.c2u.util.SingleThreadService;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SystemEventReceiver extends BroadcastReceiver {
	private static final String TAG = "SystemEventReceiver";

	// Tag of the latest event; only the start scheduled for it is carried out
	private static long globalTag = 0;
	/**
	 * A fair lock, shared by the stamping step and the delayed start.
	 */
	private static final Lock lock = new ReentrantLock(true);

	/**
	 * E.g. event A stamps t1 and schedules; event B stamps t2 two seconds later. When A's task
	 * runs, globalTag is t2, so it does nothing; B's task runs, then resets the tag to 0.
	 */
	private void executeStart(final long localTag, final boolean needRestart,
			final String cause) {
		SingleThreadService.schedule(new Runnable() {
			public void run() {
				lock.lock();
				try {
					if (globalTag != localTag)
						return;
					if (needRestart)
						CService
								.restartPushService(cause);
					else
						CService
								.resumePushService(cause);
					globalTag = 0L;
				} finally {
					lock.unlock();
				}

			}
		}, 7000L);
	}

	@Override
	public void onReceive(Context context, final Intent intent) {

		if (!RegistrationService.haveSubscription) {
			return;
		}
		SingleThreadService.executeInAltThread(new Runnable() {
			public void run() {
				long localTag;
				lock.lock();
				try {
					localTag = System.nanoTime();
					globalTag = localTag;
				} finally {
					lock.unlock();
				}
				if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent
						.getAction()))
					try {
						NetworkInfo curNetwork = intent
								.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
						boolean isFailover = intent.getBooleanExtra(
								ConnectivityManager.EXTRA_IS_FAILOVER, false);
						boolean isNoConnectivity = intent.getBooleanExtra(
								ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
						String extraInfo = intent.getStringExtra(ConnectivityManager.EXTRA_EXTRA_INFO);
						String reason = intent.getStringExtra(ConnectivityManager.EXTRA_REASON);
						NetworkInfo otherNetwork = intent
								.getParcelableExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO);
						LogUtil.i(TAG, "new network event, cur net:"
								+ curNetwork + ", is failover:" + isFailover
								+ ", is no conn:" + isNoConnectivity
								+ ", extra info:" + extraInfo + ", reason:"
								+ reason + ", other net:" + otherNetwork);

						// Ignored events have already restamped globalTag, so they also cancel any
						// pending start.
						if (otherNetwork != null)
							return;
						if ((curNetwork != null)
								&& (curNetwork.getType() == ConnectivityManager.TYPE_MOBILE_MMS)) {
							return;
						}
						if (curNetwork != null && curNetwork.isConnected()) {
							executeStart(localTag, true, "new data network");
							return;
						}
						// Stopping is not delayed; because this event restamped the tag, a start
						// still pending from an earlier event is skipped.
						CService
								.stopPushService("data network lost");
						return;
					} catch (SecurityException e) {
						LogUtil.d(TAG, "", e);
						return;
					}

				if (Intent.ACTION_BOOT_COMPLETED.equals(intent
						.getAction())) {
					executeStart(localTag, false, "system bootup");
					return;
				}

				if (Intent.ACTION_PACKAGE_REPLACED.equals(intent
						.getAction())) {
					executeStart(localTag, true, "software updated");
					return;
				}

				// Only logged, though its stamp still cancels a pending start.
				if (Intent.ACTION_PACKAGE_DATA_CLEARED
						.equals(intent.getAction())) {
					LogUtil.d(TAG, "data cleared");
					return;
				}

				LogUtil.d(TAG, "unexpected intent:" + intent.getAction());
			}
		});

	}
}
