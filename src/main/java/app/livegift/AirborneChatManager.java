/*
 * Plays queued chat messages one at a time on a single view. Callers add to queue and call
 * showNext. When ready, showNext takes the head, sets its text, makes the view opaque and visible,
 * clears ready and starts the animation. The animation's end listener sets ready again and calls
 * showNext, so the queue drains one message per cycle until it is empty.
 */
package app.livegift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.live.LiveChatModel;

import java.util.LinkedList;

/**空中飞聊文本包厢
 */
public final class AirborneChatManager {
    public final LinkedList<LiveChatModel> queue = new LinkedList<>();
    public final ViewGroup view;
    public final AnimatorSet animator;
    /**
     * True while no message is animating; showNext does nothing while it is false.
     */
    public boolean ready = true;

    public AirborneChatManager(LinearLayout view) {
        this.view = view;
        // One cycle: slide in from -300 to 0 over 500 ms, wait 1000 ms, then fade out over 500 ms,
        // 2000 ms per message in all.
        Animator inAnim = ObjectAnimator.ofFloat(view, "translationX", -300, 0).setDuration(500);
        inAnim.setInterpolator(new OvershootInterpolator());
        Animator outAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0).setDuration(500);
        outAnim.setStartDelay(1000);
        animator = new AnimatorSet();
        animator.setTarget(view);
        animator.playSequentially(inAnim, outAnim);
        animator.addListener(new AirborneAnimListener(this, view));
    }

    public final void showNext() {
        if (!ready) {
            return;
        }
        if (ready) {
            LiveChatModel event = queue.poll();
            // An empty queue leaves ready true, so the next showNext call starts at once.
            if (event == null) {
                return;
            }
            ready = false;
            TextView text = view.findViewById(R.id.airborneText);
            text.setText(event.getData().getSendText());
            // Alpha must be reset because the previous cycle ended at alpha 0.
            view.setAlpha(1);
            view.setVisibility(View.VISIBLE);
            animator.start();
        }
    }
}
