/*
 * Provides a static bridge into the native "phygital" library, which is loaded once when this
 * class is first initialized, so the first call to any method here triggers the load. A callback
 * is registered and init takes app, device, user, server, language and cache settings. Setters
 * adjust recognition options, inputImage passes frames in by native address, and reset clears
 * native state.
 */
package fun.calrania.android.phygital.core.jni;

public class PhygitalJNI {

    static {
        // If the library cannot be found, this throws UnsatisfiedLinkError and the class fails to
        // initialize, so every later call here fails too.
        System.loadLibrary("phygital");
    }

    public static native void setPhygitalCallback(PhygitalCallback phygitalCallback);

    public static native void init(String appId,
                                   String appKey,
                                   String deviceId,
                                   String userId,
                                   String serverUrl,
                                   String sdkVersion,
                                   String language,
                                   String cacheDir);

    public static native void setBookInfo(String bookId, String pageId);

    public static native void setBookLibraryId(String libraryId);

    public static native void setTempImgPath(String imagePath);

    public static native void setWeakNetEnabled(boolean isWeakNetEnabled);

    public static native void setFinalGradeEnabled(boolean isFinalGradeEnabled);

    public static native void setRecognizeMode(int recognizeMode);

    /**
     * Takes a native memory address as a long rather than a Java image object.
     */
    public static native void inputImage(long matIntAddress);

    public static native void reset();

    public static native void setReflectorInstallCheckEnabled(boolean isReflectorInstallCheckEnabled);

    public static native void setOfflineFsmEnabled(boolean isOfflineFsmEnabled);

    public static native void setForceRecognizeBookCoverEnabled(boolean isForceRecognizeBookCoverEnabled);
}
