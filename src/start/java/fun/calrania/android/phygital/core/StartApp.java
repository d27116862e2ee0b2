package fun.calrania.android.phygital.core;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import fun.calrania.android.phygital.core.message.MessageBus;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The app's start, with Robolectric as its host: the host creates App from the manifest and
 * launches SplashActivity; this does the rest of the device's part, and Unity's part by
 * dispatching the message that Unity sends once it has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The device's user has granted the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        // The splash's delay passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity started " + next.getComponent().getClassName() + ", finishing: " + splash.isFinishing());
        Robolectric.buildActivity(MainActivity.class, next).setup();

        // Unity has loaded.
        MessageBus.dispatch("{\"schema\":\"unity/loaded\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("\nWhat the app told Unity:");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("  " + item.msg);
        }
        File logs = new File(app.getExternalCacheDir().getParent(), "files/logs");
        for (File log : logs.listFiles()) {
            System.out.println("\nThe app's log " + log + ":");
            System.out.println(new String(Files.readAllBytes(log.toPath()), "UTF-8"));
        }
    }
}
