package presenter;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final NewReleaseDynamicList<?> owner;

    public ResetClickListener(NewReleaseDynamicList<?> dynamicController) {
        this.owner = dynamicController;
    }

    @Override
    public final void onClick(View view) {
        NewReleaseDynamicList<?> owner = this.owner;
        owner.remove();
        // Stops the voice animation first, then sends an item action (its preview) for index 0 to
        // the presenter.
        owner.dynamicPresenter.onItemAction(0);
    }
}
