/*
 * Shows queued gift events in two banner slots, so up to two can animate at once. showNext picks
 * the second slot if it is free, else the first. showOn then polls the queue, marks the slot busy,
 * fills avatar, nickname and gift name, requests the gift icon and starts the slot's slide-in and
 * fade-out animation. Each slot's end listener frees it and calls showNext, so the queue drains
 * through whichever slot frees first.
 */
package app.livegift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.server.ServerApi;

import java.util.LinkedList;

import image.ImageLoadHelper;
import util.ActivityUtils;

/**礼物提示管理
 */
public final class CookieBannerManager {
    public final LinkedList<LiveChatModel> queue = new LinkedList<>();
    public final ViewGroup first, second;
    public final AnimatorSet firstAnim, secondAnim;
    public final Context context;
    /**
     * A slot is busy from showOn until its own animation ends.
     */
    public boolean firstFree = true, secondFree = true;
    /**
     * These point into the slot filled most recently; GiftIconCallback copies iconView when
     * created, so it targets that slot.
     */
    public ImageView headView, iconView;
    public TextView nicknameView, numView;

    public CookieBannerManager(Context context, RelativeLayout view1, RelativeLayout view2) {
        this.context = context;
        // first is bound to view2 and second to view1; since showNext tries second first, view1 is
        // used whenever both are free.
        first = view2;
        second = view1;
        firstAnim = createAnimator(view2);
        secondAnim = createAnimator(view1);
    }

    public final AnimatorSet createAnimator(RelativeLayout view) {
        Animator inAnim = ObjectAnimator.ofFloat(view, "translationX", -300, 0).setDuration(500);
        inAnim.setInterpolator(new OvershootInterpolator());
        Animator outAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0).setDuration(500);
        outAnim.setStartDelay(1000);
        AnimatorSet animator = new AnimatorSet();
        animator.setTarget(view);
        animator.playSequentially(inAnim, outAnim);
        animator.addListener(new CookieAnimListener(this, view));
        return animator;
    }

    public final void showNext() {
        if (!firstFree && !secondFree) {
            return;
        }
        // Example: first busy and second free goes to second; second busy and first free goes to
        // first.
        if (secondFree) {
            showOn(second, secondAnim);
        } else {
            showOn(first, firstAnim);
        }
    }

    public final void showOn(ViewGroup view, AnimatorSet anim) {
        LiveChatModel model = queue.poll();
        // With an empty queue the slot stays free and nothing is shown.
        if (model == null) {
            return;
        }
        if (view == first) {
            firstFree = false;
        } else if (view == second) {
            secondFree = false;
        }
        headView = view.findViewById(R.id.iv_send_cookie_head);
        nicknameView = view.findViewById(R.id.tv_send_cookie_nickname);
        numView = view.findViewById(R.id.tv_send_cookie_num);
        iconView = view.findViewById(R.id.iv_send_cookie_icon);
        TextView progressText = view.findViewById(R.id.tv_send_cookie_prize);
        // The cast requires the context to be an Activity, or it throws ClassCastException.
        Activity activity = (Activity) context;
        if (!ActivityUtils.isDestroyed(activity)) {
            ImageLoadHelper.displayAvatar(context, headView,
                    model.getData().getAvatar(), "!160");
        }
        nicknameView.setText(StringUtils.nullToEmpty(model.getData().getNickname()));
        numView.setText("送出" + StringUtils.nullToEmpty(model.getData().getPresentName()));
        if (!ActivityUtils.isDestroyed(activity)) {
            // The icon arrives later through GiftIconCallback; the animation below starts without
            // waiting for it.
            ServerApi.fetchResources(new GiftIconCallback(this, model));
        }
        view.setAlpha(1);
        view.setVisibility(View.VISIBLE);
        anim.start();
    }
}
