/*
 * Routes a click on one image item to the action presenter, tagged with the position fixed when
 * the listener was built. The tapped view is compared with the holder's three bound images in
 * turn: the first image sends an item click, and the second or third sends an item action.
 */
package presenter;

import android.view.View;

import app.dynamic.view.ActionPresenter;

import app.util.compat.Preconditions;

public final class ItemActionClickListener implements View.OnClickListener {
    public final ImageListHolder.ImageListAdapter.ImageItemViewHolder holder;
    public final ActionPresenter actionPresenter;
    /**
     * Sent unchanged on every click, so it reflects the item's place when the listener was made.
     */
    public final int position;

    public ItemActionClickListener(ImageListHolder.ImageListAdapter.ImageItemViewHolder holder, ActionPresenter actionPresenter, int position) {
        this.holder = holder;
        this.actionPresenter = actionPresenter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ImageListHolder.ImageListAdapter.ImageItemViewHolder holder = this.holder;
        ActionPresenter actionPresenter = this.actionPresenter;
        // One listener serves the item's three views: the delete mark is an item click (removal),
        // the picture and its play mark an item action (preview).
        boolean isItemView = Preconditions.areEqual(view, holder.mBinding.firstImage);
        int position = this.position;
        // A view other than the three compared images falls through both branches and sends
        // nothing.
        if (isItemView) {
            actionPresenter.onItemClick(position);
        } else if (Preconditions.areEqual(view, holder.mBinding.secondImage) || Preconditions.areEqual(view, holder.mBinding.thirdImage)) {
            actionPresenter.onItemAction(position);
        }
    }
}
