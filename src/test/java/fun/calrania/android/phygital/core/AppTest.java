/*
 * Tests App as Robolectric starts it: the launch log, the device id, the answers to requests over
 * MessageBus, and the network type and build time. Requests are dispatched as Unity would send
 * them, with base64 JSON carrying an id. Answers are read back from what was logged under the
 * Unity tag and then decoded.
 */
package fun.calrania.android.phygital.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import fun.calrania.android.phygital.core.message.MessageBus;
import fun.calrania.android.util.PrefsManager;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppTest extends AppTestCase {

    /**
     * Sends a request with this id and empty data, then returns the first answer under the schema,
     * decoded, or null if none came. Because it reads only the first answer, it can't be used
     * twice on one schema in one test.
     */
    private static String ask(String schema, String id) {
        MessageBus.dispatch(unityMessage(schema, base64("{\"id\":\"" + id + "\",\"data\":\"\"}")));
        return sentToUnity(schema).isEmpty() ? null : unbase64(sentToUnity(schema).get(0));
    }

    @Test
    public void startWritesTheLaunchLogAndSavesTheDeviceId() throws Exception {
        // App made its log in onCreate, and logFile returns null unless exactly one file is there.
        File log = logFile();

        assertNotNull(log);
        assertEquals(new File(app.getExternalCacheDir().getParent(), "files/logs"), log.getParentFile());
        assertTrue(log.getName().matches("\\d{14}\\.log"));
        String text = appLog();
        assertTrue(text.contains("V/Phygital: ############################# Phygital #############################"));
        assertTrue(text.contains("V/Phygital:             Version: 1.0.0"));
        assertTrue(text.contains("I/Phygital: DeviceId: " + app.deviceId));
        // The id in the log is the same one saved under deviceId in the phygital preferences.
        assertEquals(app.deviceId, PrefsManager.getInstance(app, "phygital").preferences.getString("deviceId", null));
    }

    @Test
    public void deviceIdIsTheSavedOneElseAndroidIdWhichIsThenSaved() {
        PrefsManager prefs = PrefsManager.getInstance(app, "phygital");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        // A saved id wins over ANDROID_ID; onCreate is called again by hand so that App reads the
        // changed state.
        prefs.editor.putString("deviceId", "saved-id").commit();
        app.onCreate();
        assertEquals("saved-id", app.deviceId);

        // Once the saved id is removed, ANDROID_ID is used and then saved back.
        prefs.editor.remove("deviceId").commit();
        app.onCreate();
        assertEquals("android-id", app.deviceId);
        assertEquals("android-id", prefs.preferences.getString("deviceId", null));
    }

    @Test
    public void respondersAnswerWithTheRequestsId() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // The answer is the volume as a fraction of the stream's maximum, rendered with
        // String.valueOf, so it is computed here the same way.
        String ratio = String.valueOf(5f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        assertEquals("{\"id\":\"v1\",\"data\":\"" + ratio + "\"}", ask("system/volume/get", "v1"));

        // No retroreflector flag is saved yet, so the state is 0.
        assertEquals("{\"id\":\"r1\",\"data\":\"0\"}", ask("ai/recognize/reflector/state", "r1"));
        PrefsManager.getInstance(app, "phygital").editor.putBoolean("retroreflector", true).commit();
        // Dispatched directly rather than through ask, since ask reads only the first answer; the
        // second answer is at index 1.
        MessageBus.dispatch(unityMessage("ai/recognize/reflector/state", base64("{\"id\":\"r2\",\"data\":\"\"}")));
        assertEquals("{\"id\":\"r2\",\"data\":\"1\"}", unbase64(sentToUnity("ai/recognize/reflector/state").get(1)));

        // No WeChat on this device.
        assertEquals("{\"id\":\"w1\",\"data\":\"0\"}", ask("wx/install", "w1"));
    }

    @Test
    public void networkTypeAndBuildTime() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        String[] types = new String[3];
        // Wifi maps to Wifi, mobile LTE to 4G, and no active network to No.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        types[0] = app.getNetworkType();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        types[1] = app.getNetworkType();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        types[2] = app.getNetworkType();

        assertEquals(Arrays.asList("Wifi", "4G", "No"), Arrays.asList(types));
        assertTrue(app.getBuildTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
