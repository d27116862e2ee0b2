/*
 * Tests CameraView against Robolectric's shadow camera. Each test adds fake camera infos and opens
 * through startCamera with a listener that records the chosen preview size or the error message.
 * It then takes the opened Camera out of the view's controller and releases it before opening
 * again. FpsTracker is tested on its own against the main looper's clock.
 */
package fun.calrania.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CameraViewTest {

    private final CameraView view = new CameraView(RuntimeEnvironment.getApplication());
    private String chosen;
    private String error;

    /**
     * The id is the index that ShadowCamera lists the camera under, and the one checked against
     * getLastOpenedCameraId.
     */
    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    // Opens through the view as its surface listener does, and gives the camera it opened.
    private Camera open() {
        // Reset so that a failed open can't leave the previous open's result in place.
        chosen = null;
        error = null;
        view.setCameraPreviewListener(new CameraPreviewListener() {
            @Override
            public void onPreviewSizeChosen(int width, int height) {
                chosen = width + "x" + height;
            }

            @Override
            public void onCameraError(CameraException e) {
                error = e.getMessage();
            }

            @Override
            public void onFrame(byte[] data, int width, int height) {
            }
        });
        view.startCamera();
        // The controller keeps the camera in a private field, read by reflection so its shadow can
        // be inspected.
        return ReflectionHelpers.getField(view.controller, "camera");
    }

    @Test
    public void previewSizeIsTheLargestOrTheSmallestAboveMinSize() {
        // The camera offers 320x240 and 640x480.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        // With no minimum set, the largest offered size is chosen.
        open();
        assertEquals("640x480", chosen);
        view.controller.release();

        // Both offered sizes clear 200, so the smaller of them is chosen.
        view.setMinPreviewResolutionSize(200);
        open();
        assertEquals("320x240", chosen);
        view.controller.release();

        // Neither size reaches 1000, so no size is reported and onCameraError gets the message
        // instead.
        view.setMinPreviewResolutionSize(1000);
        open();
        assertNull(chosen);
        assertEquals("No suitable camera preview size", error);
    }

    @Test
    public void cameraIsFoundByFacingAndIndexAndTurnedForTheDisplay() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        addCamera(2, Camera.CameraInfo.CAMERA_FACING_FRONT, 90);

        // cameraIndex counts among cameras of the wanted facing, so index 1 among the front
        // cameras opens id 2, not id 1.
        view.cameraIndex = 1;
        view.setDisplayRotation(Surface.ROTATION_90);
        Camera camera = open();
        assertEquals(2, ShadowCamera.getLastOpenedCameraId());
        // Front: (360 - (90 + 90) % 360) % 360.
        assertEquals(180, shadowOf(camera).getDisplayOrientation());
        view.controller.release();

        view.cameraIndex = 0;
        view.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
        view.setDisplayRotation(Surface.ROTATION_0);
        camera = open();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // With ROTATION_0, the back camera keeps its own 90 degrees.
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        view.controller.release();

        // There is only one back camera, so index 1 fails, and the message names facing 0,
        // CAMERA_FACING_BACK.
        view.cameraIndex = 1;
        open();
        assertEquals("No camera facing 0 was found.", error);
    }

    @Test
    public void frameRateIsTheHighestSupportedUnlessSet() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        // With no fps set, the highest rate the shadow camera supports, 30, is used.
        assertEquals(30, open().getParameters().getPreviewFrameRate());
        view.controller.release();

        // setFps(0) after setFps(15) leaves 15 in place, so zero acts as unset.
        view.setFps(15);
        view.setFps(0);
        assertEquals(15, open().getParameters().getPreviewFrameRate());
    }

    @Test
    public void fpsCountsFramesOfTheLastSecondInAWindowOf45() {
        // A one-element array, so the anonymous tracker can write the latest rate where the test
        // can read it.
        int[] fps = new int[1];
        FpsTracker tracker = new FpsTracker() {
            @Override
            protected void onFrameWithFps(byte[] data, int width, int height, int framesPerSecond) {
                fps[0] = framesPerSecond;
            }

            @Override
            public void onPreviewSizeChosen(int width, int height) {
            }

            @Override
            public void onCameraError(CameraException e) {
            }
        };
        // 50 frames arrive at one instant, but the count stops at 45, the size of the window.
        for (int i = 0; i < 50; i++) {
            tracker.onFrame(null, 0, 0);
        }
        assertEquals(45, fps[0]);

        // At 999 ms the earlier frames are still under a second old, so the window stays full at
        // 45.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        tracker.onFrame(null, 0, 0);
        assertEquals(45, fps[0]);
        // One more millisecond makes the earlier frames a full second old; only the frame at 999
        // ms and this one remain, giving 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        tracker.onFrame(null, 0, 0);
        // Frames exactly a second old no longer count.
        assertEquals(2, fps[0]);
    }
}
