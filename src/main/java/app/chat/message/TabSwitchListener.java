/*
 * Click handler that selects the gift tab, deselects the backpack tab, and puts the cookie adapter
 * back on the shared recycler, notifying it to redraw.
 */
package app.chat.message;

import android.view.View;

public final class TabSwitchListener implements View.OnClickListener {
	
	public final ChatBottomPanel chatRoom;

    public TabSwitchListener(ChatBottomPanel chatRoom) {
        this.chatRoom = chatRoom;
    }

    @Override
    public void onClick(View v) {
        chatRoom.giftPaperTab.setSelected(true);
        chatRoom.backpackPaperTab.setSelected(false);
        chatRoom.cookieRecycler.setAdapter(chatRoom.cookieAdapter);
        chatRoom.cookieAdapter.notifyDataSetChanged();
    }

}
