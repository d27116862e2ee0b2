/*
 * Declares the events that the native library can report back to Java once an implementation is
 * registered with PhygitalJNI.setPhygitalCallback. The events cover log lines, errors, mirror
 * state, detection start, book and page recognition, finger position, coloring and line progress,
 * and extra info.
 */
package fun.calrania.android.phygital.core.jni;

public interface PhygitalCallback {

    /**
     * These constants are the values passed as the type argument of onError, numbered from 0
     * through 6.
     */
    int TYPE_UNKNOWN_ERROR = 0;
    int TYPE_NETWORK_ERROR = 1;
    int TYPE_SERVER_ERROR = 2;
    int TYPE_INTERNAL_ERROR = 3;
    int TYPE_TOO_MANY_REQUESTS = 4;
    int TYPE_INVALID_ARGUMENT = 5;
    int TYPE_SERVICE_PIPELINE = 6;

    void onNativeLog(int level, String tag, String msg);

    void onError(int type, int code, int status, String msg);

    void onMirrorState(int state);

    void onDetectStarted();

    void onBook(String bookId, String pageId);

    void onPage(String bookId, String pageId);

    void onRegion(float fingerPositionOnPageX, float fingerPositionOnPageY);

    void onColoringState(String bookId, String pageId, float progress, float score, String img);

    void onLineState(String bookId, String pageId, float progress, float score, String img);

    void onExtInfo(String extInfo);
}
