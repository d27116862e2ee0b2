/*
 * Builds the method table that b looks calls up in, and shapes its keys and argument arrays: class
 * name maps to method name, which maps to the deep hash of the parameter types.
 */
package com.unity3d.a.a.b.k.a;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public final class d {
	static HashMap exposedMethods;

	/**
	 * A non-null array replaces the whole table; only classes under the two package prefixes and
	 * methods carrying annotation h are entered.
	 */
	public static void a(Class[] classes) {
		if (classes != null) {
			exposedMethods = new HashMap();
			for (Class cls : classes) {
				if (cls != null && (cls.getPackage().getName().startsWith("com.unity3d.splash.services") || cls.getPackage().getName().startsWith("com.unity3d.splash.test"))) {
					HashMap methods = new HashMap();
					for (Method method : cls.getMethods()) {
						if (method.getAnnotation(h.class) != null) {
							String name = method.getName();
							HashMap overloads = methods.containsKey(name) ? (HashMap) methods.get(name) : new HashMap();
							overloads.put(Arrays.deepHashCode(method.getParameterTypes()), method);
							methods.put(name, overloads);
						}
					}
					exposedMethods.put(cls.getName(), methods);
				}
			}
		}
	}

	// Parameter types of the arguments, followed by the callback type in the last slot.
	static Class[] a(Object[] params) {
		// Example: {"x", 5} gives {String.class, Integer.class, g.class} and null gives {g.class};
		// each element must be non-null since getClass is called on it.
		Class[] types = params == null ? new Class[1] : new Class[(params.length + 1)];
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				types[i] = params[i].getClass();
			}
		}
		types[types.length - 1] = g.class;
		return types;
	}

	/**
	 * Both null gives null, which invoke treats as no arguments; {"x"} with a callback gives {"x",
	 * callback}.
	 */
	static Object[] a(Object[] params, g callback) {
		if (params == null && callback == null) {
			return null;
		}
		Object[] arguments;
		if (params == null) {
			arguments = new Object[1];
		} else {
			arguments = new Object[(params.length + (callback != null ? 1 : 0))];
		}
		if (params != null) {
			System.arraycopy(params, 0, arguments, 0, params.length);
		}
		if (callback != null) {
			arguments[arguments.length - 1] = callback;
		}
		return arguments;
	}
}
