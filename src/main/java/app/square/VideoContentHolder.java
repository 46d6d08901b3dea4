/*
 * Row holder for video posts. Its helper is the ImageContentHolder from app.dynamic.adapter, not
 * this package's class of that name, so the type is written in full. The constructor attaches the
 * helper to the row view. Each bind runs the base binding, then lets the helper bind with the same
 * position, presenter and post.
 */
package app.square;

import android.view.View;

import com.obmetra.paradise.R;
import com.obmetra.paradise.contract.dynamic.NewDynamicContract;
import square2.SquareItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoContentHolder extends DynamicViewHolder {
    public final app.dynamic.adapter.ImageContentHolder videoHelper;

    public VideoContentHolder(@NotNull View view, @NotNull NewDynamicContract.NewDynamicActionPresenter newDynamicActionPresenter) {
        super(view, newDynamicActionPresenter);
        this.videoHelper = new app.dynamic.adapter.ImageContentHolder();
        this.videoHelper.initViews(view);
    }

    @Override
    public final void onItemEvent(final int i, @NotNull final Object obj, @Nullable final Object obj2) {
        // The post arrives as obj and must be a SquareItem.
        bindData((SquareItem) obj, i, obj2);
    }

    @Override
    public final void bindData(@NotNull SquareItem squareItem, int i, @Nullable Object obj) {
        super.bindData(squareItem, i, obj);
        this.videoHelper.onActionSelected(i, this.presenter, squareItem);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.new_dynamic_video_content_view;
    }
}
