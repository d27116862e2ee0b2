/*
 * Static methods for the bridge tests. echo records its text and callback in calls, in that order.
 * fail throws instead. status, which carries no @h mark, is reached only through a callback built
 * from its Method.
 */
package com.unity3d.splash.test;

import com.unity3d.a.a.b.k.a.a;
import com.unity3d.a.a.b.k.a.g;
import com.unity3d.a.a.b.k.a.h;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods exposed to the invocation bridge by the tests.
 */
public class Exposed {

    public static final List<Object> calls = new ArrayList<>();

    @h
    public static void echo(String text, g callback) {
        calls.add(text);
        calls.add(callback);
    }

    @h
    public static void fail(String text, g callback) {
        throw new IllegalStateException("failed " + text);
    }

    public static void status(a status, String text) {
        calls.add(status);
        calls.add(text);
    }
}
