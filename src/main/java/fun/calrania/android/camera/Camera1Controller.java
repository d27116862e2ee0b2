/*
 * Drives a camera through the older android.hardware.Camera API for a CameraView. Facing,
 * rotation, minimum size and fps are stored first and read only by open, which picks the camera,
 * chooses preview and picture sizes, configures parameters and reports the preview size to the
 * listener and the view. It then sets the display orientation and starts previewing into the
 * view's SurfaceTexture. NV21 frames then flow through onPreviewFrame to the listener, reusing one
 * buffer, until release stops the camera and clears the callback.
 */
package fun.calrania.android.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("deprecation")
final class Camera1Controller implements Camera.PreviewCallback, CameraController {

    private CameraPreviewListener callback;
    private Camera camera;
    private int displayRotation;
    private CameraView owner;
    private Camera.Size previewSize;
    private int previewing;
    private int facing;
    private Camera.Size pictureSize;
    private int targetWidth;
    private int targetHeight;
    private int minSize;
    private int frameRate;

    // 构造函数
    Camera1Controller(CameraView view) {
        owner = view;
        previewing = 0;
        // The front camera is used unless set otherwise.
        facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        displayRotation = 0;
        // A value of -1 means no minimum, so open falls through to another size rule.
        minSize = -1;
        targetWidth = -1;
        targetHeight = -1;
    }

    // 释放
    @Override
    public final void release() {
        if (camera != null) {
            // Preview is stopped and the callback cleared before the camera is released. The
            // fields are reset even when no camera was open, so a second call only resets them
            // again.
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
        }
        camera = null;
        callback = null;
        previewing = 0;
    }

    // 渲染角度
    @Override
    public final void setDisplayRotation(int rotation) {
        displayRotation = rotation;
    }

    // 打开相机
    @Override
    public final void open(int cameraIndex, CameraPreviewListener listener) throws CameraException {
        int realRotation = 0;

        // 寻找摄像头
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraId = -1;
        int argsCameraIndex = 0;

        // cameraIndex counts only cameras with the configured facing. For example, with back
        // cameras at ids 0 and 2 and a front camera at 1, facing back with index 1 selects id 2.
        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                if (cameraIndex == argsCameraIndex) {
                    cameraId = i;
                    realRotation = cameraInfo.orientation;
                    break;
                }

                ++argsCameraIndex;
            }
        }

        if (cameraId == -1) {
            throw new CameraException("No camera facing " + facing + " was found.");
        }

        // 打开相机
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            throw new CameraException("Camera #" + cameraId + " failed to open: " + e.getLocalizedMessage());
        }

        if (camera == null) {
            throw new CameraException("Camera #" + cameraId + " was not found");
        }

        // 获取参数
        Camera.Parameters parameters = camera.getParameters();

        // 预览尺寸
        List<Camera.Size> preSizes = parameters.getSupportedPreviewSizes();
        if (preSizes == null || preSizes.isEmpty()) {
            throw new CameraException("No supported preview size.");
        }

        Camera.Size preSize = null;
        // With a minimum set, the smallest-area size whose sides are both at least minSize wins.
        // For minSize 480 among 320x240, 640x480 and 1280x720, the result is 640x480. If none
        // qualifies, preSize stays null and open fails below.
        if (minSize > 0) {
            // 最小值优先
            // 筛选出宽高均不小于minSize的
            List<Camera.Size> temp = new ArrayList<>();
            for (Camera.Size s : preSizes) {
                if (s.width >= minSize && s.height >= minSize) {
                    temp.add(s);
                }
            }

            // 从筛选出的列表中获取面积最小的分辨率
            if (!temp.isEmpty()) {
                preSize = Collections.min(temp, new AreaComparator());
            }
        } else if (targetHeight > 0 || targetWidth > 0) {
            // 目标值次之
            // 筛选出宽高均等于target的
            List<Camera.Size> temp = new ArrayList<>();
            for (Camera.Size s : preSizes) {
                if (s.width == targetWidth && s.height == targetHeight) {
                    temp.add(s);
                }
            }

            // 在筛选列表中找出宽高均等于target的最小分辨率
            if (!temp.isEmpty()) {
                preSize = Collections.min(temp, new AreaComparator());
            }
        } else {
            // 最大值最后
            preSize = Collections.max(preSizes, new AreaComparator());
        }

        if (preSize == null) {
            throw new CameraException("No suitable camera preview size");
        }

        previewSize = preSize;

        // 采集尺寸
        List<Camera.Size> picSizes = parameters.getSupportedPictureSizes();
        if (picSizes == null || picSizes.isEmpty()) {
            throw new CameraException("No supported picture size.");
        }

        // The picture size is always the largest supported area, independent of the preview
        // choice.
        Camera.Size picSize = Collections.max(picSizes, new AreaComparator());
        if (picSize == null) {
            throw new CameraException("No suitable camera picture size");
        }

        pictureSize = picSize;

        // 预览尺寸
        parameters.setPreviewSize(preSize.width, preSize.height);

        // 预览格式
        parameters.setPreviewFormat(ImageFormat.NV21);

        // 帧率
        if (frameRate <= 0) {
            List<Integer> rates = parameters.getSupportedPreviewFrameRates();
            if (rates != null && !rates.isEmpty()) {
                int rate = Collections.max(rates);
                parameters.setPreviewFrameRate(rate);
            }
        } else {
            parameters.setPreviewFrameRate(frameRate);
        }

        // 防抖
        if (facing == Camera.CameraInfo.CAMERA_FACING_BACK && parameters.isVideoStabilizationSupported()) {
            parameters.setVideoStabilization(true);
        }

        // JPEG质量
        parameters.setJpegQuality(100);

        // 采集图片尺寸
        parameters.setPictureSize(picSize.width, picSize.height);

        // 自动对焦
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        // 取预览尺寸回调
        if (listener != null) {
            listener.onPreviewSizeChosen(preSize.width, preSize.height);
        }

        owner.previewParams = owner.new PreviewParams(preSize.width, preSize.height, displayRotation);
        owner.requestLayout();

        // The callback is assigned before startPreview so that the first frame already reaches it.
        callback = listener;

        // 设置参数给相机
        try {
            camera.setParameters(parameters);

            // 屏幕旋转角度
            int degrees = 0;
            // Unknown rotation values leave degrees at 0.
            switch (displayRotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }

            int finalRotation = 0;
            // 前置相机需要反转渲染
            if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                finalRotation = (360 - (realRotation + degrees) % 360) % 360;
            } else {
                finalRotation = (realRotation - degrees + 360) % 360;
            }

            // 相机方向
            camera.setDisplayOrientation(finalRotation);
            // 设置纹理
            camera.setPreviewTexture(owner.getSurfaceTexture());
            // 回调缓冲区
            int size = preSize.width * preSize.height * ImageFormat.getBitsPerPixel(parameters.getPreviewFormat()) / 8;
            camera.addCallbackBuffer(new byte[size]);
            // 设置回调
            camera.setPreviewCallbackWithBuffer(this);
            // 开始预览
            camera.startPreview();
            previewing = 1;
        } catch (Exception e) {
            throw new CameraException(e);
        }
    }

    @Override
    public final void setCameraFacing(int facing) {
        this.facing = facing;
    }

    @Override
    public final void setMinPreviewResolutionSize(int size) {
        // The minimum applies only at the next open; a value of 0 or less is ignored there.
        if (targetWidth > 0 || targetHeight > 0) {
            throw new IllegalArgumentException("Resolution has been set!");
        } else {
            minSize = size;
        }
    }

    @Override
    public final void setFps(int fps) {
        // A non-positive fps keeps the previous value, so open still falls back to the highest
        // supported rate.
        if (fps <= 0) {
            return;
        }

        frameRate = fps;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        // The reported size comes from previewSize, which matches the buffer length that open
        // allocated.
        if (callback != null) {
            callback.onFrame(data, previewSize.width, previewSize.height);
        }

        // Re-queuing the same array lets the camera fill it with the next frame. The listener must
        // not keep the array, because it is overwritten.
        camera.addCallbackBuffer(data);
    }

    static final class AreaComparator implements Comparator<Camera.Size> {

        private AreaComparator() {
        }

        @Override
        public final int compare(Camera.Size s1, Camera.Size s2) {
            // Areas are computed in long, so neither the products nor their difference can
            // overflow int. signum reduces the result to -1, 0 or 1.
            return Long.signum(((long) s1.width) * ((long) s1.height) - ((long) s2.width) * ((long) s2.height));
        }
    }
}
