/*
 * Stand-in for the native game engine and renderer, which are not part of this project. Built
 * with -DBGCore it is the core (libBGCore, libBGCoreGL11: BGCoreJNIBridge's natives); built with
 * -DtestGame it is the game (libtestGame, libtestGameGL11: GameLIB's natives). Each native call
 * prints one line, its name and its arguments, through Java's System.out, and does nothing else.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *fmt, ...)
{
	char line[1024];
	va_list ap;
	va_start(ap, fmt);
	vsnprintf(line, sizeof line, fmt, ap);
	va_end(ap);
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, sys,
			(*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out),
			"println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

#ifdef BGCore
#define CORE(name) Java_com_solrorex_android_jni_BGCoreJNIBridge_##name

static int intField(JNIEnv *env, jobject obj, const char *name)
{
	return (*env)->GetIntField(env, obj,
			(*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), name, "I"));
}

/* Copies a String field into buf, "null" where it is unset. */
static const char *stringField(JNIEnv *env, jobject obj, const char *name, char *buf, int size)
{
	jstring s = (*env)->GetObjectField(env, obj, (*env)->GetFieldID(env,
			(*env)->GetObjectClass(env, obj), name, "Ljava/lang/String;"));
	const char *chars = s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
	snprintf(buf, size, "%s", chars);
	if (s)
		(*env)->ReleaseStringUTFChars(env, s, chars);
	return buf;
}

JNIEXPORT void JNICALL CORE(init)(JNIEnv *env, jclass cls, jobject info)
{
	char version[64], writable[256], app[256], bundle[128];
	say(env, "init model=%d version=%s writablePath=%s appPath=%s appBundle=%s "
			"width=%d height=%d orientation=%d sdk_int=%d",
			intField(env, info, "model"),
			stringField(env, info, "version", version, sizeof version),
			stringField(env, info, "writablePath", writable, sizeof writable),
			stringField(env, info, "appPath", app, sizeof app),
			stringField(env, info, "appBundle", bundle, sizeof bundle),
			intField(env, info, "width"), intField(env, info, "height"),
			intField(env, info, "orientation"), intField(env, info, "sdk_int"));
}

JNIEXPORT void JNICALL CORE(getInfo)(JNIEnv *env, jclass cls) { say(env, "getInfo"); }
JNIEXPORT void JNICALL CORE(OGLESInit)(JNIEnv *env, jclass cls) { say(env, "OGLESInit"); }
JNIEXPORT void JNICALL CORE(OGLESResize)(JNIEnv *env, jclass cls, jint width, jint height)
{
	say(env, "OGLESResize %d %d", width, height);
}
JNIEXPORT void JNICALL CORE(OGLESRenderGLLoadingScreen)(JNIEnv *env, jclass cls)
{
	say(env, "OGLESRenderGLLoadingScreen");
}
JNIEXPORT void JNICALL CORE(OGLESRender)(JNIEnv *env, jclass cls) { say(env, "OGLESRender"); }
JNIEXPORT void JNICALL CORE(OGLESDestroy)(JNIEnv *env, jclass cls) { say(env, "OGLESDestroy"); }
JNIEXPORT void JNICALL CORE(destroy)(JNIEnv *env, jclass cls) { say(env, "destroy"); }
JNIEXPORT void JNICALL CORE(pause)(JNIEnv *env, jclass cls) { say(env, "pause"); }
JNIEXPORT void JNICALL CORE(resume)(JNIEnv *env, jclass cls) { say(env, "resume"); }
JNIEXPORT void JNICALL CORE(keyPressed)(JNIEnv *env, jclass cls, jint key)
{
	say(env, "keyPressed %d", key);
}
JNIEXPORT void JNICALL CORE(keyReleased)(JNIEnv *env, jclass cls, jint key)
{
	say(env, "keyReleased %d", key);
}
JNIEXPORT void JNICALL CORE(pointerPressed)(JNIEnv *env, jclass cls, jint x, jint y, jint id)
{
	say(env, "pointerPressed %d %d %d", x, y, id);
}
JNIEXPORT void JNICALL CORE(pointerMoved)(JNIEnv *env, jclass cls, jint x, jint y,
		jint prevX, jint prevY, jint id)
{
	say(env, "pointerMoved %d %d %d %d %d", x, y, prevX, prevY, id);
}
JNIEXPORT void JNICALL CORE(pointerReleased)(JNIEnv *env, jclass cls, jint x, jint y, jint id)
{
	say(env, "pointerReleased %d %d %d", x, y, id);
}
#endif

#ifdef testGame
#define GAME(name) Java_com_solrorex_android_game_GameLIB_##name

JNIEXPORT void JNICALL GAME(init)(JNIEnv *env, jclass cls) { say(env, "init"); }
JNIEXPORT void JNICALL GAME(setText)(JNIEnv *env, jclass cls, jstring str)
{
	const char *chars = (*env)->GetStringUTFChars(env, str, NULL);
	say(env, "setText %s", chars);
	(*env)->ReleaseStringUTFChars(env, str, chars);
}
#endif
