package com.unity3d.a.a.b.k.a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public final class c {
	private static AtomicInteger nextId = new AtomicInteger(0);
	public String id;
	private Method method;

	/**
	 * Takes its id from the counter and waits with the bridge app for its answer.
	 */
	public c(Method method) {
		this.method = method;
		this.id = String.valueOf(nextId.getAndIncrement());
		com.unity3d.a.a.b.k.b.a().b(this);
	}

	/**
	 * The status name must match a constant of a. An unknown name is logged, this instance is
	 * passed to the same call made after a successful invoke, and the exception is rethrown.
	 */
	public final void a(String statusName, Object... params) throws IllegalAccessException, InvocationTargetException {
		a status;
		try {
			status = a.valueOf(statusName);
		} catch (Exception ex) {
			com.unity3d.a.a.b.g.a.d("Illegal status");
			com.unity3d.a.a.b.k.b.a().a(this);
			throw ex;
		}
		// The status is always passed as the first argument.
		Object[] arguments;
		if (params == null) {
			arguments = new Object[]{status};
		} else {
			ArrayList list = new ArrayList(Arrays.asList(params));
			list.add(0, status);
			arguments = list.toArray();
		}
		// Called with a null receiver, so c must hold a static method.
		this.method.invoke(null, arguments);
		com.unity3d.a.a.b.k.b.a().a(this);
	}
}
