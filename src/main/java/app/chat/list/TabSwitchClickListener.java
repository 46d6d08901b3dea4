/*
 * Selects the gift tab, deselects the backpack tab and points the cookie list back at the cookie
 * adapter, refreshing it so the list redraws from that adapter's current data.
 */
package app.chat.list;

import android.view.View;

public final class TabSwitchClickListener implements View.OnClickListener {
  public final GroupInputBar owner;

  public TabSwitchClickListener(GroupInputBar inputBar) {
    this.owner = inputBar;
  }

  @Override public final void onClick(View view) {
    GroupInputBar inputBar = this.owner;
    inputBar.giftTab.setSelected(true);
    inputBar.backpackTab.setSelected(false);
    inputBar.cookieList.setAdapter(inputBar.cookieAdapter);
    inputBar.cookieAdapter.notifyDataSetChanged();
  }
}
