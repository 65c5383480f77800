/*
 * Stand-in for the game's native library, libvesuvio, which holds the engine and Lua: each call of
 * a Lua function id is only logged through android.util.Log under "libvesuvio", with its string
 * arguments, as "lua <id> [arg, ...]".
 */
#include <jni.h>
#include <stdio.h>

static void logLuaCall(JNIEnv *env, jint functionId, jobject args) {
	char text[1024];
	if (args == NULL) {
		snprintf(text, sizeof text, "lua %d", (int) functionId);
	} else {
		jclass object = (*env)->FindClass(env, "java/lang/Object");
		jstring list = (*env)->CallObjectMethod(env, args,
				(*env)->GetMethodID(env, object, "toString", "()Ljava/lang/String;"));
		const char *chars = (*env)->GetStringUTFChars(env, list, NULL);
		snprintf(text, sizeof text, "lua %d %s", (int) functionId, chars);
		(*env)->ReleaseStringUTFChars(env, list, chars);
	}
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i",
			"(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "libvesuvio"),
			(*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_synodor_util_LuaJavaBridge_callLuaFunction(
		JNIEnv *env, jclass clazz, jint functionId) {
	logLuaCall(env, functionId, NULL);
}

JNIEXPORT void JNICALL Java_com_synodor_util_LuaJavaBridge_callLuaFunctionWithStringArgs(
		JNIEnv *env, jclass clazz, jint functionId, jobject args) {
	logLuaCall(env, functionId, args);
}
