/*
 * Reads an installed package's signing certificates through PackageManager and renders byte arrays
 * as hex text.
 */
package fun.calrania.android.phygital.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class SignatureUtils {

    /**
     * Returns null when the package is unknown or has no signatures.
     */
    @SuppressWarnings("deprecation")
    public static Signature[] getSignatures(Context context, String packageName) {
        try {
            // The GET_SIGNATURES flag is what makes PackageManager fill info.signatures.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return info.signatures == null || info.signatures.length == 0 ? null : info.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The bytes as lowercase hex, two digits each.
     */
    public static String encode(byte[] bytes) {
        // Two characters per byte, so an empty array gives an empty string.
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02x prints a byte as unsigned, so (byte) -1 becomes ff and 10 becomes 0a.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
