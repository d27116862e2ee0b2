/*
 * Receives the chosen preview size, camera open errors, and each raw preview frame.
 */
package fun.calrania.android.camera;

public interface CameraPreviewListener {

    void onPreviewSizeChosen(int width, int height);

    void onCameraError(CameraException e);

    void onFrame(byte[] data, int width, int height);
}
