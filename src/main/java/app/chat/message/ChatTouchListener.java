/*
 * On every touch event, not only the first press, hides the keyboard and all of the chat room's
 * panels and deselects their toggle buttons. It returns false so the touched view still handles
 * the event.
 */
package app.chat.message;

import android.view.MotionEvent;
import android.view.View;

public final class ChatTouchListener implements View.OnTouchListener {
	
	public final ChatBottomPanel chatRoom;

    public ChatTouchListener(ChatBottomPanel chatRoom) {
        this.chatRoom = chatRoom;
    }
	
    @Override
    public boolean onTouch(View v, MotionEvent event) {
    	chatRoom.hideCookiePanel();
    	chatRoom.hidePanel();
        chatRoom.hideKeyboard();
        chatRoom.hideEmoticonPanel();
        chatRoom.hideMorePanel();
        chatRoom.hidePanel();
        ChatBottomPanel.deselect(chatRoom.emoticonButton);
        ChatBottomPanel.deselect(chatRoom.moreButton);
        ChatBottomPanel.deselect(chatRoom.panelToggleButton);
        
        return false;
    }
    
}
