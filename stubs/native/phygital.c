/*
 * Stand-in for the native recognizer "phygital", a recognition engine with its own server, which
 * can't be had here. It recognizes nothing and makes up no result: setPhygitalCallback keeps the
 * callback, and every other entry, once a callback is kept, reports its own name and arguments
 * through the callback's onNativeLog (Log.INFO, tag "phygital").
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define LOG_INFO 4
#define ENTRY(name) Java_fun_calrania_android_phygital_core_jni_PhygitalJNI_##name

static jobject callback;

static void report(JNIEnv *env, const char *format, ...) {
    if (callback == NULL) {
        return;
    }
    char line[1024];
    va_list args;
    va_start(args, format);
    vsnprintf(line, sizeof line, format, args);
    va_end(args);
    jclass type = (*env)->GetObjectClass(env, callback);
    jmethodID onNativeLog = (*env)->GetMethodID(env, type, "onNativeLog", "(ILjava/lang/String;Ljava/lang/String;)V");
    jstring tag = (*env)->NewStringUTF(env, "phygital");
    jstring message = (*env)->NewStringUTF(env, line);
    (*env)->CallVoidMethod(env, callback, onNativeLog, LOG_INFO, tag, message);
    (*env)->DeleteLocalRef(env, message);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, type);
}

/* Copies a Java string into buffer; null gives "null". */
static const char *text(JNIEnv *env, jstring value, char *buffer, size_t size) {
    if (value == NULL) {
        return "null";
    }
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    snprintf(buffer, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return buffer;
}

static const char *flag(jboolean value) {
    return value ? "true" : "false";
}

JNIEXPORT void JNICALL ENTRY(setPhygitalCallback)(JNIEnv *env, jclass cls, jobject phygitalCallback) {
    if (callback != NULL) {
        (*env)->DeleteGlobalRef(env, callback);
    }
    callback = phygitalCallback == NULL ? NULL : (*env)->NewGlobalRef(env, phygitalCallback);
}

JNIEXPORT void JNICALL ENTRY(init)(JNIEnv *env, jclass cls, jstring appId, jstring appKey, jstring deviceId,
                                   jstring userId, jstring serverUrl, jstring sdkVersion, jstring language,
                                   jstring cacheDir) {
    char b[8][128];
    report(env, "init(%s, %s, %s, %s, %s, %s, %s, %s)", text(env, appId, b[0], 128), text(env, appKey, b[1], 128),
           text(env, deviceId, b[2], 128), text(env, userId, b[3], 128), text(env, serverUrl, b[4], 128),
           text(env, sdkVersion, b[5], 128), text(env, language, b[6], 128), text(env, cacheDir, b[7], 128));
}

JNIEXPORT void JNICALL ENTRY(setBookInfo)(JNIEnv *env, jclass cls, jstring bookId, jstring pageId) {
    char b[2][256];
    report(env, "setBookInfo(%s, %s)", text(env, bookId, b[0], 256), text(env, pageId, b[1], 256));
}

JNIEXPORT void JNICALL ENTRY(setBookLibraryId)(JNIEnv *env, jclass cls, jstring libraryId) {
    char b[256];
    report(env, "setBookLibraryId(%s)", text(env, libraryId, b, sizeof b));
}

JNIEXPORT void JNICALL ENTRY(setTempImgPath)(JNIEnv *env, jclass cls, jstring imagePath) {
    char b[512];
    report(env, "setTempImgPath(%s)", text(env, imagePath, b, sizeof b));
}

JNIEXPORT void JNICALL ENTRY(setWeakNetEnabled)(JNIEnv *env, jclass cls, jboolean enabled) {
    report(env, "setWeakNetEnabled(%s)", flag(enabled));
}

JNIEXPORT void JNICALL ENTRY(setFinalGradeEnabled)(JNIEnv *env, jclass cls, jboolean enabled) {
    report(env, "setFinalGradeEnabled(%s)", flag(enabled));
}

JNIEXPORT void JNICALL ENTRY(setRecognizeMode)(JNIEnv *env, jclass cls, jint recognizeMode) {
    report(env, "setRecognizeMode(%d)", (int) recognizeMode);
}

JNIEXPORT void JNICALL ENTRY(inputImage)(JNIEnv *env, jclass cls, jlong matIntAddress) {
    report(env, "inputImage(%lld)", (long long) matIntAddress);
}

JNIEXPORT void JNICALL ENTRY(reset)(JNIEnv *env, jclass cls) {
    report(env, "reset()");
}

JNIEXPORT void JNICALL ENTRY(setReflectorInstallCheckEnabled)(JNIEnv *env, jclass cls, jboolean enabled) {
    report(env, "setReflectorInstallCheckEnabled(%s)", flag(enabled));
}

JNIEXPORT void JNICALL ENTRY(setOfflineFsmEnabled)(JNIEnv *env, jclass cls, jboolean enabled) {
    report(env, "setOfflineFsmEnabled(%s)", flag(enabled));
}

JNIEXPORT void JNICALL ENTRY(setForceRecognizeBookCoverEnabled)(JNIEnv *env, jclass cls, jboolean enabled) {
    report(env, "setForceRecognizeBookCoverEnabled(%s)", flag(enabled));
}
