/*
 * Checks that PrefsManager keeps one instance per file name and that PackageUtils.getPackageInfo
 * gives null for a package that is not installed. It does not use AppTestCase; the application
 * comes straight from Robolectric's RuntimeEnvironment.
 */
package fun.calrania.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void prefsManagerKeepsOneInstancePerFile() {
        PrefsManager first = PrefsManager.getInstance(app, "util-test");

        assertSame(first, PrefsManager.getInstance(app, "util-test"));
        // A different file name gets a separate instance.
        assertNotSame(first, PrefsManager.getInstance(app, "util-test-other"));
    }

    @Test
    public void packageInfoIsNullWhenThePackageIsMissing() {
        // The app's own package resolves to its version name.
        assertEquals("1.0.0", PackageUtils.getPackageInfo(app, app.getPackageName()).versionName);
        // An unknown package yields null instead of an exception.
        assertNull(PackageUtils.getPackageInfo(app, "no.such.package"));
    }
}
