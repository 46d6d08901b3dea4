package presenter;

import android.view.View;

import app.dynamic.view.ActionPresenter;

import app.util.compat.Preconditions;

public final class ItemActionClickListener implements View.OnClickListener {
    public final CancelClickListener2.MenuAdapter.MenuHolder holder;
    public final ActionPresenter actionPresenter;
    public final int position;

    public ItemActionClickListener(CancelClickListener2.MenuAdapter.MenuHolder holder, ActionPresenter actionPresenter, int position) {
        this.holder = holder;
        this.actionPresenter = actionPresenter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CancelClickListener2.MenuAdapter.MenuHolder holder = this.holder;
        ActionPresenter actionPresenter = this.actionPresenter;
        // One listener serves several views; the view that was clicked decides whether this is an
        // item click or an item action.
        boolean isItemView = Preconditions.equal(view, holder.getBinding().itemLayout);
        int position = this.position;
        if (isItemView) {
            actionPresenter.onItemClick(position);
        } else if (Preconditions.equal(view, holder.getBinding().actionIcon) || Preconditions.equal(view, holder.getBinding().actionText)) {
            actionPresenter.onItemAction(position);
        }
    }
}
