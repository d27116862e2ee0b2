package fun.calrania.android.phygital.core.util;

import android.os.Build;

/**
 * Tells which vendor's notch handling applies, from Build.MANUFACTURER.
 */
public final class DeviceRomHelper {

    // Huawei and Honor report the notch size through their own API.
    public static boolean isNotchSizeRom() {
        return isManufacturer("huawei") || isManufacturer("honor");
    }

    // Xiaomi reports the notch height as a system dimension.
    public static boolean isNotchHeightRom() {
        return isManufacturer("xiaomi");
    }

    // OPPO's notch is as high as the status bar.
    public static boolean isStatusBarNotchRom() {
        return isManufacturer("oppo");
    }

    // vivo's notch lies within the status bar inset.
    public static boolean isStatusBarInsetRom() {
        return isManufacturer("vivo");
    }

    private static boolean isManufacturer(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
