/*
 * Copies one stored flag from the phygital preferences into the native recognizer at start-up.
 */
package fun.calrania.android.phygital.core.startup;

import fun.calrania.android.phygital.core.App;
import fun.calrania.android.phygital.core.jni.PhygitalJNI;
import fun.calrania.android.util.PrefsManager;

public final class SecondaryInitializer {

    /**
     * Hands the saved "retroreflector" preference to the recognizer.
     */
    public static void init(App app) {
        PrefsManager prefsManager = PrefsManager.getInstance(app, "phygital");
        // A missing key reads as false, so the check stays off until the preference is saved as
        // true.
        PhygitalJNI.setReflectorInstallCheckEnabled(prefsManager.preferences.getBoolean("retroreflector", false));
    }
}
