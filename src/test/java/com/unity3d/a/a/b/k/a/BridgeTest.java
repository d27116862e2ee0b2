/*
 * Exercises an invocation bridge under Robolectric. Each test registers Exposed's methods, hands
 * calls to a fresh batch with a callback made from that batch's id, and steps the batch with
 * batch.a(). It then checks what reached Exposed.calls, what collected in batch.c, and what was
 * logged under the UnityBridge tag. Because Exposed.calls is cleared before each test, the list
 * indexes read back always start at zero.
 */
package com.unity3d.a.a.b.k.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import com.unity3d.splash.test.Exposed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    private final b batch = new b();

    @Before
    public void register() {
        // Exposed.calls is static and outlives each test, so it is emptied before the methods are
        // registered again.
        Exposed.calls.clear();
        d.a(new Class[]{Exposed.class});
    }

    private g callback() {
        // The callback carries batch.id, and the assertions on batch.c count on the responses of
        // such a callback landing in this same batch.
        return new g("target", batch.id);
    }

    /**
     * ShadowLog keeps every line of the test, so this only asks whether any line under UnityBridge
     * begins with start, in no particular order.
     */
    private static boolean logged(String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityBridge")) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void queuedCallReachesItsMethodWithItsCallback() {
        g callback = callback();
        batch.a(Exposed.class.getName(), "echo", new Object[]{"hi"}, callback);

        // One step runs the one call given; the second step returns false because nothing is left,
        // and c stays null since no error response was made.
        assertTrue(batch.a());
        assertEquals("hi", Exposed.calls.get(0));
        assertSame(callback, Exposed.calls.get(1));
        assertNull(batch.c);
        assertFalse(batch.a());
    }

    @Test
    public void unknownOrFailingMethodQueuesAnErrorResponseAndIsLogged() {
        batch.a(Exposed.class.getName(), "missing", new Object[]{"x"}, callback());
        batch.a(Exposed.class.getName(), "fail", new Object[]{"y"}, callback());
        // echo is there, but takes no Integer.
        batch.a(Exposed.class.getName(), "echo", new Object[]{7}, callback());
        // One step per call given, so the three calls yield three error responses in the order
        // they were given.
        batch.a();
        batch.a();
        batch.a();

        assertEquals(3, batch.c.size());
        List first = (List) batch.c.get(0);
        assertEquals(a.ERROR, first.get(0));
        assertEquals(e.METHOD_NOT_FOUND, first.get(1));
        // The error response repeats the callback's target with the class, the method name and the
        // original arguments, which tells the caller which call failed.
        assertArrayEquals(new Object[]{"target", Exposed.class.getName(), "missing", new Object[]{"x"}}, (Object[]) first.get(2));
        List second = (List) batch.c.get(1);
        // A method that exists but throws gives INVOCATION_FAILED, unlike the missing one.
        assertEquals(e.INVOCATION_FAILED, second.get(1));
        // An Integer matches no echo signature, and that counts as not found rather than failed.
        assertEquals(e.METHOD_NOT_FOUND, ((List) batch.c.get(2)).get(1));
        assertTrue(logged("Error handling invocation " + Exposed.class.getName() + ".missing([x])"));
        assertTrue(logged("Error handling invocation " + Exposed.class.getName() + ".fail([y])"));
    }

    @Test
    public void callbackRespondsOnceAndKeepsThatThroughAParcel() {
        g callback = callback();
        // Written to the parcel before any response, so fresh holds the state from before the
        // callback answered.
        Parcel parcel = Parcel.obtain();
        callback.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        g fresh = (g) g.CREATOR.createFromParcel(parcel);

        // Only the first response counts: the second call on the same callback adds nothing to
        // batch.c.
        callback.a(e.METHOD_NOT_FOUND);
        callback.a(e.INVOCATION_FAILED);
        assertEquals(1, batch.c.size());

        // A copy made after the response carries the answered state through the parcel, so its
        // response is dropped too.
        parcel.setDataPosition(0);
        callback.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ((g) g.CREATOR.createFromParcel(parcel)).a(e.INVOCATION_FAILED);
        assertEquals(1, batch.c.size());

        // fresh was copied before any response, so it can still answer once.
        fresh.a(e.INVOCATION_FAILED);
        assertEquals(2, batch.c.size());
        parcel.recycle();
    }

    @Test
    public void statusCallbackCallsItsMethodWithTheStatusFirst() throws Exception {
        // Built from status(a, String) by reflection; the test expects the parsed status to come
        // first, then the text.
        c callback = new c(Exposed.class.getMethod("status", a.class, String.class));
        callback.a("OK", "done");
        assertEquals(new ArrayList<>(List.of(a.OK, "done")), Exposed.calls);

        try {
            // LOST is not a status name, so the call throws IllegalArgumentException and logs it.
            callback.a("LOST", "done");
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(logged("Illegal status"));
        }
    }
}
