/*
 * Sends messages to Logcat at error level under the UnityBridge tag, optionally with an
 * exception's stack trace.
 */
package com.unity3d.a.a.b.g;

import android.util.Log;

/**
 * The bridge's log, at error level.
 */
public final class a {
	private static final String TAG = "UnityBridge";

	public static void a(String message, Exception exception) {
		Log.e(TAG, message, exception);
	}

	public static void d(String message) {
		Log.e(TAG, message);
	}
}
