/*
 * On every touch event, not just the initial press, hides the keyboard and all input-bar panels
 * and unselects their toggle buttons.
 */
package app.chat.list;

import android.view.MotionEvent;
import android.view.View;

public final class TouchRefreshListener implements View.OnTouchListener {
  public final GroupInputBar owner;

  public TouchRefreshListener(GroupInputBar inputBar) {
    this.owner = inputBar;
  }

  @Override public final boolean onTouch(View view, MotionEvent event) {
    GroupInputBar inputBar = this.owner;
    inputBar.hideCookieLayout();
    inputBar.hideGiftLayout();
    inputBar.hideKeyboard();
    inputBar.hideEmoticonPicker();
    inputBar.hideMoreLayout();
    inputBar.hideGiftLayout();
    GroupInputBar.unselect(inputBar.emoticonButton);
    GroupInputBar.unselect(inputBar.moreButton);
    GroupInputBar.unselect(inputBar.giftPanelButton);
    // The event is left unconsumed, so the touched view still receives it.
    return false;
  }
}
