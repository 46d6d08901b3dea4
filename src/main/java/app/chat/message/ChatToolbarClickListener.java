/*
 * Handles clicks on the chat toolbar's three buttons. The check button runs a CheckRedCallback
 * task, the close button removes this conversation from the recent contacts and closes the chat
 * screen, and the action button is forwarded to the delegate given at construction. Clicks on any
 * other view do nothing.
 */
package app.chat.message;

import android.content.Context;
import android.view.View;

import panel.ChatToolbarHolder;

import com.obmetra.paradise.chat.ChatRoomActivity;
import com.obmetra.paradise.server.ServerApi;

import java.util.ArrayList;

public final class ChatToolbarClickListener implements View.OnClickListener {
	
	public final ChatBottomPanel chatRoom;

    public final View.OnClickListener delegate;

    public ChatToolbarClickListener(final ChatBottomPanel chatRoom, final View.OnClickListener dMainChatClickHandle) {
        this.chatRoom = chatRoom;
        this.delegate = dMainChatClickHandle;
    }

    @Override
    public void onClick(final View view) {
        final ChatToolbarHolder checkRedPanel = chatRoom.checkRedPanel;
        if (view == checkRedPanel.checkRedButton) {
            ServerApi.runTask(new CheckRedCallback(chatRoom));
        } else if (view == checkRedPanel.closeButton) {
        	ArrayList list = new ArrayList<>();
        	// The session for the target uid is looked up and deleted as a one-element list.
        	list.add(ServerApi.getRecentContactManager().findSession(chatRoom.targetUid));
            ServerApi.getRecentContactManager().deleteRecentContacts(list);
            final Context context = chatRoom.context;
            // The screen is closed only when the panel's context is a ChatRoomActivity; otherwise
            // the contact is removed but the screen stays open.
            if (context instanceof ChatRoomActivity) {
                ((ChatRoomActivity)context).finish();
            }
            
        } else if (view == checkRedPanel.actionButton) {
            this.delegate.onClick(view);
        }
    }
    
}
