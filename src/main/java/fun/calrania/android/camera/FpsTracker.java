/*
 * Turns each incoming frame into a frames-per-second figure before passing it to subclasses.
 * Timestamps are kept newest first and capped at 45 entries. Only those within the last 1000 ms
 * are counted, so the reported fps never exceeds 45.
 */
package fun.calrania.android.camera;

import java.util.ArrayList;
import java.util.List;

public abstract class FpsTracker implements CameraPreviewListener {
    private static final int FRAME_WINDOW_SIZE = 45;
    private static final int FPS_WINDOW_SIZE = 1000;

    private final List<Long> frameTimes = new ArrayList<>(FRAME_WINDOW_SIZE);

    @Override
    public final void onFrame(byte[] data, int width, int height) {
        long now = System.currentTimeMillis();
        long dropTime = now - FPS_WINDOW_SIZE;
        if (frameTimes.size() >= FRAME_WINDOW_SIZE) {
            // Dropping the oldest entry before inserting keeps the list at no more than 45
            // timestamps.
            frameTimes.remove(frameTimes.size() - 1);
        }
        frameTimes.add(0, now);
        int fps = 0;
        for (Long frameTime : frameTimes) {
            // The comparison is strict: a frame exactly 1000 ms old no longer counts.
            if (frameTime > dropTime) {
                fps++;
            }
        }
        onFrameWithFps(data, width, height, fps);
    }

    protected abstract void onFrameWithFps(byte[] data, int width, int height, int fps);
}
