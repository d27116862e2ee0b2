/*
 * Native conversions of fun.calrania.android.camera.ImageUtils: the planes of a YUV 4:2:0 image,
 * as direct ByteBuffers, into one NV21 or YV12 byte array. No byte past a buffer's capacity is read;
 * what a short buffer lacks is left as the result holds it.
 */
#include <jni.h>
#include <string.h>

#define ENTRY(name) Java_fun_calrania_android_camera_ImageUtils_##name

static jlong min(jlong a, jlong b) {
    return a < b ? a : b;
}

/* The buffer's bytes and capacity; NULL, with IllegalArgumentException thrown, when not direct. */
static const jbyte *plane(JNIEnv *env, jobject buffer, jlong *capacity) {
    const jbyte *bytes = buffer == NULL ? NULL : (*env)->GetDirectBufferAddress(env, buffer);
    if (bytes == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"),
                         "Planes must be direct ByteBuffers");
        return NULL;
    }
    *capacity = (*env)->GetDirectBufferCapacity(env, buffer);
    return bytes;
}

JNIEXPORT void JNICALL ENTRY(n_1convertPlanes2NV21)(JNIEnv *env, jclass cls, jint width, jint height,
                                                    jobject y, jobject u, jbyteArray result) {
    jlong yCapacity, uCapacity;
    const jbyte *yBytes = plane(env, y, &yCapacity);
    const jbyte *uBytes = yBytes == NULL ? NULL : plane(env, u, &uCapacity);
    if (uBytes == NULL) {
        return;
    }
    jlong lumaSize = (jlong) width * height;
    jlong chromaSize = lumaSize / 2;
    jbyte *out = (*env)->GetByteArrayElements(env, result, NULL);
    memcpy(out, yBytes, min(yCapacity, lumaSize));
    /* u holds U,V pairs; NV21 wants V,U pairs. */
    jbyte *vu = out + lumaSize;
    for (jlong i = 0; i + 1 < chromaSize && i < uCapacity; i += 2) {
        vu[i + 1] = uBytes[i];
        if (i + 1 < uCapacity) {
            vu[i] = uBytes[i + 1];
        }
    }
    (*env)->ReleaseByteArrayElements(env, result, out, 0);
}

JNIEXPORT void JNICALL ENTRY(n_1convertPlanes2YV12)(JNIEnv *env, jclass cls, jint width, jint height,
                                                    jobject y, jobject u, jobject v, jbyteArray result) {
    jlong yCapacity, uCapacity, vCapacity;
    const jbyte *yBytes = plane(env, y, &yCapacity);
    const jbyte *uBytes = yBytes == NULL ? NULL : plane(env, u, &uCapacity);
    const jbyte *vBytes = uBytes == NULL ? NULL : plane(env, v, &vCapacity);
    if (vBytes == NULL) {
        return;
    }
    jlong lumaSize = (jlong) width * height;
    jlong quarter = (jlong) (width / 2) * (height / 2);
    jbyte *out = (*env)->GetByteArrayElements(env, result, NULL);
    memcpy(out, yBytes, min(yCapacity, lumaSize));
    memcpy(out + lumaSize, vBytes, min(vCapacity, quarter));
    memcpy(out + lumaSize + quarter, uBytes, min(uCapacity, quarter));
    (*env)->ReleaseByteArrayElements(env, result, out, 0);
}
