/*
 * Opens the user home screen for the tapped row, building a UserInfo from that row's user id, an
 * empty string and false.
 */
package app.adapter;

import android.view.View;

import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;

/** OnClickListener implementation. */
public final class OpenProfileClickListener implements View.OnClickListener {

  /** Creates a new OpenProfileClickListener instance. */
  @java.lang.SuppressWarnings("all")
  public OpenProfileClickListener(final FollowListAdapter adapter, final int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public final FollowListAdapter adapter;
  /**
   * position indexes adapter.relations as the list stands at the moment of the tap.
   */
  public final int position;

  @Override
  public void onClick(View v) {

    UserHomeActivity.IntentLauncher.start(adapter.context, new UserInfo(adapter.relations.get(position).getUser_id(), "", false));
  }
}
