/*
 * Click handler whose behaviour is fixed by index at construction. Index 0 treats the owner as a
 * ChatBottomPanel and sends a say-hi count chosen by which cookie view was clicked. Any other
 * index treats the owner as a NewBasicActivity and performs back navigation.
 */
package app.chat.message;

import android.view.View;

import panel.ChatPageHelper;

import com.obmetra.paradise.ui.activity.base.NewBasicActivity;

import compat.activity.ListenerOwner;

public final class BackClickListener implements View.OnClickListener {

	/**
	 * 0. GiftCountViews
	 * other. NewBasicActivity
	 */
	public final int index;
	
	public final ListenerOwner owner;
	
	public BackClickListener(ListenerOwner owner, int index) {
		this.index = index;
        this.owner = owner;
	}
	
	@Override
    public void onClick(final View view) {
		switch(index) {
			case 0: {//GiftCountViews
				// The cast throws ClassCastException if index 0 was paired with an owner that is
				// not a ChatBottomPanel.
				ChatBottomPanel chatRoom = (ChatBottomPanel)owner;
		        ChatPageHelper pageHelper = chatRoom.pageHelper;
		        // Views are compared by identity, and a view matching none of the five sends
		        // nothing.
		        if(view == pageHelper.cookie1View) {
		        	chatRoom.sendSayHiCount(1);
		        } else if(view == pageHelper.cookie9View) {
		        	chatRoom.sendSayHiCount(9);
		        } else if(view == pageHelper.cookie29View) {
		        	chatRoom.sendSayHiCount(29);
		        } else if(view == pageHelper.cookie59View) {
		        	chatRoom.sendSayHiCount(59);
		        } else if(view == pageHelper.cookie99View) {
		        	chatRoom.sendSayHiCount(99);
		        }
			}
			break;
			default: {//NewBasicActivity
				NewBasicActivity activity = (NewBasicActivity)owner;
		        activity.onBackPressed();
			}
			break;
		}
	}
}
