/*
 * A transparent-format SurfaceView that sizes itself to the current video's aspect ratio, read
 * from the JCMediaManager singleton. When that manager's isScale flag is set, the height comes
 * from the value last passed to parents() instead of the video height. onMeasure then fits the
 * chosen width and height into the parent's MeasureSpec, keeping their ratio where the spec
 * allows.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class ResizeSurfaceView extends SurfaceView {

    /**
     * Zero until parents() is called; a zero height makes onMeasure fall back to the default
     * sizes.
     */
    private int mHeight;

    public ResizeSurfaceView(Context context) {
        super(context);
        SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);

    }

    public ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
    }

    public ResizeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;

        // Width always comes from the video; only the height source depends on isScale.
        if (JCMediaManager.intance().isScale) {
            width = JCMediaManager.intance().currentVideoWidth;
            height = mHeight;
        } else {
            width = JCMediaManager.intance().currentVideoWidth;
            height = JCMediaManager.intance().currentVideoHeight;
        }


        int widthMode, widthSize;
        int heightMode, heightSize;

        // These defaults are kept when either dimension is not positive, which also avoids
        // dividing by zero below.
        int w = getDefaultSize(width, widthMeasureSpec);
        int h = getDefaultSize(height, heightMeasureSpec);

        if (width > 0 && height > 0) {

            widthMode = MeasureSpec.getMode(widthMeasureSpec);
            widthSize = MeasureSpec.getSize(widthMeasureSpec);

            heightMode = MeasureSpec.getMode(heightMeasureSpec);
            heightSize = MeasureSpec.getSize(heightMeasureSpec);

            // Both sides fixed: one side shrinks to keep the ratio, e.g. a 1080x1080 spec with a
            // 1920x1080 video compares 2073600 with 1166400 and sets h = 1166400 / 1920 = 607.
            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                w = widthSize;
                h = heightSize;
                int widthAfterDivideByHeight = width * h;
                int heightAfterMultiplyByWidth = w * height;

                if (widthAfterDivideByHeight < heightAfterMultiplyByWidth) {
                    w = widthAfterDivideByHeight / height;
                } else if (widthAfterDivideByHeight > heightAfterMultiplyByWidth) {
                    h = heightAfterMultiplyByWidth / width;
                }
            } else if (widthMode == MeasureSpec.EXACTLY) {
                // Width fixed: height follows the ratio, capped by an AT_MOST limit.
                w = widthSize;
                h = w * height / width;
                if (heightMode == MeasureSpec.AT_MOST && h > heightSize) {
                    h = heightSize;
                }
            } else if (heightMode == MeasureSpec.EXACTLY) {
                // Height fixed: width follows the ratio, capped by an AT_MOST limit.
                h = heightSize;
                w = h * width / height;
                if (widthMode == MeasureSpec.AT_MOST && w > widthSize) {
                    w = widthSize;
                }
            } else {
                // Neither side fixed: start from the video size, then shrink to fit the height
                // limit and then the width limit, recomputing the other side each time.
                w = width;
                h = height;

                if (heightMode == MeasureSpec.AT_MOST && h > heightSize) {
                    w = heightSize * width / height;
                    h = heightSize;
                }

                if (widthMode == MeasureSpec.AT_MOST && w > widthSize) {
                    w = widthSize;
                    h = w * height / width;
                }
            }
        }
        setMeasuredDimension(w, h);
    }

    /**
     * Only stores the height; it is used on the next measure pass while isScale is set.
     */
    public void parents(int li) {
        mHeight = li;

    }


}
