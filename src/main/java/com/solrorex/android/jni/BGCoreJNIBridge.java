/*
 * Loads the core native library and forwards lifecycle, rendering and input calls to it. init
 * picks the GL 1.1 variant when the GL version string contains 1.1, records that in glVersion for
 * GameLIB.start, and passes BGActivity.info to the native init. The input wrappers drop events
 * until inited is true, so keys or touches that arrive before a successful load never reach native
 * code.
 */
package com.solrorex.android.jni;

import android.opengl.GLES10;

import com.solrorex.android.app.BGActivity;
import com.solrorex.android.app.BGAndroidInfo;

public class BGCoreJNIBridge {

	public static boolean inited = false;
	private static final int BGJNICoreVersionMajor = 0;
	private static final int BGJNICoreVersionMinor = 1;
	private static final int BGJNICoreVersionRevision = 1;
	public static int glVersion = 10;
	
	static {
		// Runs once, when the class is first used.
		BGActivity.DBGPRINTLN("\tExample Studio Android JNI Core Library");
		BGActivity.DBGPRINTLN("\tCopyright Example Studio 2010");
		BGActivity.DBGPRINTLN("\tv. 0.1.1");
		BGActivity.DBGPRINTLN("\n\tProprietary Technology, not for external use\n");
		inited = false;
	}
	
	public static void init() {
	
		if ( !inited ) {
			BGActivity.DBGPRINTLN("Load BGCore Native Library...");
			
			// glGetString needs a current GL context on the calling thread, so init must run on a
			// thread that holds one.
			String glVersionString = GLES10.glGetString(GLES10.GL_VERSION);
			BGActivity.DBGPRINTLN("glVersion = " + glVersionString);

			String libPath = System.getenv("LD_LIBRARY_PATH");
			BGActivity.DBGPRINTLN("libPath = " + libPath);
			
			String libName = "BGCore";
			if ( glVersionString.contains("1.1") ) {
				glVersion = 11;
				libName = "BGCoreGL11";
			}
			
			// On failure inited stays false, so a later init call tries the load again.
			if ( BGActivity.loadLib( libName ) ) {
				BGActivity.DBGPRINTLN("\t->BGCore Loaded successfully.");
				init( BGActivity.info );
				inited = true;
			}
			else {
				BGActivity.DBGPRINTLN("Failed to load BGCore");
			}
		}
	}
	
	
	public static native void getInfo();
	public static native void init( BGAndroidInfo info );
	
	public static native void OGLESInit();
	public static native void OGLESResize( int width, int height );
	public static native void OGLESRenderGLLoadingScreen();
	public static native void OGLESRender();
	public static native void OGLESDestroy();

	
	public static native void destroy();
	public static native void pause();
	public static native void resume();
	
	/**
	 * Each wrapper checks inited, so no native method is called before the library is loaded.
	 */
	public static void key_pressed( int key ) {
		if ( inited ) {
			keyPressed(key);
		}
	}
	public static native void keyPressed( int key  );
	public static void key_released( int key ) {
		if ( inited ) {
			keyReleased(key);
		}
	}
	public static native void keyReleased( int key  );
	
	public static void pointer_pressed(  int x, int y, int id ) {
		if ( inited ) {
			pointerPressed(x,y,id);
		}
	}
	public static native void pointerPressed(  int x, int y, int id );
	public static void pointer_moved( int x, int y, int prevX, int prevY, int id ) {
		if ( inited ) {
			pointerMoved(x,y,prevX,prevY,id);
		}
	}
	public static native void pointerMoved( int x, int y, int prevX, int prevY, int id );
	public static void pointer_released( int x, int y, int id ) {
		if ( inited ) {
			pointerReleased(x,y,id);
		}
	}
	public static native void pointerReleased( int x, int y, int id );



}
