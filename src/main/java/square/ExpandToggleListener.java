/*
 * Expands or collapses a post's text when its more label is tapped. Each click flips expanded and
 * switches the label between its two texts. It then starts a 350 ms animation on the label, and
 * the animation's callback sets the text view's height from the flag on each frame.
 */
package square;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

import androidx.recyclerview.widget.RecyclerView;

import app.square.SquareBaseHolder;

/**
 * holder must be a SquareBaseHolder, because each click casts it to one.
 */
public final class ExpandToggleListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    /**
     * Starts false, which matches the two-line height the adapter sets on bind; the height
     * callback reads it.
     */
    public boolean expanded;

    public ExpandToggleListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Animation animation;
        // XOR with true flips the flag, so the first click on a new listener expands the text.
        expanded = expanded ^ true;
        ((SquareBaseHolder) holder).contentText.clearAnimation();
        int height = ((SquareBaseHolder) holder).contentText.getHeight();
        if (expanded) {
            int lineHeight = ((SquareBaseHolder) holder).contentText.getLineHeight();
            int mLineCount = ((SquareBaseHolder) holder).contentText.getLineCount();
            animation = new RotateAnimation(0.0f, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(350);
            animation.setFillAfter(true);
            ((SquareBaseHolder) holder).moreText.startAnimation(animation);
            ((SquareBaseHolder) holder).moreText.setText("收起");
        } else {
            int lineHeight = ((SquareBaseHolder) holder).contentText.getLineHeight();
            animation = new RotateAnimation(0.0f, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(350);
            animation.setFillAfter(true);
            ((SquareBaseHolder) holder).moreText.startAnimation(animation);
            ((SquareBaseHolder) holder).moreText.setText("更多");
        }
        // Each frame sets the end height instead of an interpolated one: at 40 px per line, a
        // 5-line text becomes 200 px when expanded and 80 px when collapsed.
        animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (!expanded) {
                    ((SquareBaseHolder) holder).contentText.setHeight(((SquareBaseHolder) holder).contentText.getLineHeight() * 2);
                } else {
                    ((SquareBaseHolder) holder).contentText.setHeight(((SquareBaseHolder) holder).contentText.getLineHeight()
                            * ((SquareBaseHolder) holder).contentText.getLineCount());
                }
            }
        };
        animation.setDuration(350);
        ((SquareBaseHolder) holder).moreText.startAnimation(animation);
    }
}
