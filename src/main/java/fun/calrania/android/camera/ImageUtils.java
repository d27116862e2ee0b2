/*
 * Converts YUV plane buffers into packed NV21 or YV12 byte arrays through native code. The static
 * block loads the calrania_camera library when the class is first initialized. Each public method
 * checks the output length before delegating to its native counterpart.
 */
package fun.calrania.android.camera;

import java.nio.ByteBuffer;

public final class ImageUtils {

    static {
        System.loadLibrary("calrania_camera");
    }

    private ImageUtils() {
    }

    public static void convertPlanes2NV21(int width, int height, ByteBuffer y, ByteBuffer u, byte[] result) {
        // The expected length is computed in float; for 640x480 it is 460,800 bytes, a full luma
        // plane plus half that for chroma.
        if (result.length != width * height * 1.5f) {
            throw new IllegalArgumentException("Buffer size is not equal to width * height * 1.5f");
        }

        n_convertPlanes2NV21(width, height, y, u, result);
    }

    /**
     * Unlike the NV21 variant, this one takes a separate v plane.
     */
    public static void convertPlanes2YV12(int width, int height, ByteBuffer y, ByteBuffer u, ByteBuffer v, byte[] result) {
        if (result.length != width * height * 1.5f) {
            throw new IllegalArgumentException("Buffer size is not equal to width * height * 1.5f");
        }

        n_convertPlanes2YV12(width, height, y, u, v, result);
    }

    /**
     * Implemented in the calrania_camera library, which the static block loads before any call.
     */
    private static native void n_convertPlanes2NV21(int width, int height, ByteBuffer y, ByteBuffer u, byte[] result);

    private static native void n_convertPlanes2YV12(int width, int height, ByteBuffer y, ByteBuffer u, ByteBuffer v, byte[] result);
}
