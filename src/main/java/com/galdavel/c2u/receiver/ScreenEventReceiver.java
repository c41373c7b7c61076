/*
 * Starts the push service on the first screen-on or screen-off broadcast, on a background thread,
 * and then disables this receiver's component. DONT_KILL_APP keeps the running process alive while
 * the component is disabled. After that, later screen events no longer reach it.
 */
package com.galdavel.c2u.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.galdavel.c2u.Application;
import com.galdavel.c2u.service.CService;
import com.galdavel.c2u.util.SingleThreadService;

public class ScreenEventReceiver extends BroadcastReceiver {
	private void disableScreenReceiver() {
		ComponentName comp = new ComponentName(Application.context,
				ScreenEventReceiver.class);
		Application.context.getPackageManager().setComponentEnabledSetting(
				comp, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
	}

	@Override
	public void onReceive(Context context, final Intent intent) {
		SingleThreadService.executeInAltThread(new Runnable() {
			public void run() {
				if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
						|| Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
					CService.startPushService("software updated");
					disableScreenReceiver();
				}
			}
		});
	}
}
