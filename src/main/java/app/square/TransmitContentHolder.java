/*
 * Row holder for the transmit layout, built on DynamicViewHolder plus a TransmitDynamicHolder.
 * Unlike the audio, image and video holders, its presenter is declared with a List<SquareItem>
 * type argument. The helper is attached to the row view in the constructor.
 */
package app.square;

import android.view.View;

import app.dynamic.adapter.TransmitDynamicHolder;
import com.obmetra.paradise.R;
import com.obmetra.paradise.contract.dynamic.NewDynamicContract;
import square2.SquareItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TransmitContentHolder extends DynamicViewHolder {
    public final TransmitDynamicHolder transmitHelper;

    public TransmitContentHolder(@NotNull View view, @NotNull NewDynamicContract.NewDynamicActionPresenter<List<SquareItem>> newDynamicActionPresenter) {
        super(view, newDynamicActionPresenter);
        this.transmitHelper = new TransmitDynamicHolder();
        this.transmitHelper.initViews(view);
    }

    @Override
    public final void onItemEvent(final int i, @NotNull final Object obj, @Nullable final Object obj2) {
        // An event is treated as a rebind, with obj2 passed through unchanged.
        bindData((SquareItem) obj, i, obj2);
    }

    @Override
    public final void bindData(@NotNull SquareItem squareItem, int i, @Nullable Object obj) {
        super.bindData(squareItem, i, obj);
        // The base binding runs first, then the helper binds its part with the same position,
        // presenter and post.
        this.transmitHelper.onActionSelected(i, this.presenter, squareItem);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.new_dynamic_transmit_content_root_view;
    }
}
