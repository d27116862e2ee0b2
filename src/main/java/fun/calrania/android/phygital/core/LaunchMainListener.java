/*
 * Starts the main screen and then finishes the splash activity when the logo animation it listens
 * to ends, hopping to the UI thread first. Start, cancel and repeat events do nothing, though
 * Android also reports an end after a cancel.
 */
package fun.calrania.android.phygital.core;

import android.animation.Animator;

final class LaunchMainListener implements Animator.AnimatorListener {

    final SplashActivity activity;

    LaunchMainListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.runOnUiThread(this::launchMainAndFinish);
    }

    private void launchMainAndFinish() {
        activity.launchMain();
        activity.finish();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
