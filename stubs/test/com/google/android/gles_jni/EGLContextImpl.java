// Test stand-in for the device's EGL context: there is no GL driver on the JVM, so it holds no GL.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
