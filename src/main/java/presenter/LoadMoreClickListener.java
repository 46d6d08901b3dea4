/*
 * Turns a click into a load-more request on the holder's controller, which is fetched from the
 * holder at each click.
 */
package presenter;

import android.view.View;

public final class LoadMoreClickListener implements View.OnClickListener {
  public final ControllerHolder owner;

  public LoadMoreClickListener(ControllerHolder controllerHolder) {
    owner = controllerHolder;
  }

  @Override
  public final void onClick(View view) {
    ControllerHolder owner = this.owner;
    owner.getController().loadMore();
  }
}
