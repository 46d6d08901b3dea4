/*
 * Binds a voice entry of a dynamic. onViewClicked, reached through DynamicItemBase, must run first
 * to find the Lottie animation, hint text, record container and audio button. onActionSelected
 * then fills the hint, picks the audio button icon, starts or resets the animation and makes the
 * record container send action 1 to the presenter.
 */
package app.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.obmetra.paradise.R;
import com.obmetra.paradise.contract.dynamic.NewDynamicContract;

import org.jetbrains.annotations.NotNull;

import square2.SquareItem;
import app.live.view.ActionClickListener;

public final class VoiceActionHolder extends DynamicItemBase {
    public LinearLayout recordRoot;
    public LottieAnimationView voiceAnim;
    public TextView hintText;
    public ImageView cleanButton;

    @Override
    public void onViewClicked(View view) {
        voiceAnim = view.findViewById(R.id.ivVoiceAnim);
        hintText = view.findViewById(R.id.textHint);
        recordRoot = view.findViewById(R.id.recordRootView);
        cleanButton = view.findViewById(R.id.cleanAudio);
    }

    @Override
    public void onActionSelected(int actionId, NewDynamicContract.NewDynamicActionPresenter presenter, @NotNull SquareItem item) {
        // The hint is item.getImageUrl() with a double-quote character appended.
        hintText.setText(item.getImageUrl() + "\"");
        // The button appears only for collected items; it shows the open icon when the item is
        // followed or hot, and the plain icon otherwise.
        if (item.isCollected()) {
            if (item.isFollowed() || item.isHot()) {
                cleanButton.setVisibility(View.VISIBLE);
                cleanButton.setImageResource(R.drawable.ic_p_audio_open);
            } else {
                cleanButton.setVisibility(View.VISIBLE);
                cleanButton.setImageResource(R.drawable.ic_p_audio);
            }
        } else {
            cleanButton.setVisibility(View.GONE);
        }
        if (item.isSticky()) {
            // Any running animation is cancelled first, so a reused holder does not keep running a
            // previous item's animation.
            voiceAnim.cancelAnimation();
            voiceAnim.playAnimation();
        } else {
            voiceAnim.cancelAnimation();
            // A non-sticky item rests on the first frame.
            voiceAnim.setProgress(0F);
        }
        // Setting the listener on each bind replaces the one from the item this holder showed
        // before.
        recordRoot.setOnClickListener(new ActionClickListener(1, presenter, item));
    }
}
