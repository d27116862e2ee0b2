package fun.calrania.android.phygital.core.startup;

import org.opencv.core.Core;

import fun.calrania.android.phygital.core.App;

public final class PrimaryInitializer {

    /**
     * Loads OpenCV's native library, which the camera frames' Mat needs.
     */
    public static void init(App app) {
        System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
    }
}
