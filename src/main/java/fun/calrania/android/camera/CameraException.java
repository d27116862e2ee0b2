/*
 * Checked error for camera setup failures, built from a message or a cause.
 */
package fun.calrania.android.camera;

public final class CameraException extends Exception {

    public CameraException(String msg) {
        super(msg);
    }

    public CameraException(Throwable throwable) {
        super(throwable);
    }
}
