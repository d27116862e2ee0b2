package com.unity3d.a.a.b.k;

import com.unity3d.a.a.b.k.a.c;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge app: its one instance keeps, by id, the callbacks that wait for an answer.
 */
public final class b {
	private static b instance;
	private final Map<String, c> callbacks = new HashMap<>();

	public static synchronized b a() {
		if (instance == null) {
			instance = new b();
		}
		return instance;
	}

	public final synchronized void b(c callback) {
		this.callbacks.put(callback.id, callback);
	}

	public final synchronized void a(c callback) {
		this.callbacks.remove(callback.id);
	}
}
