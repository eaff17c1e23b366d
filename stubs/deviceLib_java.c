/*
 * Stand-in for the headset's native driver libdeviceLib_java.so, which can't be had here: a
 * loopback device answering through DeviceSuit's "callback for cpp" methods. No threads, no state.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <sys/time.h>

#define DS(name) Java_com_taldavio_libdevicesuit_DeviceSuit_##name

static void post(JNIEnv *env, jclass cls, jstring event) {
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "notifyEvent", "(Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, cls, m, event);
}

/* Posts one event, formatted as printf does, through DeviceSuit.notifyEvent. */
static void notify(JNIEnv *env, jclass cls, const char *format, ...) {
    char event[1200];
    va_list args;
    va_start(args, format);
    vsnprintf(event, sizeof event, format, args);
    va_end(args);
    post(env, cls, (*env)->NewStringUTF(env, event));
}

JNIEXPORT void JNICALL DS(write)(JNIEnv *env, jclass cls, jbyteArray buffer) {
    jsize n = (*env)->GetArrayLength(env, buffer);
    jbyteArray copy = (*env)->NewByteArray(env, n);
    jbyte *bytes = (*env)->GetByteArrayElements(env, buffer, NULL);
    (*env)->SetByteArrayRegion(env, copy, 0, n, bytes);
    (*env)->ReleaseByteArrayElements(env, buffer, bytes, JNI_ABORT);
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "onCommandReplay", "([B)V");
    (*env)->CallStaticVoidMethod(env, cls, m, copy);
}

JNIEXPORT jstring JNICALL DS(action)(JNIEnv *env, jclass cls, jstring json) {
    post(env, cls, json);
    return json;
}

JNIEXPORT void JNICALL DS(refreshDeviceRealTimeInfo)(JNIEnv *env, jclass cls, jint type, jobject info) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    jclass infoClass = (*env)->GetObjectClass(env, info);
    (*env)->SetIntField(env, info, (*env)->GetFieldID(env, infoClass, "type", "I"), type);
    (*env)->SetLongField(env, info, (*env)->GetFieldID(env, infoClass, "updateTime", "J"),
                         (jlong) tv.tv_sec * 1000 + tv.tv_usec / 1000);
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "onRealTimeInfo",
                                            "(Lcom/taldavio/libdevicesuit/bean/DeviceRealTimeInfo;)V");
    (*env)->CallStaticVoidMethod(env, cls, m, info);
}

JNIEXPORT void JNICALL DS(haptic_1with_1arg)(JNIEnv *env, jclass cls, jint pos, jfloat frequency,
                                             jfloat amplitude, jfloat duration_ms) {
    notify(env, cls, "{\"haptic_with_arg\":[%d,%g,%g,%g]}", pos, frequency, amplitude, duration_ms);
}

JNIEXPORT void JNICALL DS(haptic_1with_1audio_1file)(JNIEnv *env, jclass cls, jstring path, jint channel) {
    const char *s = (*env)->GetStringUTFChars(env, path, NULL);
    notify(env, cls, "{\"haptic_with_audio_file\":[\"%s\",%d]}", s, channel);
    (*env)->ReleaseStringUTFChars(env, path, s);
}

JNIEXPORT void JNICALL DS(set_1haptic_1audio_1config)(JNIEnv *env, jclass cls, jint bit_depth, jint channels,
                                                      jint samples_per_sec, jint send_interval_ms) {
    notify(env, cls, "{\"set_haptic_audio_config\":[%d,%d,%d,%d]}", bit_depth, channels,
           samples_per_sec, send_interval_ms);
}

JNIEXPORT void JNICALL DS(haptic_1with_1audio_1buffer)(JNIEnv *env, jclass cls, jbyteArray data, jint size,
                                                       jint channel) {
    notify(env, cls, "{\"haptic_with_audio_buffer\":[%d,%d]}", size, channel);
}

JNIEXPORT void JNICALL DS(stop_1haptic)(JNIEnv *env, jclass cls, jint channel) {
    notify(env, cls, "{\"stop_haptic\":[%d]}", channel);
}
