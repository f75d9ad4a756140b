/*
 * Stand-in for the game's native library, libnorvanex.so: each callback that AppActivity sends to
 * native code prints one line with its name and argument through Java's System.out.
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *name, const char *arg) {
    char line[80];
    snprintf(line, sizeof line, "%s(%s)", name, arg);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, outField);
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

#define CALLBACK(name) JNIEXPORT void JNICALL Java_org_norvanex_app_AppActivity_##name
#define BOOL(status) ((status) ? "true" : "false")

CALLBACK(jniFinishInitializeCallback)(JNIEnv *env, jobject self, jboolean status) { say(env, "jniFinishInitializeCallback", BOOL(status)); }
CALLBACK(jniInterstitialDismissCallback)(JNIEnv *env, jobject self) { say(env, "jniInterstitialDismissCallback", ""); }
CALLBACK(jniInterstitialFullScreenCallback)(JNIEnv *env, jobject self, jboolean status) { say(env, "jniInterstitialFullScreenCallback", BOOL(status)); }
CALLBACK(jniInterstitialLoadCallback)(JNIEnv *env, jobject self, jboolean status) { say(env, "jniInterstitialLoadCallback", BOOL(status)); }
CALLBACK(jniRewardedDismissCallback)(JNIEnv *env, jobject self) { say(env, "jniRewardedDismissCallback", ""); }
CALLBACK(jniRewardedLoadCallback)(JNIEnv *env, jobject self, jboolean status) { say(env, "jniRewardedLoadCallback", BOOL(status)); }
CALLBACK(jniRewardedVideoFullScreenCallback)(JNIEnv *env, jobject self, jboolean status) { say(env, "jniRewardedVideoFullScreenCallback", BOOL(status)); }

CALLBACK(jniUserDidEarnRewardCallback)(JNIEnv *env, jobject self, jint amount) {
    char arg[16];
    snprintf(arg, sizeof arg, "%d", (int) amount);
    say(env, "jniUserDidEarnRewardCallback", arg);
}
