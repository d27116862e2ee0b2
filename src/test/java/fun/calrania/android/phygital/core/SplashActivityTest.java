/*
 * Robolectric tests drive SplashActivity through each launch path by moving the main looper's
 * clock forward with pass, then checking which activity it started, whether it is finishing,
 * whether the permission layout is visible and where the logo sits. If the camera is granted
 * before launch, MainActivity should open after one second. If it is not granted, the activity
 * asks for it, and answer plays back the result the system would deliver. The app the tests use
 * comes from AppTestCase.
 */
package fun.calrania.android.phygital.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestCase {

    /**
     * Runs every main-looper task that falls due within millis of virtual time, so posted delays
     * fire without real waiting; pass(900) followed by pass(100) lands exactly on the one-second
     * mark.
     */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // The next activity started by class, passing over the system's permission requests.
    private static String nextStarted(SplashActivity activity) {
        Intent intent;
        // Each call removes an intent from the queue, so the intents it skips are used up; null
        // means no queued intent named a component.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return intent.getComponent().getClassName();
            }
        }
        return null;
    }

    // Launched with the camera not yet granted, up to the permission screen.
    private SplashActivity permissionScreen() {
        // The camera is never granted here, so setup's create, start and resume lead to a
        // permission request; the 2000 ms pass lets the work posted at launch run first.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        pass(2000);
        return activity;
    }

    // The user's answer to the pending request, as the system delivers it.
    private void answer(SplashActivity activity, boolean grant) {
        // The grant is set on the app before the result arrives, so the app's permission state
        // matches the answer when the activity handles it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        // Mirrors the system's permission result: a names array and a results array of the same
        // length, here one entry each.
        Intent result = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // The request intent is passed back so Robolectric can match this result to that request.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    }

    @Test
    public void grantedCameraOpensMainAfterOneSecond() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Nothing at 900 ms and MainActivity at 1000 ms pins the delay to a value above 900 and at
        // most 1000 ms.
        pass(900);
        assertNull(nextStarted(activity));
        pass(100);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionScreenAsksAndAGrantOpensMain() {
        SplashActivity activity = permissionScreen();
        View layout = activity.findViewById(Resources.Id.permission_layout);

        // The camera request is made at launch, before any time has passed in the test itself.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        pass(1000);
        assertEquals(View.VISIBLE, layout.getVisibility());
        // A negative translation means the logo has moved up to make room for the permission
        // layout.
        assertTrue(activity.findViewById(Resources.Id.image_logo).getTranslationY() < 0);

        answer(activity, true);
        // A grant hides the layout at once, before any more time passes.
        assertEquals(View.INVISIBLE, layout.getVisibility());
        pass(1000);
        // After another second the logo is back at rest, and only then is MainActivity opened.
        assertEquals(0f, activity.findViewById(Resources.Id.image_logo).getTranslationY(), 0f);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedStaysAndButtonsAskAgainOrExit() {
        SplashActivity activity = permissionScreen();
        pass(1000);
        answer(activity, false);
        pass(1000);
        // A denial neither opens MainActivity nor finishes the activity.
        assertNull(nextStarted(activity));
        assertEquals(View.VISIBLE, activity.findViewById(Resources.Id.permission_layout).getVisibility());

        activity.onBackPressed();
        // Back is ignored on this screen; only the exit button closes it.
        assertFalse(activity.isFinishing());
        activity.findViewById(Resources.Id.btn_continue).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getNextStartedActivityForResult().intent.getStringArrayExtra(
                PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
        activity.findViewById(Resources.Id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledRequestStaysOnThePermissionScreen() {
        SplashActivity activity = permissionScreen();
        pass(1000);
        // An interrupted request comes back with no results.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        pass(1000);

        // A cancelled request with null data is treated like a denial and leaves the screen up.
        assertNull(nextStarted(activity));
        assertEquals(View.VISIBLE, activity.findViewById(Resources.Id.permission_layout).getVisibility());
    }

    @Test
    public void newIntentRestartsTheAnimationAndTheRequest() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        pass(3000);
        SplashActivity activity = controller.get();
        answer(activity, false);
        // The logo is reset to zero by hand, so the negative value checked after newIntent can
        // only come from the animation running again.
        activity.findViewById(Resources.Id.image_logo).setTranslationY(0);

        controller.newIntent(new Intent(app, SplashActivity.class));
        pass(1000);
        assertTrue(activity.findViewById(Resources.Id.image_logo).getTranslationY() < 0);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getNextStartedActivityForResult().intent.getStringArrayExtra(
                PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
        assertNull(nextStarted(activity));
    }

    @Test
    public void stoppedDuringTheDelayFinishesWithoutOpeningMain() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The activity is paused and stopped before its one-second delay runs out.
        controller.pause().stop();
        pass(1000);

        // Once the delay has passed, MainActivity is still not started, but the activity is
        // finishing.
        assertNull(nextStarted(controller.get()));
        assertTrue(controller.get().isFinishing());
    }
}
