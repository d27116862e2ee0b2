/*
 * Hosts the Unity player and drives on-device recognition from the front camera. Preview frames
 * arrive through an FpsTracker listener. While recognition is enabled, at most one frame at a time
 * is copied into an OpenCV Mat and handed to native code on a dedicated high-priority thread.
 * Native callbacks come back through PhygitalCallback, are moved to the UI thread, and go out as
 * MessageBus messages. Incoming MessageBus messages toggle recognition, forward settings to native
 * code, size or hide the camera preview, share pictures and, once Unity reports it has loaded,
 * fade out the splash overlay and publish app and device details. The camera view lives the whole
 * time as a 1x1 view and is only enlarged on request.
 */
package fun.calrania.android.phygital.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.unity3d.player.UnityPlayerActivity;

import fun.calrania.android.util.PackageUtils;
import fun.calrania.android.camera.CameraException;
import fun.calrania.android.camera.CameraView;
import fun.calrania.android.camera.FpsTracker;
import fun.calrania.android.phygital.core.util.AppLog;
import fun.calrania.android.phygital.core.util.DeviceRomHelper;
import fun.calrania.android.phygital.core.util.NotchHelper;
import fun.calrania.android.phygital.core.util.WeChatShare;
import fun.calrania.android.phygital.core.jni.PhygitalCallback;
import fun.calrania.android.phygital.core.jni.PhygitalJNI;
import fun.calrania.android.phygital.core.message.MessageBus;
import fun.calrania.android.phygital.core.message.MessageListener;
import fun.calrania.android.phygital.core.message.model.Message;
import fun.calrania.android.phygital.core.model.BookInfoMessage;
import fun.calrania.android.phygital.core.model.OnBookMessage;
import fun.calrania.android.phygital.core.model.OnColoringMessage;
import fun.calrania.android.phygital.core.model.OnDetectStartedMessage;
import fun.calrania.android.phygital.core.model.OnErrorMessage;
import fun.calrania.android.phygital.core.model.OnExtMessage;
import fun.calrania.android.phygital.core.model.OnLineMessage;
import fun.calrania.android.phygital.core.model.OnPageMessage;
import fun.calrania.android.phygital.core.model.OnRegionMessage;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class MainActivity extends UnityPlayerActivity implements PhygitalCallback, MessageListener {

    /**
     * Runs frame processing on phygitalThread's looper. The preview listener that uses it is
     * installed before it is created, so frames must not be delivered until onCreate has returned.
     * The camera is started from onResume.
     */
    private Handler handler;
    private HandlerThread phygitalThread;
    private CameraView cameraView;
    /**
     * Wall-clock time of the latest preview frame, or 0 before any frame. onMessage compares it
     * with the current time to spot a camera that has stopped delivering frames.
     */
    private long lastFrameTime;
    /**
     * Set on the camera callback path when a frame is queued and cleared on phygitalThread after
     * native code returns. Frames that arrive in between are dropped, not queued.
     */
    private boolean frameBusy;
    /**
     * Only while this is true are frames forwarded to native recognition. It is flipped by the
     * ai/recognize/enable and ai/recognize/disable messages.
     */
    private boolean recognizeEnabled;
    /**
     * Most recent ids from onPage. postRegion attaches them to region callbacks.
     */
    private String bookId;
    private String pageId;
    /**
     * Preview frame size as chosen by the camera, 0 until onPreviewSizeChosen runs. layoutPreview
     * divides by these, so it expects the preview to have started.
     */
    private int frameWidth;
    private int frameHeight;
    /**
     * Real display size in pixels, read once in onCreate. The relative fractions in
     * unity/preview/show are scaled by these.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Rolling window of fps readings from the first 60 s after the preview starts. When it already
     * holds more than 45, the oldest is dropped before adding, so it never holds more than 46.
     */
    private Queue<Integer> fpsSamples;
    private long cameraStartTime;
    /**
     * Full-screen overlay placed on the Unity player until unity/loaded fades it out and removes
     * it.
     */
    private View splashView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen awake and lets content draw under a transparent status bar. The
        // immersive sticky flags hide the navigation bar and lay the window out full screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//防暗屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Registration is undone in onDestroy by removing this from the bus's listener list.
        MessageBus.getInstance().addListener(this);
        ViewGroup contentView = findViewById(android.R.id.content);
        // The camera view is added with a size of 1x1 at the end edge, so it stays attached while
        // taking almost no room over Unity. layoutPreview enlarges it and hidePreview puts this
        // size back.
        cameraView = new CameraView(this);
        contentView.addView(cameraView);
        FrameLayout.LayoutParams cameraLayoutParams = (FrameLayout.LayoutParams) cameraView.getLayoutParams();
        cameraLayoutParams.width = 1;
        cameraLayoutParams.height = 1;
        cameraLayoutParams.gravity = Gravity.END;
        cameraView.setLayoutParams(cameraLayoutParams);
        cameraView.setKeepScreenOn(true);
        mUnityPlayer.requestFocus();
        cameraView.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getRealMetrics(outMetrics);
        this.screenWidth = outMetrics.widthPixels;
        this.screenHeight = outMetrics.heightPixels;
        // A landscape screen gets Surface.ROTATION_90 passed to the camera view. Portrait keeps
        // the view's default.
        if (this.screenWidth > this.screenHeight) {
            cameraView.setDisplayRotation(Surface.ROTATION_90);
        }
        cameraView.setCameraPreviewListener(new FpsTracker() {
            @Override
            public final void onPreviewSizeChosen(int frameWidth, int frameHeight) {
                AppLog.log("onCameraPreviewStarted frameWidth:" + frameWidth + "frameHeight:" + frameHeight);
                // Starts the 60 s fps sampling window that onFrameWithFps measures against.
                cameraStartTime = System.currentTimeMillis();
                MainActivity.this.frameWidth = frameWidth;
                MainActivity.this.frameHeight = frameHeight;
            }

            @Override
            public final void onCameraError(CameraException e) {
                AppLog.logger.logError("onCameraPreviewError : " + e.getMessage());
                MessageBus.post(new Message("system/camera/error/init", e.getMessage()));
            }

            @Override
            public final void onFrameWithFps(final byte[] frame, final int frameWidth, final int frameHeight, int fps) {
                // For the first 60 s each frame's fps is sampled. The first frame after that
                // averages the window with integer division and posts it once. For example, 30, 30
                // and 27 give 87 / 3 = 29, posted as "29". The cleared window then skips this
                // branch until the preview starts again. An average of 0 is neither posted nor
                // cleared.
                lastFrameTime = System.currentTimeMillis();
                if (System.currentTimeMillis() - cameraStartTime < 60000L) {
                    if (fpsSamples == null) {
                        fpsSamples = new LinkedList<>();
                    }
                    if(fpsSamples.size() > 45) {
                        fpsSamples.poll();
                    }
                    fpsSamples.offer(fps);
                } else if (fpsSamples.size() > 0) {
                    int averageFps = 0;
                    if (fpsSamples.size() != 0) {
                        for (Integer sample : fpsSamples) {
                            averageFps += sample;
                        }
                        averageFps = averageFps / fpsSamples.size();
                    }
                    if (averageFps > 0) {
                        MessageBus.post(new Message("system/camera/fps", String.valueOf(averageFps)));
                        fpsSamples.clear();
                    }
                }
                // The check and set of frameBusy happen on the callback thread, and the frame is
                // reset only by processFrame. Together they keep a single frame in flight toward
                // native code.
                if (!frameBusy && recognizeEnabled) {
                    frameBusy = true;
                    handler.post(() -> processFrame(frame, frameWidth, frameHeight));
                }
            }

            // Runs on phygitalThread. It wraps the YUV bytes in a single-channel Mat with height *
            // 3 / 2 rows, so 640x480 gives 720 rows of 640 bytes (460800 bytes). The Mat is
            // released right after inputImage returns, so native code must be finished with that
            // address by then. Clearing frameBusy last lets the next frame through.
            private void processFrame(byte[] yuv, int frameWidth, int frameHeight) {
                // YUV420 frame: luma rows followed by half as many chroma rows
                Mat src = new Mat(frameHeight * 3 / 2, frameWidth, CvType.CV_8UC1);
                src.put(0, 0, yuv);
                PhygitalJNI.inputImage(src.getNativeObjAddr());
                src.release();
                frameBusy = false;
            }
        });
        // Native recognition results and logs now arrive through the PhygitalCallback methods of
        // this activity. Each one except onNativeLog reposts its work to the UI thread.
        PhygitalJNI.setPhygitalCallback(this);
        // Priority -20 is the most favorable Linux nice value. It gives the frame-processing
        // thread precedence over ordinary threads.
        phygitalThread = new HandlerThread("PhygitalThread", -20);
        phygitalThread.start();
        handler = new Handler(phygitalThread.getLooper());
        splashView = new View(this);
        splashView.setBackgroundResource(Resources.Drawable.splash);
        // The overlay is as tall as the real display height read above, so it also covers areas
        // under system bars.
        mUnityPlayer.addView(splashView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, outMetrics.heightPixels));
        fpsSamples = new LinkedList<>();
        String tempImgPath = null;
        // Resolves to <external app dir>/files/temp/temp.jpg, or <internal app dir>/... while external
        // storage is unavailable. The path is handed to native code only if that directory exists or
        // could be created.
        File cacheDir = getApplicationContext().getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = getApplicationContext().getCacheDir();
        }
        File tempImg = new File(cacheDir.getParent(), "files/temp/temp.jpg");
        File tempDir = tempImg.getParentFile();
        if (tempDir.exists() || tempDir.mkdirs()) {
            tempImgPath = tempImg.getAbsolutePath();
        }
        if (!TextUtils.isEmpty(tempImgPath)) {
            PhygitalJNI.setTempImgPath(tempImgPath);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees the camera while the activity is paused. onResume starts it again.
        cameraView.controller.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // cameraIndex is reset to 0 before every restart. If the view's surface texture already
        // exists the camera starts at once. Otherwise the view is registered as its own surface
        // texture listener.
        cameraView.cameraIndex = 0;
        if (cameraView.isAvailable()) {
            cameraView.startCamera();
        } else {
            cameraView.setSurfaceTextureListener(cameraView);
        }
    }

    @Override
    public void onDestroy() {
        // Quitting the looper discards any frame still queued for processing. Removing the
        // listener stops bus messages from reaching a destroyed activity.
        phygitalThread.quit();
        MessageBus.getInstance().listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onMessage(Message message) {
        if ("ai/recognize/enable".equals(message.schema)) {
            this.recognizeEnabled = true;
            // Reports a drained camera only if at least one frame has been seen and the gap is
            // over 1000 ms. For example, a last frame at 10000 ms and enable at 11500 ms gives
            // 1500, so the error is posted.
            if (this.lastFrameTime != 0 && System.currentTimeMillis() - this.lastFrameTime > 1000) {
                MessageBus.post(new Message("system/camera/error/drain"));
            }
        } else if ("ai/recognize/disable".equals(message.schema)) {
            this.recognizeEnabled = false;
        } else if ("ai/recognize/force-cover/disable".equals(message.schema)) {
            PhygitalJNI.setForceRecognizeBookCoverEnabled(false);
        } else if ("ai/recognize/force-cover/enable".equals(message.schema)) {
            PhygitalJNI.setForceRecognizeBookCoverEnabled(true);
        } else if ("ai/recognize/set/book-info".equals(message.schema)) {
            // A payload that does not parse into BookInfoMessage is ignored, and native code is
            // not called.
            BookInfoMessage bookInfoMessage = message.getJsonMessage(BookInfoMessage.class);
            if (bookInfoMessage == null) {
                return;
            }
            PhygitalJNI.setBookInfo(bookInfoMessage.bookId, bookInfoMessage.pageId);
        } else if ("ai/recognize/set/library-id".equals(message.schema)) {
            PhygitalJNI.setBookLibraryId(message.getMessage());
        } else if ("ai/recognize/reset".equals(message.schema)) {
            PhygitalJNI.reset();
        } else if ("ai/recognize/offline-fsm/enable".equals(message.schema)) {
            PhygitalJNI.setOfflineFsmEnabled(true);
        } else if ("ai/recognize/offline-fsm/disable".equals(message.schema)) {
            PhygitalJNI.setOfflineFsmEnabled(false);
        } else if ("ai/recognize/weak-net/enable".equals(message.schema)) {
            PhygitalJNI.setWeakNetEnabled(true);
        } else if ("ai/recognize/weak-net/disable".equals(message.schema)) {
            PhygitalJNI.setWeakNetEnabled(false);
        } else if ("ai/recognize/set/final-grade/enable".equals(message.schema)) {
            PhygitalJNI.setFinalGradeEnabled(true);
        } else if ("ai/recognize/set/final-grade/disable".equals(message.schema)) {
            PhygitalJNI.setFinalGradeEnabled(false);
        } else if ("ai/recognize/mode".equals(message.schema)) {
            // A payload that is not an integer is logged and still sent to native code as -1.
            int mode = -1;
            try {
                mode = Integer.parseInt(message.getMessage());
            } catch (NumberFormatException e) {
                AppLog.log("recognize mode invalid error : " + message.getMessage());
            }
            PhygitalJNI.setRecognizeMode(mode);
        } else if ("unity/loaded".equals(message.schema)) {
            // Fades the splash over 750 ms and removes it from the Unity player when the fade
            // ends. Android also reports an end after a cancel.
            ObjectAnimator animator = ObjectAnimator.ofFloat(splashView, "alpha", 1F, 0F);
            animator.setDuration(750);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public final void onAnimationStart(Animator animation) {

                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    runOnUiThread(this::hideSplash);
                }

                private void hideSplash() {
                    mUnityPlayer.removeView(splashView);
                }

                @Override
                public final void onAnimationCancel(Animator animation) {

                }

                @Override
                public final void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
            PackageInfo packageInfo = PackageUtils.getPackageInfo(this, getPackageName());
            // The version is posted as null when the package info cannot be read.
            MessageBus.post(new Message("app/version", packageInfo == null ? null : packageInfo.versionName));
            MessageBus.post(new Message("app/channel", "005"));
            MessageBus.post(new Message("device/model", Build.MANUFACTURER + " " + Build.MODEL));
            MessageBus.post(new Message("device/id", App.getInstance().deviceId));
            MessageBus.post(new Message("system/network", App.getInstance().getNetworkType()));
            MessageBus.post(new Message("system/version", Build.VERSION.RELEASE));
            MessageBus.post(new Message("system/platform", "android"));
            MessageBus.post(new Message("app/build/time", App.getInstance().getBuildTime()));
            // Notch height in pixels stays 0 unless one source finds it. Android P and later read
            // the display cutout's safe top inset, which needs the decor view's root insets to
            // exist. Older ROMs use helper-detected notch sizes, a notch_height dimension, or the
            // status bar height.
            int notchHeight = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Window window = getWindow();
                if (window == null) {
                    AppLog.logWarning("getNotchHeightWithAndroidAPI window is null");
                } else {
                    View decorView = window.getDecorView();
                    WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                    if (rootWindowInsets == null) {
                        AppLog.logWarning("getNotchHeightWithAndroidAPI windowInsets is null");
                    } else {
                        DisplayCutout cutout = rootWindowInsets.getDisplayCutout();
                        if (cutout == null) {
                            AppLog.logWarning("getNotchHeightWithAndroidAPI displayCutout is null");
                        } else {
                            AppLog.log("notch height with android api:" + cutout.getSafeInsetTop());
                            notchHeight = cutout.getSafeInsetTop();
                        }
                    }
                }
            } else if (DeviceRomHelper.isNotchSizeRom() && NotchHelper.hasSizeNotch(this)) {
                notchHeight = NotchHelper.getNotchSize(getApplicationContext())[1];
            } else if (DeviceRomHelper.isNotchHeightRom() && NotchHelper.hasHeightNotch(this)) {
                android.content.res.Resources res = getApplicationContext().getResources();
                int resourceId = res.getIdentifier("notch_height", "dimen", "android");
                if (resourceId > 0) {
                    notchHeight = res.getDimensionPixelSize(resourceId);
                }
            } else if (DeviceRomHelper.isStatusBarNotchRom() || DeviceRomHelper.isStatusBarInsetRom()) {
                android.content.res.Resources res = getApplicationContext().getResources();
                int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    notchHeight = res.getDimensionPixelSize(resourceId);
                }
            }
            // Only a positive height is reported, and it also forces the status bar to be shown.
            if (notchHeight > 0) {
                MessageBus.post(new Message("device/notch/height", String.valueOf(notchHeight)));
                runOnUiThread(this::forceNotFullscreen);
            }
        } else if ("unity/preview/show".equals(message.schema)) {
            // Payload is "top,bottom" or "top,bottom,left,right", as fractions of the screen, each
            // rounded up to whole pixels. On a 1080x2400 screen "0.25,0.5" gives top 600 and
            // bottom 1200, with left and right 0. Fields must parse as floats, and fewer than two
            // fields do nothing.
            String region = message.message;
            if (!TextUtils.isEmpty(region)) {
                String[] fields = region.split(",");
                if (fields.length >= 2) {
                    int top = (int)Math.ceil(Float.valueOf(fields[0]) * screenHeight);
                    int bottom = (int)Math.ceil(Float.valueOf(fields[1]) * screenHeight);
                    int left = 0;
                    int right = 0;
                    if (fields.length >= 4) {
                        left = (int)Math.ceil(Float.valueOf(fields[2]) * screenWidth);
                        right = (int)Math.ceil(Float.valueOf(fields[3]) * screenWidth);
                    }
                    // left and right are reassigned above, so the lambda needs these effectively
                    // final copies.
                    int _left = left;
                    int _right = right;
                    runOnUiThread(() -> layoutPreview(top, bottom, _left, _right));
                }
            }
        } else if ("unity/preview/hide".equals(message.schema)) {
            runOnUiThread(this::hidePreview);
        } else if ("wx/mini/program".equals(message.schema)) {
            // Runs only when WeChatShare.api is set. It asks the share API to open the release
            // build of the mini program at its home page.
            runOnUiThread(MainActivity::openMiniProgram);
        } else if ("wx/share/picture/timeline".equals(message.schema)) {
            // The message text is the path of the picture to share. The timeline variant passes
            // true and the session variant passes false.
            runOnUiThread(() -> shareToTimeline(message));
        } else if ("wx/share/picture/session".equals(message.schema)) {
            runOnUiThread(() -> shareToSession(message));
        }
    }

    /**
     * FLAG_FORCE_NOT_FULLSCREEN overrides the fullscreen layout so the status bar area over the
     * notch is shown.
     */
    private void forceNotFullscreen() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    private static void shareToTimeline(Message message) {
        String path = message.message;
        WeChatShare.sharePicture(path, true);
    }

    private static void shareToSession(Message message) {
        String path = message.message;
        WeChatShare.sharePicture(path, false);
    }

    private static void openMiniProgram() {
        if (WeChatShare.api != null) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "MINI_PROGRAM_ORIGINAL_ID";  //小程序原始ID
            req.path = "pages/home/index";
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
            WeChatShare.api.sendReq(req);
        }
    }

    /**
     * Scales the frame to fit the space left after the margins, keeping its aspect ratio. It
     * centers it horizontally and vertically within the band between top and bottom. In portrait
     * the frame's width and height are swapped. For example, a 1080x2400 screen with top 600,
     * bottom 1200 and a 640x480 frame gives a 480x640 frame. The area is 1080x600, scale =
     * min(2.25, 0.9375) = 0.9375, so the preview is 450x600 with topMargin 600. Left and right
     * only shrink the width and never shift the view.
     */
    private void layoutPreview(int top, int bottom, int left, int right) {
        int availableWidth = this.screenWidth - left - right;
        int availableHeight = this.screenHeight - top - bottom;
        int frameWidth;
        int frameHeight;
        if (this.screenWidth < this.screenHeight) {
            frameWidth = this.frameHeight;
            frameHeight = this.frameWidth;
        } else {
            frameWidth = this.frameWidth;
            frameHeight = this.frameHeight;
        }
        float scale = Math.min(availableWidth * 1F / frameWidth, availableHeight * 1F / frameHeight);
        int previewWidth = (int) (frameWidth * scale);
        int previewHeight = (int) (frameHeight * scale);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cameraView.getLayoutParams();
        layoutParams.width = previewWidth;
        layoutParams.height = previewHeight;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = top + (availableHeight - previewHeight) / 2;
        cameraView.setLayoutParams(layoutParams);
    }

    /**
     * Puts back the 1x1 end-edge size from onCreate. This keeps the camera view attached so frames
     * keep flowing for recognition.
     */
    private void hidePreview() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cameraView.getLayoutParams();
        layoutParams.width = 1;
        layoutParams.height = 1;
        layoutParams.gravity = Gravity.END;
        cameraView.setLayoutParams(layoutParams);
    }

    /**
     * Native callbacks can arrive on a non-UI thread. Each one hands its work to the UI thread,
     * where the MessageBus post happens.
     */
    @Override
    public void onRegion(float x, float y) {
        runOnUiThread(() -> postRegion(x, y));
    }

    @Override
    public void onPage(String bookId, String pageId) {
        // Stored on the calling thread before the hop so that later region callbacks can carry
        // this book and page.
        this.bookId = bookId;
        this.pageId = pageId;
        runOnUiThread(() -> postPage(bookId, pageId));
    }

    @Override
    public void onExtInfo(String extInfo) {
        runOnUiThread(() -> postExtInfo(extInfo));
    }

    @Override
    public void onColoringState(String bookId, String pageId, float progress, float score, String img) {
        runOnUiThread(() -> postColoring(bookId, pageId, img, progress, score));
    }

    @Override
    public void onLineState(String bookId, String pageId, float progress, float score, String img) {
        runOnUiThread(() -> postLine(bookId, pageId, img, progress, score));
    }

    @Override
    public void onBook(String bookId, String nameZh) {
        runOnUiThread(() -> postBook(bookId));
    }

    @Override
    public void onError(int type, int code, int status, String msg) {
        runOnUiThread(() -> postError(type, code, status, msg));
    }

    @Override
    public void onDetectStarted() {
        runOnUiThread(MainActivity::postDetectStarted);
    }

    @Override
    public void onMirrorState(int state) {
        runOnUiThread(() -> postMirrorState(state));
    }

    @Override
    public void onNativeLog(int level, String tag, String msg) {
        // Native levels use Android's Log constants and map to the matching AppLog call. Any other
        // level is dropped.
        switch (level) {
            case Log.VERBOSE:
                AppLog.verbose(tag, msg);
                break;
            case Log.DEBUG:
                AppLog.debug(tag, msg);
                break;
            case Log.INFO:
                AppLog.info(tag, msg);
                break;
            case Log.WARN:
                AppLog.warn(tag, msg);
                break;
            case Log.ERROR:
                AppLog.error(tag, msg);
                break;
            default:
                break;
        }
    }

    private void postRegion(float x, float y) {
        // bookId and pageId are read when this runs on the UI thread, not when the region was
        // detected. They reflect the latest onPage.
        MessageBus.post(new Message("ai/recognize/callback/region", new OnRegionMessage(bookId, pageId, x, y)));
    }

    private static void postPage(String bookId, String pageId) {
        MessageBus.post(new Message("ai/recognize/callback/page", new OnPageMessage(bookId, pageId)));
    }

    private static void postExtInfo(String extInfo) {
        MessageBus.post(new Message("ai/recognize/callback/ext", new OnExtMessage(extInfo)));
    }

    private static void postColoring(String bookId, String pageId, String img, float progress, float score) {
        MessageBus.post(new Message("ai/recognize/callback/coloring", new OnColoringMessage(bookId, pageId, img, progress, score)));
    }

    private static void postLine(String bookId, String pageId, String img, float progress, float score) {
        MessageBus.post(new Message("ai/recognize/callback/line", new OnLineMessage(bookId, pageId, img, progress, score)));
    }

    private static void postBook(String bookId) {
        MessageBus.post(new Message("ai/recognize/callback/book", new OnBookMessage(bookId)));
    }

    private static void postError(int type, int code, int status, String msg) {
        MessageBus.post(new Message("ai/recognize/callback/error", new OnErrorMessage(type, code, status, msg)));
    }

    private static void postDetectStarted() {
        MessageBus.post(new Message("ai/recognize/callback/start", new OnDetectStartedMessage()));
    }

    private static void postMirrorState(int state) {
        // The mirror state integer is sent as its decimal string.
        MessageBus.post(new Message("ai/recognize/callback/reflector/state", String.valueOf(state)));
    }
}
