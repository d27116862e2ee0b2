/*
 * TextureView that hosts the camera preview. It owns a Camera1Controller and forwards
 * configuration setters to it. startCamera runs from onSurfaceTextureAvailable and opens the
 * controller with cameraIndex and the listener. Once the controller publishes previewParams and
 * requests layout, onMeasure applies a center-crop transform. This transform keeps the preview's
 * aspect ratio while filling the view.
 */
package fun.calrania.android.camera;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

@SuppressWarnings("deprecation")
public final class CameraView extends TextureView implements TextureView.SurfaceTextureListener {
    public final CameraController controller;

    // 同朝向相机中的序号
    public int cameraIndex;

    /**
     * Written by Camera1Controller during open; null until then, which skips the transform.
     */
    PreviewParams previewParams;

    private CameraPreviewListener listener;

    // 构造函数
    public CameraView(final Context context) {
        this(context, null);
    }

    // 构造函数
    private CameraView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 构造函数
    private CameraView(final Context context, final AttributeSet attrs,
                       final int defStyle) {
        super(context, attrs, defStyle);

        controller = new Camera1Controller(this);
    }

    /**
     * 启动相机
     */
    public final void startCamera() {
        try {
            controller.open(cameraIndex, listener);
        } catch (CameraException e) {
            if (listener != null) {
                listener.onCameraError(e);
            }
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (previewParams != null) {
            // 获取数据
            int width = previewParams.width;
            int height = previewParams.height;
            int rotation = previewParams.rotation;

            // 设置变换矩阵
            Matrix matrix = new Matrix();
            // 视图宽
            int viewWidth = getMeasuredWidth();
            // 视图高
            int viewHeight = getMeasuredHeight();
            // 宽、高中点
            int vcX = viewWidth >> 1;
            int vcY = viewHeight >> 1;
            // 拉伸比率
            float sX, sY, gX, gY, s;

            // In ROTATION_0 and ROTATION_180 the camera's landscape frame is shown upright, so its
            // width and height swap.
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                // 预览宽高与视图宽高互换
                sX = height / (float) viewWidth;
                sY = width / (float) viewHeight;
            } else {
                sX = width / (float) viewWidth;
                sY = height / (float) viewHeight;
            }

            // 放大比率
            gX = 1 / sX;
            // 放大比率
            gY = 1 / sY;
            // 系数
            s = Math.max(gX, gY);

            // 先拉伸再放大
            matrix.postScale(sX, sY, vcX, vcY);
            matrix.postScale(s, s, vcX, vcY);

            // 设置变换矩阵
            setTransform(matrix);
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // 启动相机
        startCamera();
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture; the camera itself is not
        // released here.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public final void setCameraFacing(int cameraFacing) {
        controller.setCameraFacing(cameraFacing);
    }

    /**
     * 回调监听器
     */
    public final void setCameraPreviewListener(CameraPreviewListener listener) {
        this.listener = listener;
    }

    public final void setDisplayRotation(int displayRotation) {
        controller.setDisplayRotation(displayRotation);
    }

    public final void setFps(int fps) {
        controller.setFps(fps);
    }

    public final void setMinPreviewResolutionSize(int minPreviewResolutionSize) {
        controller.setMinPreviewResolutionSize(minPreviewResolutionSize);
    }

    // 预览参数
    final class PreviewParams {
        final int height;
        final int rotation;
        final int width;

        PreviewParams(int width, int height, int rotation) {
            this.width = width;
            this.height = height;
            this.rotation = rotation;
        }
    }
}
