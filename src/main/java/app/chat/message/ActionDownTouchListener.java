/*
 * Touch listener that closes the chat room's emoticon, more, cookie and general panels and
 * deselects their three toggle buttons whenever a press begins.
 */
package app.chat.message;

import android.view.MotionEvent;
import android.view.View;

/*
 * ACTION DOWN TOUCH LISTENER
 */
public final class ActionDownTouchListener implements View.OnTouchListener {
	
	public final ChatBottomPanel chatRoom;

    public ActionDownTouchListener(ChatBottomPanel chatRoom) {
        this.chatRoom = chatRoom;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // Only the initial press acts; move and up events pass straight through.
        if( arg1.getAction() == MotionEvent.ACTION_DOWN) {
            chatRoom.hideEmoticonPanel();
            chatRoom.hideMorePanel();
            chatRoom.hideCookiePanel();
            chatRoom.hidePanel();
            ChatBottomPanel.deselect(chatRoom.emoticonButton);
            ChatBottomPanel.deselect(chatRoom.moreButton);
            ChatBottomPanel.deselect(chatRoom.panelToggleButton);
        }
        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // handling.
        return false;
    }
    
}
