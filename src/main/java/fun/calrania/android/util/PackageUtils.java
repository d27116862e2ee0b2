/*
 * Looks up installed package metadata without letting the not-found exception escape.
 */
package fun.calrania.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageUtils {

    // 返回 null 表示未安装该包
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 requests only the basic package fields.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
