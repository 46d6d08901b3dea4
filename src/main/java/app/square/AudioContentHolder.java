/*
 * Row holder for square posts with audio, built on DynamicViewHolder plus a VoiceActionHolder for
 * the audio widgets. The constructor creates the helper and calls initViews on the row view, so
 * the helper is ready before the first bind. bindData runs the base binding first, then calls the
 * helper's onActionSelected with the same position, presenter and post.
 */
package app.square;

import android.view.View;

import app.dynamic.adapter.VoiceActionHolder;
import com.obmetra.paradise.R;
import com.obmetra.paradise.contract.dynamic.NewDynamicContract;
import square2.SquareItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioContentHolder extends DynamicViewHolder {
    public final VoiceActionHolder audioHelper;

    public AudioContentHolder(@NotNull View view, @NotNull NewDynamicContract.NewDynamicActionPresenter newDynamicActionPresenter) {
        super(view, newDynamicActionPresenter);
        this.audioHelper = new VoiceActionHolder();
        this.audioHelper.initViews(view);
    }

    @Override
    public final void onItemEvent(final int i, @NotNull final Object obj, @Nullable final Object obj2) {
        bindData((SquareItem) obj, i, obj2);
    }

    @Override
    public final void bindData(@NotNull SquareItem squareItem, int i, @Nullable Object obj) {
        super.bindData(squareItem, i, obj);
        this.audioHelper.onActionSelected(i, this.presenter, squareItem);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.square_audio_wrap_layout;
    }
}
