package com.galdavel.c2u;

import android.content.Context;

/**
 * The process's application object: keeps the application context for the static helpers.
 */
public class Application extends android.app.Application {

	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}
}
