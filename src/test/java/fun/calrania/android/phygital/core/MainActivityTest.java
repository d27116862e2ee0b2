/*
 * Tests MainActivity, started by Robolectric on the App from AppTestCase. It covers the splash
 * over Unity, the tiny camera view, the recognizer thread, Unity messages dispatched on
 * MessageBus, and what the activity sends back to Unity or writes to the app log. Helpers find the
 * CameraView, fire its surface listener to open the shadow camera, and push preview frames through
 * the camera's shadow. Recognizer work logs from its own thread, so those checks poll with
 * waitForLog, while main-looper work is flushed with idle or idleFor.
 */
package fun.calrania.android.phygital.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import fun.calrania.android.camera.CameraView;
import fun.calrania.android.phygital.core.message.MessageBus;
import fun.calrania.android.phygital.core.util.WeChatShare;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestCase {

    private ActivityController<MainActivity> controller;

    @After
    public void destroyActivity() {
        // Skips activities that a test already destroyed itself, as the last test does.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private MainActivity start() {
        // setup drives the activity through create, start and resume, so onCreate's work is done
        // on return.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static CameraView cameraView(MainActivity activity) {
        // The CameraView is looked for only among the direct children of the content frame; null
        // if it is not there.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof CameraView) {
                return (CameraView) content.getChildAt(i);
            }
        }
        return null;
    }

    private static UnityPlayer unityPlayer(MainActivity activity) {
        // Read by reflection, since the activity does not expose its Unity player.
        return ReflectionHelpers.getField(activity, "mUnityPlayer");
    }

    private static void addFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = 270;
        ShadowCamera.addCameraInfo(0, info);
    }

    // What the system does once the view's surface is ready.
    private static Camera openCamera(MainActivity activity) {
        CameraView view = cameraView(activity);
        // A 1x1 surface is enough; the view opens the camera from this callback.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1, 1);
        return ReflectionHelpers.getField(view.controller, "camera");
    }

    private static Thread recognizerThread() {
        // The recognizer runs on the thread named PhygitalThread; get() throws if no such thread
        // is running.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("PhygitalThread")).findFirst().get();
    }

    private static void frame(Camera camera) {
        // 640*480*3/2 bytes, one NV21 frame at the 640x480 preview size.
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
    }

    private static void dispatch(String schema, String message) {
        MessageBus.dispatch(unityMessage(schema, message));
    }

    private String waitForLog(String text) throws Exception {
        // Polls up to 250 times at 20 ms, about 5 s, because recognizer work logs from its own
        // thread. It returns the log whether or not the text appeared.
        for (int i = 0; i < 250 && !appLog().contains(text); i++) {
            Thread.sleep(20);
        }
        return appLog();
    }

    @Test
    public void startShowsUnityUnderSplashWithTinyCameraAndHandsTempPath() throws Exception {
        MainActivity activity = start();

        // The splash is the Unity player's only child until unity/loaded removes it.
        assertEquals(1, unityPlayer(activity).getChildCount());
        ViewGroup.LayoutParams params = cameraView(activity).getLayoutParams();
        // The camera view starts at 1x1, present but barely visible, until a preview is shown.
        assertEquals(1, params.width);
        assertEquals(1, params.height);
        String expectedPath = new File(app.getExternalCacheDir().getParent(), "files/temp/temp.jpg").getAbsolutePath();
        // The temp image path sits under files/temp, beside files/logs, in the external storage
        // folder.
        assertTrue(appLog().contains("I/phygital: setTempImgPath(" + expectedPath + ")"));
        assertTrue(recognizerThread().isAlive());
    }

    /**
     * The app on a device whose external storage is unavailable.
     */
    public static class NoExternalStorageApp extends App {
        @Override
        public File getExternalCacheDir() {
            return null;
        }
    }

    @Test
    @Config(application = NoExternalStorageApp.class)
    public void withoutExternalStorageTheLogAndTempImageStayInternal() throws Exception {
        start();
        // The internal counterpart of the external path: the parent of the cache dir.
        String internal = app.getCacheDir().getParent();

        File[] logs = new File(internal, "files/logs").listFiles();
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("I/Phygital: DeviceId: " + app.deviceId));
        assertTrue(log.contains("I/phygital: setTempImgPath(" + new File(internal, "files/temp/temp.jpg").getAbsolutePath() + ")"));
    }

    @Test
    public void cameraOpensOnSurfaceReportsFpsAfterAMinuteAndIsReleasedOnPause() throws Exception {
        addFrontCamera();
        MainActivity activity = start();
        Camera camera = openCamera(activity);

        assertNotNull(camera);
        // The 640x480 preview size is logged once the preview starts.
        assertTrue(appLog().contains("onCameraPreviewStarted frameWidth:640frameHeight:480"));
        frame(camera);
        frame(camera);
        frame(camera);
        // Frames alone trigger no report; fps reaches Unity only once a minute has passed.
        assertTrue(sentToUnity("system/camera/fps").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // This frame, after 61 s, triggers the first report.
        frame(camera);
        // Frames 1, 2 and 3 within one second: 2 on average.
        assertEquals(Arrays.asList("2"), sentToUnity("system/camera/fps"));

        // Pausing releases the camera.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void cameraThatFailsToOpenIsPosted() {
        // No camera was added, so opening fails and the message names facing 1, the front.
        MainActivity activity = start();
        openCamera(activity);

        assertEquals(Arrays.asList("No camera facing 1 was found."), sentToUnity("system/camera/error/init"));
    }

    @Test
    public void enabledRecognitionSendsFramesAndReportsADrainedCamera() throws Exception {
        addFrontCamera();
        MainActivity activity = start();
        Camera camera = openCamera(activity);

        // Enabling right after a frame reports no drain error.
        frame(camera);
        dispatch("ai/recognize/enable", null);
        assertTrue(sentToUnity("system/camera/error/drain").isEmpty());
        frame(camera);
        // The frame after enable reaches inputImage on the recognizer thread, hence the wait.
        assertTrue(waitForLog("I/phygital: inputImage(").contains("I/phygital: inputImage("));

        dispatch("ai/recognize/disable", null);
        // Two seconds pass with recognition off and no frames; the test expects the next enable to
        // report exactly one drain error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dispatch("ai/recognize/enable", null);
        assertEquals(1, sentToUnity("system/camera/error/drain").size());
    }

    @Test
    public void recognizerSettingsReachTheRecognizer() throws Exception {
        start();
        // These settings get no reply; their effect is read from the recognizer's log lines.
        dispatch("ai/recognize/force-cover/enable", null);
        dispatch("ai/recognize/set/book-info", base64("{\"bookId\":\"b1\",\"pageId\":\"p2\"}"));
        dispatch("ai/recognize/set/library-id", "lib-7");
        dispatch("ai/recognize/reset", null);
        dispatch("ai/recognize/offline-fsm/disable", null);
        dispatch("ai/recognize/weak-net/enable", null);
        dispatch("ai/recognize/set/final-grade/disable", null);
        dispatch("ai/recognize/mode", "2");
        // A mode that is not a number is logged as invalid and passed on as -1.
        dispatch("ai/recognize/mode", "x");

        String log = appLog();
        for (String call : new String[]{"setForceRecognizeBookCoverEnabled(true)", "setBookInfo(b1, p2)", "setBookLibraryId(lib-7)",
                "reset()", "setOfflineFsmEnabled(false)", "setWeakNetEnabled(true)", "setFinalGradeEnabled(false)",
                "setRecognizeMode(2)", "setRecognizeMode(-1)"}) {
            assertTrue(call, log.contains("I/phygital: " + call));
        }
        assertTrue(log.contains("I/Phygital: recognize mode invalid error : x"));
    }

    @Test
    public void unityLoadedRemovesSplashAndPostsDeviceFacts() {
        MainActivity activity = start();
        // The splash removal and the device facts are posted to the main looper, so it is advanced
        // a second.
        dispatch("unity/loaded", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(0, unityPlayer(activity).getChildCount());
        assertEquals(Arrays.asList("1.0.0"), sentToUnity("app/version"));
        assertEquals(Arrays.asList("005"), sentToUnity("app/channel"));
        assertEquals(Arrays.asList(app.deviceId), sentToUnity("device/id"));
        assertEquals(Arrays.asList(app.getNetworkType()), sentToUnity("system/network"));
        assertEquals(Arrays.asList("android"), sentToUnity("system/platform"));
        assertEquals(Arrays.asList(app.getBuildTime()), sentToUnity("app/build/time"));
        // Model and OS version depend on the emulated device, so only their presence is checked.
        assertEquals(1, sentToUnity("device/model").size());
        assertEquals(1, sentToUnity("system/version").size());
    }

    @Test
    public void notchBeforeAndroidPIsTheVendorsStatusBarHeight() {
        MainActivity activity = start();
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // Before Android P the notch height is the vendor's status bar height; an OPPO
        // manufacturer with SDK_INT at O_MR1 takes that path.
        ShadowBuild.setManufacturer("OPPO");
        // SDK_INT is static and shared by later tests, so it is changed only around the dispatch
        // and restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);
        try {
            dispatch("unity/loaded", null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(String.valueOf(statusBar)), sentToUnity("device/notch/height"));
        // That path also sets FLAG_FORCE_NOT_FULLSCREEN on the window.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) != 0);
    }

    @Test
    public void previewShowFitsTheFrameBetweenMarginsAndHideShrinksIt() {
        addFrontCamera();
        MainActivity activity = start();
        openCamera(activity);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;

        // Margins are fractions of the screen height: 0.1 on top, 0.2 at the bottom.
        dispatch("unity/preview/show", "0.1,0.2");
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cameraView(activity).getLayoutParams();
        // Both margins round up. For an 800 px screen: top 80, bottom 160, height 560, width
        // 560*480/640 = 420; the delta of 1 allows for rounding.
        int top = (int) Math.ceil(0.1f * screenHeight);
        int height = screenHeight - top - (int) Math.ceil(0.2f * screenHeight);
        // A portrait screen shows the 640x480 frame as 480 wide, 640 high, filling the height.
        assertEquals(height, params.height, 1);
        assertEquals(height * 480 / 640, params.width, 1);
        assertEquals(top, params.topMargin, 1);

        // Hide returns the view to 1x1.
        dispatch("unity/preview/hide", null);
        shadowOf(Looper.getMainLooper()).idle();
        params = (FrameLayout.LayoutParams) cameraView(activity).getLayoutParams();
        assertEquals(1, params.width);
        assertEquals(1, params.height);
    }

    @Test
    public void weChatRequestsGoToTheApi() {
        List<BaseReq> sent = new ArrayList<>();
        start();
        // A dynamic proxy implementing IWXAPI, set after start so it replaces whatever api App
        // registered. It records each sendReq and answers true to boolean calls and null to the
        // rest.
        WeChatShare.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
            }
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });

        // The requests arrive once the looper runs, in dispatch order.
        dispatch("wx/mini/program", null);
        dispatch("wx/share/picture/timeline", "/sdcard/a.jpg");
        dispatch("wx/share/picture/session", "/sdcard/b.jpg");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, sent.size());
        assertEquals("pages/home/index", ((WXLaunchMiniProgram.Req) sent.get(0)).path);
        SendMessageToWX.Req timeline = (SendMessageToWX.Req) sent.get(1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
        assertEquals("/sdcard/a.jpg", ((WXImageObject) timeline.message.mediaObject).imagePath);
        SendMessageToWX.Req session = (SendMessageToWX.Req) sent.get(2);
        assertEquals(SendMessageToWX.Req.WXSceneSession, session.scene);
        assertEquals("/sdcard/b.jpg", ((WXImageObject) session.message.mediaObject).imagePath);
    }

    @Test
    public void recognizerCallbacksReachUnity() throws Exception {
        MainActivity activity = start();
        // The callbacks are called straight on the activity; their Unity messages go through the
        // main looper, so it is idled before checking.
        activity.onPage("b1", "p1");
        activity.onRegion(0.5f, 0.25f);
        activity.onExtInfo("ext");
        activity.onColoringState("b1", "p1", 0.5f, 0.75f, "path");
        activity.onLineState("b1", "p1", 0.25f, 1f, "line");
        activity.onBook("b1", "Book");
        activity.onError(1, 2, 3, "bad");
        activity.onDetectStarted();
        activity.onMirrorState(1);
        activity.onNativeLog(Log.WARN, "native", "low light");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("{\"bookId\":\"b1\",\"pageId\":\"p1\"}", unbase64(sentToUnity("ai/recognize/callback/page").get(0)));
        assertEquals("{\"bookId\":\"b1\",\"pageId\":\"p1\",\"fingerInPageX\":0.5,\"fingerInPageY\":0.25}",
                unbase64(sentToUnity("ai/recognize/callback/region").get(0)));
        assertEquals("{\"ext\":\"ext\"}", unbase64(sentToUnity("ai/recognize/callback/ext").get(0)));
        assertEquals("{\"bookId\":\"b1\",\"pageId\":\"p1\",\"img\":\"path\",\"progress\":0.5,\"score\":0.75}",
                unbase64(sentToUnity("ai/recognize/callback/coloring").get(0)));
        // Floats are written as JSON numbers, so 1f becomes 1.0.
        assertEquals("{\"bookId\":\"b1\",\"pageId\":\"p1\",\"img\":\"line\",\"progress\":0.25,\"score\":1.0}",
                unbase64(sentToUnity("ai/recognize/callback/line").get(0)));
        assertEquals("{\"bookId\":\"b1\"}", unbase64(sentToUnity("ai/recognize/callback/book").get(0)));
        assertEquals("{\"serviceMode\":1,\"type\":2,\"code\":3,\"message\":\"bad\"}",
                unbase64(sentToUnity("ai/recognize/callback/error").get(0)));
        assertEquals("{}", unbase64(sentToUnity("ai/recognize/callback/start").get(0)));
        // The reflector state is sent as plain text, not base64 JSON.
        assertEquals(Arrays.asList("1"), sentToUnity("ai/recognize/callback/reflector/state"));
        // Native log lines land in the app log under their own tag and level.
        assertTrue(appLog().contains("W/native: low light"));
    }

    @Test
    public void destroyedActivityLeavesTheBusAndStopsItsThread() throws Exception {
        MainActivity activity = start();
        Thread recognizer = recognizerThread();
        controller.pause().stop().destroy();

        // Destroy takes the activity off the process-wide bus.
        assertFalse(MessageBus.getInstance().listeners.contains(activity));
        // Waits up to 5 s for the recognizer thread to end after destroy.
        recognizer.join(5000);
        assertFalse(recognizer.isAlive());
    }
}
