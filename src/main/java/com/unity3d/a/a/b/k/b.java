package com.unity3d.a.a.b.k;

import com.unity3d.a.a.b.k.a.c;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge app: its one instance keeps, by id, the callbacks that wait for an answer.
 */
public final class b {
	private static b a_4;
	private final Map<String, c> b_3 = new HashMap<>();

	public static synchronized b a() {
		if (a_4 == null) {
			a_4 = new b();
		}
		return a_4;
	}

	public final synchronized void b(c callback) {
		this.b_3.put(callback.a_4, callback);
	}

	public final synchronized void a(c callback) {
		this.b_3.remove(callback.a_4);
	}
}
