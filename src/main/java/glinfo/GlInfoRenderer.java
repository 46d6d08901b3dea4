/*
 * Reads OpenGL driver strings when the GL surface is created. It stores the renderer name in
 * SystemInfo.glRenderer and logs the renderer, vendor, version and extension list. The resize and
 * per-frame callbacks are left empty, so this renderer never draws anything.
 */
package glinfo;

import android.opengl.GLSurfaceView;

import com.jalnonix.utils.view_util.EDLog;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import device.SystemInfo;

public final class GlInfoRenderer implements GLSurfaceView.Renderer {

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // glGetString only works while a GL context is current on the GL thread, which is the case
        // during onSurfaceCreated.
        SystemInfo.glRenderer = gl.glGetString(GL10.GL_RENDERER);
        EDLog.i("SystemInfo ------------- GL_RENDERER = " + gl.glGetString(GL10.GL_RENDERER));
        EDLog.i("SystemInfo ------------ GL_VENDOR = " + gl.glGetString(GL10.GL_VENDOR));
        EDLog.i("SystemInfo ----------- GL_VERSION = " + gl.glGetString(GL10.GL_VERSION));
        EDLog.i("SystemInfo ------------------- GL_EXTENSIONS = " + gl.glGetString(GL10.GL_EXTENSIONS));
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
    }
}
