package presenter;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
  public final DynamicController owner;

  public TabClickListener(DynamicController dynamicController) {
    this.owner = dynamicController;
  }

  @Override
  public final void onClick(View view) {
    DynamicController owner = this.owner;
    // Any tab click is sent to the presenter as a click on item 0.
    owner.dynamicPresenter.onItemClick(0);
  }
}
