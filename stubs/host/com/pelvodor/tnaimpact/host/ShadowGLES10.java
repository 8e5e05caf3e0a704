// Stand-in for the GPU: under Robolectric there is none, so GLES10.glGetString answers the GL
// ES version string that a run sets here.
package com.pelvodor.tnaimpact.host;

import android.opengl.GLES10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES10.class)
public class ShadowGLES10 {
	public static String version = "OpenGL ES-CM 1.1";

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES10.GL_VERSION ? version : null;
	}
}
