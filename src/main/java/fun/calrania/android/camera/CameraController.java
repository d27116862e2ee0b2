/*
 * Contract the view drives: configure facing, rotation, minimum size and fps, then open with a
 * listener, later release.
 */
package fun.calrania.android.camera;

public interface CameraController {

    void release();

    void setDisplayRotation(int displayRotation);

    void open(int cameraId, CameraPreviewListener listener) throws CameraException;

    void setCameraFacing(int facing);

    void setMinPreviewResolutionSize(int minPreviewResolutionSize);

    void setFps(int fps);
}
