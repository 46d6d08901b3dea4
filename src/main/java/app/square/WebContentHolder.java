/*
 * Row holder for posts shown with the web content layout. Like VideoContentHolder, it names the
 * app.dynamic.adapter helper in full because this class shares its simple name. The helper is
 * attached to the row view in the constructor, before any bind.
 */
package app.square;

import android.view.View;

import com.obmetra.paradise.R;
import com.obmetra.paradise.contract.dynamic.NewDynamicContract;
import square2.SquareItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebContentHolder extends DynamicViewHolder {
    public final app.dynamic.adapter.WebContentHolder webHelper;

    public WebContentHolder(@NotNull View view, @NotNull NewDynamicContract.NewDynamicActionPresenter<List<SquareItem>> newDynamicActionPresenter) {
        super(view, newDynamicActionPresenter);
        this.webHelper = new app.dynamic.adapter.WebContentHolder();
        this.webHelper.initViews(view);
    }

    @Override
    public final void onItemEvent(final int i, @NotNull final Object obj, @Nullable final Object obj2) {
        // obj must be a SquareItem; the event is handled as a full rebind.
        bindData((SquareItem) obj, i, obj2);
    }

    @Override
    public final void bindData(@NotNull SquareItem squareItem, int i, @Nullable Object obj) {
        super.bindData(squareItem, i, obj);
        // Runs after the base binding, with the same position, presenter and post.
        this.webHelper.onActionSelected(i, this.presenter, squareItem);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.new_dynamic_web_content_view;
    }
}
