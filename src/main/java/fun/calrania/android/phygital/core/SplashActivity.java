/*
 * Gates entry to MainActivity on the camera permission. After a delay of 1 s if the permission is
 * already held, or 2 s if not, it either launches MainActivity at once or shows a permission
 * screen. That screen slides the logo up, reveals the prompt when the slide ends, and asks for the
 * permission. A grant hides the prompt and plays the slide in reverse, and LaunchMainListener
 * opens MainActivity when it ends. The stopped flag, set in onStop, makes the delayed step just
 * finish if the activity left the screen in the meantime.
 */
package fun.calrania.android.phygital.core;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fun.calrania.android.phygital.core.util.AppInitializer;
import fun.calrania.android.phygital.core.util.DeviceRomHelper;

public class SplashActivity extends Activity {

    /**
     * Null until the permission screen is built. onNewIntent uses that to tell whether the screen
     * exists.
     */
    private ObjectAnimator logoAnimator;
    /**
     * Set in onStop and never cleared. It tells the delayed showEntry to finish instead of showing
     * anything.
     */
    private boolean stopped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        int code = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        boolean cameraGranted = code == PackageManager.PERMISSION_GRANTED;
        new Handler().postDelayed(() -> showEntry(cameraGranted), cameraGranted ? 1000 : 2000);
    }

    private void showEntry(boolean cameraGranted) {
        if (stopped) {
            finish();
        } else if (!cameraGranted) {
            AppInitializer.trackEvent("permission_enter");
            setContentView(Resources.Layout.activity_splash);
            findViewById(Resources.Id.btn_continue).setOnClickListener(this::onContinueClicked);
            TextView exitView = findViewById(Resources.Id.btn_exit);
            exitView.setOnClickListener(this::onExitClicked);
            // The exit button is hidden on ROMs for which isNotchSizeRom returns true.
            exitView.setVisibility(DeviceRomHelper.isNotchSizeRom() ? View.GONE : View.VISIBLE);
            ImageView logoView = findViewById(Resources.Id.image_logo);
            DisplayMetrics outMetrics = new DisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();
            display.getRealMetrics(outMetrics);
            // Slides the logo up by a quarter of the real screen height over 1 s. On a 2400 px
            // tall screen it ends at -600.
            logoAnimator = ObjectAnimator.ofFloat(logoView, "translationY", 0, -outMetrics.heightPixels / 4F);
            logoAnimator.setDuration(1000);
            startLogoAnimation();
            requestCameraPermission();
        } else {
            AppInitializer.trackEvent("launch_enter");
            launchMain();
            finish();
        }
    }

    final void launchMain() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(0, 0);
    }

    private void onExitClicked(View view) {
        finish();
    }

    private void onContinueClicked(View view) {
        requestCameraPermission();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only when the permission screen already exists, it drops every listener, including any
        // LaunchMainListener from an earlier grant, then replays the slide and asks again.
        if (logoAnimator != null) {
            logoAnimator.removeAllListeners();
            startLogoAnimation();
            requestCameraPermission();
        }
    }

    private void requestCameraPermission() {
        // Request code 1 is the only one onRequestPermissionsResult acts on.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
    }

    private void startLogoAnimation() {
        // The listener removes itself after its first end. The later reverse() on a grant
        // therefore reaches only LaunchMainListener and does not show the prompt again.
        logoAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runOnUiThread(SplashActivity.this::showPermissionLayout);
                logoAnimator.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        logoAnimator.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An interrupted request comes back with no results, and grants nothing.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                AppInitializer.trackEvent("permission_allow");
                // Hides the prompt, then reverses the logo slide. LaunchMainListener launches
                // MainActivity and finishes this activity once the reverse ends.
                findViewById(Resources.Id.permission_layout).setVisibility(View.INVISIBLE);
                logoAnimator.addListener(new LaunchMainListener(this));
                logoAnimator.reverse();
            } else {
                AppInitializer.trackEvent("permission_deny");
            }
        }
    }

    /**
     * Empty on purpose of the code as written: back presses are swallowed, so the exit button or a
     * launch is the only way out.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    private void showPermissionLayout() {
        View permissionLayout = findViewById(Resources.Id.permission_layout);
        permissionLayout.setVisibility(View.VISIBLE);
    }
}
