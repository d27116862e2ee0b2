/*
 * Checks that ImageUtils packs a Y plane and its chroma planes into NV21 and YV12 arrays of
 * width*height*3/2 bytes, here 4*2*3/2 = 12. It also checks that a result array of any other size
 * is rejected.
 */
package fun.calrania.android.camera;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import java.nio.ByteBuffer;

public class ImageUtilsTest {

    /**
     * Direct buffers, like an Image plane's; after the puts the position is left at the end.
     */
    private static ByteBuffer plane(int... bytes) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        for (int b : bytes) {
            buffer.put((byte) b);
        }
        return buffer;
    }

    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    public void planesBecomeNv21() {
        byte[] result = new byte[12];
        // A 4x2 frame: U,V pairs as an image's U plane gives them.
        ImageUtils.convertPlanes2NV21(4, 2, plane(0, 1, 2, 3, 4, 5, 6, 7), plane(10, 20, 11, 21), result);
        // NV21 keeps Y first, then V and U interleaved, so the pairs 10,20 and 11,21 come out as
        // 20,10,21,11.
        assertArrayEquals(bytes(0, 1, 2, 3, 4, 5, 6, 7, 20, 10, 21, 11), result);

        // A U plane one byte short of its last V: nothing past it is read.
        result = new byte[12];
        ImageUtils.convertPlanes2NV21(4, 2, plane(0, 1, 2, 3, 4, 5, 6, 7), plane(10, 20, 11), result);
        // The missing V byte leaves its slot at zero, while its U, 11, is still written.
        assertArrayEquals(bytes(0, 1, 2, 3, 4, 5, 6, 7, 20, 10, 0, 11), result);
    }

    @Test
    public void planesBecomeYv12() {
        byte[] result = new byte[12];
        ImageUtils.convertPlanes2YV12(4, 2, plane(0, 1, 2, 3, 4, 5, 6, 7), plane(10, 11), plane(20, 21), result);
        // YV12 puts the whole V plane, 20,21, before the U plane, 10,11.
        assertArrayEquals(bytes(0, 1, 2, 3, 4, 5, 6, 7, 20, 21, 10, 11), result);
    }

    @Test(expected = IllegalArgumentException.class)
    public void resultOfTheWrongSizeThrows() {
        // 13 bytes where 12 are needed.
        ImageUtils.convertPlanes2NV21(4, 2, plane(0, 1, 2, 3, 4, 5, 6, 7), plane(10, 20, 11, 21), new byte[13]);
    }
}
