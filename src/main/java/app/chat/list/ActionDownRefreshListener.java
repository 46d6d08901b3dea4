/*
 * Collapses every input-bar panel (emoticon, more, cookie, gift) and clears the selected state of
 * their toggle buttons as soon as a touch starts on the watched view.
 */
package app.chat.list;

import android.view.MotionEvent;
import android.view.View;

public final class ActionDownRefreshListener implements View.OnTouchListener {
  public final GroupInputBar owner;

  public ActionDownRefreshListener(GroupInputBar inputBar) {
    this.owner = inputBar;
  }

  @Override public final boolean onTouch(View view, MotionEvent event) {
    GroupInputBar inputBar = this.owner;
    // Only the initial press acts; move and up events pass through without touching the panels.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      inputBar.hideEmoticonPicker();
      inputBar.hideMoreLayout();
      inputBar.hideCookieLayout();
      inputBar.hideGiftLayout();
      GroupInputBar.unselect(inputBar.emoticonButton);
      GroupInputBar.unselect(inputBar.moreButton);
      GroupInputBar.unselect(inputBar.giftPanelButton);
    }
    // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
    return false;
  }
}
