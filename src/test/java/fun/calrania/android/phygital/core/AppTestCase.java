package fun.calrania.android.phygital.core;

import android.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import fun.calrania.android.phygital.core.message.MessageBus;
import fun.calrania.android.phygital.core.message.model.Message;
import fun.calrania.android.phygital.core.util.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The app as Robolectric starts it from the manifest, with what it told Unity and its log file.
 */
public abstract class AppTestCase {

    protected App app;

    @Before
    public void startApp() {
        app = (App) RuntimeEnvironment.getApplication();
    }

    // Each test's App registers its responders on the process-wide bus; the next test starts anew.
    @After
    public void clearBus() {
        MessageBus.getInstance().listeners.clear();
    }

    /**
     * The message field of each message sent to Unity under this schema, oldest first.
     */
    protected static List<String> sentToUnity(String schema) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            String json = item.msg.substring("Main.OnMessage(".length(), item.msg.length() - 1);
            Message message = JsonUtils.fromJson(json, Message.class);
            if (schema.equals(message.schema)) {
                found.add(message.message);
            }
        }
        return found;
    }

    protected static String base64(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    protected static String unbase64(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    protected static String unityMessage(String schema, String message) {
        return JsonUtils.toJson(new Message(schema, message));
    }

    protected File logFile() {
        File[] files = new File(app.getExternalCacheDir().getParent(), "files/logs").listFiles();
        return files == null || files.length != 1 ? null : files[0];
    }

    protected String appLog() throws IOException {
        return new String(Files.readAllBytes(logFile().toPath()), StandardCharsets.UTF_8);
    }
}
