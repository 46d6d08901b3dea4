/*
 * Dispatches clicks from the chat toolbar's buttons: the close button removes this group's
 * recent-contact entry and finishes the hosting chat room activity, and the action button is
 * forwarded to the delegate. The check button and any other view do nothing.
 */
package app.chat.list;

import android.content.Context;
import android.view.View;

import com.obmetra.paradise.chat.ChatRoomActivity;
import com.obmetra.paradise.chat.group.GroupChatActivity;
import com.obmetra.paradise.server.ServerApi;
import panel.ChatToolbarHolder;
import com.obmetra.paradise.chat.group.NoOpClickListener;

import java.util.ArrayList;

public final class LeaveGroupClickListener implements View.OnClickListener {
  public final GroupInputBar owner;
  public final View.OnClickListener delegate;

  /**
   * The delegate is taken as a NoOpClickListener but stored as a plain OnClickListener.
   */
  public LeaveGroupClickListener(GroupInputBar inputBar, NoOpClickListener listener) {
    this.owner = inputBar; this.delegate = listener;
  }

  @Override public final void onClick(View view) {
    GroupInputBar inputBar = this.owner;
    ChatToolbarHolder groupInfo = inputBar.messageAdapter;
    // clicks on the first button are ignored
    if (view != groupInfo.checkRedButton) {
      if (view == groupInfo.closeButton) {
        // The single session found for the group is wrapped in a list because deleteRecentContacts
        // takes a list.
        ArrayList tids = new ArrayList();
        tids.add(ServerApi.getRecentContactManager().findSession(inputBar.groupId));
        ServerApi.getRecentContactManager().deleteRecentContacts(tids);

        Context context = inputBar.context;
        // When the context is not a ChatRoomActivity, the contact is still deleted but the screen
        // stays open.
        if (context instanceof ChatRoomActivity) {
          ((ChatRoomActivity) context).finish();
        }
      } else if (view == groupInfo.actionButton) {
        this.delegate.onClick(view);
      }
    }
  }
}
