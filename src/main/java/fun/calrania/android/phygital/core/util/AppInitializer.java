/*
 * Holds the App given to initialize in a static field, so that trackEvent can pass it to
 * MobclickAgent as the context.
 */
package fun.calrania.android.phygital.core.util;

import com.umeng.analytics.MobclickAgent;

import fun.calrania.android.phygital.core.App;

public final class AppInitializer {

    private static App app;

    public static void initialize(App application) {
        app = application;
    }

    /**
     * Records the named event with the analytics SDK.
     */
    public static void trackEvent(String event) {
        MobclickAgent.onEvent(app, event);
    }
}
