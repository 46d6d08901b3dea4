/*
 * Sends an item click for index 0 to the owner's presenter, whichever view it is attached to.
 */
package presenter;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
  public final NewReleaseDynamicList<?> owner;

  public TabClickListener(NewReleaseDynamicList<?> dynamicController) {
    this.owner = dynamicController;
  }

  @Override
  public final void onClick(View view) {
    NewReleaseDynamicList<?> owner = this.owner;
    owner.dynamicPresenter.onItemClick(0);
  }
}
