/*
 * Sets up the application process once at startup and answers a few string-keyed queries for the
 * rest of the program. onCreate runs a fixed sequence. It publishes the singleton and builds a
 * per-launch file logger in AppLog. It starts crash reporting and analytics, then resolves and
 * persists a device id. It hands that id, the package name and the first signing certificate to
 * PhygitalJNI. It then creates the WeChat API, registers message responders and finally runs the
 * primary and secondary initializers. The responders and getNetworkType turn device state into
 * short strings such as "1"/"0", a volume ratio or "4G".
 */
package fun.calrania.android.phygital.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.multidex.MultiDexApplication;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import fun.calrania.android.log.Logger;
import fun.calrania.android.util.NetworkTypes.NetworkType;
import fun.calrania.android.util.PrefsManager;
import fun.calrania.android.phygital.core.message.MessageResponders;
import fun.calrania.android.phygital.core.startup.PrimaryInitializer;
import fun.calrania.android.phygital.core.startup.SecondaryInitializer;
import fun.calrania.android.phygital.core.util.AppInitializer;
import fun.calrania.android.phygital.core.util.AppLog;
import fun.calrania.android.phygital.core.util.SignatureUtils;
import fun.calrania.android.phygital.core.util.WeChatShare;
import fun.calrania.android.phygital.core.jni.PhygitalJNI;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class App extends MultiDexApplication {

  /**
   * Set at the start of onCreate and never cleared, so getInstance returns null only before the
   * application has been created.
   */
  private static App instance;

  public static App getInstance() {
    return instance;
  }

  @Override public void onCreate() {
    super.onCreate();

    instance = this;
    // One log file per launch, under files/logs beside the external cache dir (the internal one
    // while external storage is unavailable), named by the start time as a 14-digit yyyyMMddHHmmss
    // stamp.
    File cacheDir = getExternalCacheDir();
    if (cacheDir == null) {
      cacheDir = getCacheDir();
    }
    File file = new File(cacheDir.getParent(),"files/logs/" + DateFormat.format("yyyyMMddHHmmss", System.currentTimeMillis()) + ".log");
    Logger.FileOptions fileOptions = new Logger.FileOptions(file);
    // Caps the log file at 10,485,760 (1024 × 1024 × 10).
    fileOptions.maxSize = 1024 * 1024 * 10;

    Logger.LoggerConfig loggerConfig = new Logger.LoggerConfig();
    loggerConfig.settings.tag = "Phygital";
    loggerConfig.settings.enabled = true;
    loggerConfig.settings.consoleConfig = new Logger.Toggle();
    loggerConfig.settings.fileConfig = fileOptions;
    // The logger has to exist before every later step, since they and getBuildTime write through
    // AppLog.logger.
    AppLog.logger = Logger.create(loggerConfig.settings);
    AppLog.logger.logVerbose("############################# Phygital #############################");
    AppLog.logger.logVerbose("            Version: 1.0.0");
    AppLog.logger.logVerbose("            Device:  " + Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE);
    AppLog.logger.logVerbose("            Running: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
    AppLog.logger.logVerbose("############################# Phygital #############################");

    CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);

    UMConfigure.init(this, 1, null);

    // The persisted id is read first so the same value survives launches; a null preferences
    // object is treated like a missing id.
    PrefsManager prefsManager = PrefsManager.getInstance(this, "phygital");
    String savedId;
    if (prefsManager.preferences == null) {
      savedId = null;
    } else {
      savedId = prefsManager.preferences.getString("deviceId", null);
    }
    // 没有保存的设备id时，使用ANDROID_ID，否则使用随机UUID
    if (TextUtils.isEmpty(savedId)) {
      // Falls back from the stored id to ANDROID_ID, then to a fresh random UUID, so after this
      // block the id is never empty.
      savedId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
      if (TextUtils.isEmpty(savedId)) {
        savedId = UUID.randomUUID().toString();
      }

      if (!TextUtils.isEmpty(savedId)) {
        if (prefsManager.preferences != null) {
          // The editor is created lazily and kept on the manager, so the put and the apply below
          // act on the same editor.
          if (prefsManager.editor == null) {
            prefsManager.editor = prefsManager.preferences.edit();
          }
          prefsManager.editor.putString("deviceId", savedId);
        }
        if (prefsManager.preferences != null) {
          if (prefsManager.editor == null) {
            prefsManager.editor = prefsManager.preferences.edit();
          }
          // apply() writes asynchronously; when preferences are null nothing is stored, and the id
          // is resolved again on the next launch.
          prefsManager.editor.apply();
        }
      }
    }
    // Assigned before the native init below, which reads this field.
    deviceId = savedId;
    AppLog.logger.logInfo("DeviceId: " + deviceId);

    String packageName = getPackageName();
    String signature = null;
    if (!TextUtils.isEmpty(packageName)) {
      // Only the first signing certificate is encoded. The signature stays null when the package
      // name is empty or no signatures come back, and that null is passed on to the native init.
      Signature[] signatures = SignatureUtils.getSignatures(this, packageName);
      if (signatures != null) {
        signature = SignatureUtils.encode(signatures[0].toByteArray());
      }
    }

    // Depends on the device id resolved above, so this call must stay after it; the device string
    // uses the same make, model and release format as the startup banner.
    PhygitalJNI.init(
        "YOUR_API_KEY",
        "YOUR_API_SECRET",
        deviceId,
        packageName,
        signature,
        Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE,
        "Android " + Build.VERSION.SDK_INT,
        "production");

    AppInitializer.initialize(this);

    // 微信
    WeChatShare.api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
    WeChatShare.api.registerApp("YOUR_WX_APP_ID");

    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    // The AudioManager is looked up once here and captured by the lambda, so each volume request
    // reuses it.
    MessageResponders.register("system/volume/get", (data) -> getVolumeRatio(audioManager, data));

    // The lambda calls an instance method, so the responder keeps this App referenced.
    MessageResponders.register("ai/recognize/reflector/state", (data) -> getReflectorState(data));

    // 判断微信是否安装，0-未安装，1-已安装
    MessageResponders.register("wx/install", (data) -> isWxInstalled(data));

    // Both initializers run last, once logging, the device id, native init, the WeChat API and the
    // responders are in place, with primary before secondary.
    PrimaryInitializer.init(this);
    SecondaryInitializer.init(this);
  }

  public final String getBuildTime() {
    String buildTime ="unknown";
    try {
      // Reads BUILD_TIME from the manifest meta-data. The result is "unknown" only when the
      // package lookup fails, and null when the key is absent.
      ApplicationInfo appInf = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
      buildTime = appInf.metaData.getString("BUILD_TIME");
    } catch (PackageManager.NameNotFoundException e) {
      AppLog.logger.logThrowable(e);
    }
    return buildTime;
  }

  /**
   * Package-private and null until onCreate resolves it to the stored, ANDROID_ID or UUID value.
   */
  String deviceId;

  /**
   * The data argument is ignored. The result is current over maximum music volume as a decimal
   * string; for example 7 of 15 gives "0.46666667".
   */
  private static String getVolumeRatio(AudioManager audioManager, String data) {
    //返回当前多媒体的音量
    float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

    // 返回多媒体的最大音量
    float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    float ratio = currentVolume / maxVolume;

    return "" + ratio;
  }

  /**
   * Reduces the active connection to a label: "2G", "3G", "4G", "5G", "Wifi", "No" or "Unknown".
   */
  public final String getNetworkType() {

    String type = "Unknown";

    ConnectivityManager connMgr = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE));
    if (null != connMgr) {

      // Starts at NONE, so a null active network yields "No", while a null ConnectivityManager
      // skips everything and returns "Unknown".
      NetworkType netType = NetworkType.NONE;

      NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
      if (null != networkInfo) {
        if (networkInfo.isAvailable()) {

          if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

            netType = NetworkType.WIFI;
          } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

            // Mobile subtypes are grouped by generation, with IWLAN counted alongside LTE as 4G.
            int subType = networkInfo.getSubtype();
            switch (subType) {

              case TelephonyManager.NETWORK_TYPE_GPRS:
              case TelephonyManager.NETWORK_TYPE_EDGE:
              case TelephonyManager.NETWORK_TYPE_CDMA:
              case TelephonyManager.NETWORK_TYPE_1xRTT:
              case TelephonyManager.NETWORK_TYPE_IDEN:
              case TelephonyManager.NETWORK_TYPE_GSM:
                netType = NetworkType.TWO_G;
                break;

              case TelephonyManager.NETWORK_TYPE_UMTS:
              case TelephonyManager.NETWORK_TYPE_EVDO_0:
              case TelephonyManager.NETWORK_TYPE_EVDO_A:
              case TelephonyManager.NETWORK_TYPE_HSDPA:
              case TelephonyManager.NETWORK_TYPE_HSPA:
              case TelephonyManager.NETWORK_TYPE_HSUPA:
              case TelephonyManager.NETWORK_TYPE_EVDO_B:
              case TelephonyManager.NETWORK_TYPE_EHRPD:
              case TelephonyManager.NETWORK_TYPE_HSPAP:
              case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                netType = NetworkType.THREE_G;
                break;

              case TelephonyManager.NETWORK_TYPE_LTE:
              case TelephonyManager.NETWORK_TYPE_IWLAN:
                netType = NetworkType.FOUR_G;
                break;

              case TelephonyManager.NETWORK_TYPE_NR:
                netType = NetworkType.FIVE_G;
                break;

              default:
                // Unlisted subtypes fall back to the subtype name, matched case-insensitively; for
                // example "wcdma" gives 3G, and any other name or a null name gives Unknown.
                String subTypeName = networkInfo.getSubtypeName();
                if (null != subTypeName) {
                  if(subTypeName.equalsIgnoreCase("TD-SCDMA") || subTypeName.equalsIgnoreCase("WCDMA") || subTypeName.equalsIgnoreCase("CDMA2000")) {
                    netType = NetworkType.THREE_G;
                  } else {
                    netType = NetworkType.UNKNOWN;
                  }
                } else {
                  netType = NetworkType.UNKNOWN;
                }
                break;
            }
          } else {

            // Networks that are available but neither Wi-Fi nor mobile report Unknown.
            netType = NetworkType.UNKNOWN;
          }
        } else {

          netType = NetworkType.NONE;
        }
      }

      // UNKNOWN and any value not listed map to "Unknown".
      switch (netType) {

        case TWO_G:
          type = "2G";
          break;
        case THREE_G:
          type = "3G";
          break;
        case FOUR_G:
          type = "4G";
          break;
        case FIVE_G:
          type = "5G";
          break;
        case WIFI:
          type = "Wifi";
          break;
        case NONE:
          type = "No";
          break;
        default:
          type = "Unknown";
          break;
      }
    }
    return type;
  }

  private String getReflectorState(String data) {
    PrefsManager prefsManager = PrefsManager.getInstance(getApplicationContext(), "phygital");
    // The flag is read fresh on every request, so a change to "retroreflector" shows up at once;
    // missing preferences or a missing key count as off.
    boolean enabled = prefsManager.preferences != null && prefsManager.preferences.getBoolean("retroreflector", false);
    // 0-关闭，1-开启
    return enabled ? "1" : "0";
  }

  private static String isWxInstalled(String data) {
    boolean result = false;
    // The data argument is ignored, and a null API counts as not installed.
    if (WeChatShare.api != null) {
      result = WeChatShare.api.isWXAppInstalled();
    }
    return result ? "1" : "0";
  }
}
