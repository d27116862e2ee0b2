/*
 * Keeps numbered batches of pending reflective calls and runs them one per call to a(). Each batch
 * takes its id from a shared counter and registers in the static batches map, where a(int) finds
 * it and g callbacks append responses to its c list. a() removes the oldest entry, looks it up in
 * d's method table and invokes it statically with the callback as last argument.
 */
package com.unity3d.a.a.b.k.a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class b {
	static Map batches;
	private static AtomicInteger nextId = new AtomicInteger(0);
	ArrayList invocations;
	public ArrayList c;
	int id = nextId.getAndIncrement();

	public b() {
		if (batches == null) {
			batches = new HashMap();
		}
		batches.put(Integer.valueOf(this.id), this);
	}

	public static synchronized b a(int id) {
		if (batches == null || !batches.containsKey(Integer.valueOf(id))) {
			return null;
		}
		return (b) batches.get(Integer.valueOf(id));
	}

	// Queues an invocation behind those already waiting.
	public final void a(String className, String methodName, Object[] parameters, g callback) {
		if (this.invocations == null) {
			this.invocations = new ArrayList();
		}
		// Entries are read back by index in a(), so this order of name, method, parameters and
		// callback must stay in step.
		ArrayList invocation = new ArrayList();
		invocation.add(className);
		invocation.add(methodName);
		invocation.add(parameters);
		invocation.add(callback);
		this.invocations.add(invocation);
	}

	// Runs the next queued invocation; returns false when nothing is queued.
	public final boolean a() {
		ArrayList pending = this.invocations;
		if (pending == null || pending.size() <= 0) {
			return false;
		}
		ArrayList invocation = (ArrayList) this.invocations.remove(0);
		String className = (String) invocation.get(0);
		String methodName = (String) invocation.get(1);
		Object[] parameters = (Object[]) invocation.get(2);
		g callback = (g) invocation.get(3);
		try {
			Method method;
			try {
				if (!d.exposedMethods.containsKey(className)) {
					throw new NoSuchMethodException();
				}
				HashMap methods = (HashMap) d.exposedMethods.get(className);
				if (!methods.containsKey(methodName)) {
					throw new NoSuchMethodException();
				}
				// The key hashes the arguments' runtime classes plus g, so parameters {"x"} find
				// the overload registered with types (String, g).
				method = (Method) ((HashMap) methods.get(methodName)).get(Integer.valueOf(Arrays.deepHashCode(d.a(parameters))));
				if (method == null) {
					throw new NoSuchMethodException();
				}
			} catch (NoSuchMethodException ex) {
				callback.a(e.METHOD_NOT_FOUND, className, methodName, parameters);
				// The outer catch reports the rethrown exception and a() still returns true, so a
				// loop draining the queue moves on.
				throw ex;
			}
			try {
				method.invoke(null, d.a(parameters, callback));
			} catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException ex) {
				callback.a(e.INVOCATION_FAILED, className, methodName, parameters, ex.getMessage());
				throw ex;
			}
		} catch (Exception ex) {
			com.unity3d.a.a.b.g.a.a(String.format("Error handling invocation %s.%s(%s)", className, methodName, Arrays.toString(parameters)), ex);
		}
		return true;
	}
}
