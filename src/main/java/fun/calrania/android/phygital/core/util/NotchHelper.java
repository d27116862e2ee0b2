package fun.calrania.android.phygital.core.util;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reads the notch through the vendors' own APIs, found by reflection, for devices older than
 * Android P's display cutout.
 */
public final class NotchHelper {

    private static final String SIZE_NOTCH_CLASS = "com.huawei.android.util.HwNotchSizeUtil";

    public static boolean hasSizeNotch(Context context) {
        Object result = callSizeNotchApi(context, "hasNotchInScreen");
        return result instanceof Boolean && (Boolean) result;
    }

    /**
     * Width and height of the notch in pixels, {0, 0} when the API is not there.
     */
    public static int[] getNotchSize(Context context) {
        Object result = callSizeNotchApi(context, "getNotchSize");
        return result instanceof int[] ? (int[]) result : new int[]{0, 0};
    }

    public static boolean hasHeightNotch(Context context) {
        try {
            Class<?> properties = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method getInt = properties.getMethod("getInt", String.class, int.class);
            return (Integer) getInt.invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    private static Object callSizeNotchApi(Context context, String methodName) {
        try {
            Class<?> api = context.getClassLoader().loadClass(SIZE_NOTCH_CLASS);
            return api.getMethod(methodName).invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
