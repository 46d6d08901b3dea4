package presenter;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final DynamicController owner;

    public ResetClickListener(DynamicController dynamicController) {
        this.owner = dynamicController;
    }

    @Override
    public final void onClick(View view) {
        DynamicController owner = this.owner;
        owner.getPage().binding.listView.reset();
        // Resets the list view first, then sends an item action for index 0 to the presenter.
        owner.dynamicPresenter.onItemAction(0);
    }
}
