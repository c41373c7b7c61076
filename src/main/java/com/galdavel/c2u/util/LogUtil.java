/*
 * Static wrappers over android.util.Log, one per level, each with and without a throwable. Each
 * call forwards its tag, message and throwable unchanged, so callers pass their own tag every
 * time.
 */
package com.galdavel.c2u.util;

import android.util.Log;

/**
 * Writes the service's log lines to android.util.Log.
 */
public class LogUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(String tag, String msg, Throwable t) {
		Log.d(tag, msg, t);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void i(String tag, String msg, Throwable t) {
		Log.i(tag, msg, t);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void w(String tag, String msg, Throwable t) {
		Log.w(tag, msg, t);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}
}
