package com.solrorex.android.app;

import android.opengl.GLSurfaceView;

import com.solrorex.android.jni.BGCoreJNIBridge;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Hands the GL thread's surface and frame calls to the core. The core may be loaded only inside
 * a later frame (see GameRenderer), so the surface set-up and size wait until it is loaded.
 */
public class BGOGLESRenderer implements GLSurfaceView.Renderer {
	private boolean initPending = false;
	private boolean resizePending = false;
	private int width;
	private int height;

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		initPending = true;
		sendPending();
	}

	public void onSurfaceChanged(GL10 gl, int w, int h) {
		width = w;
		height = h;
		resizePending = true;
		sendPending();
	}

	public void onDrawFrame(GL10 gl) {
		sendPending();
		if (BGCoreJNIBridge.inited) {
			BGCoreJNIBridge.OGLESRender();
		}
	}

	private void sendPending() {
		if (BGCoreJNIBridge.inited) {
			if (initPending) {
				initPending = false;
				BGCoreJNIBridge.OGLESInit();
			}
			if (resizePending) {
				resizePending = false;
				BGCoreJNIBridge.OGLESResize(width, height);
			}
		}
	}
}
