/*
 * Implements a GSYVideoGLView callback interface and adds no members of its own.
 */
package video;

import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;

public final class GLViewCallback implements GSYVideoGLView.b_2 {
}
