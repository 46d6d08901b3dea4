/*
 * One click listener class shared by two owners and picked by index: 0 forwards the click to a
 * ChatBottomPanel, and any other index closes a WebViewActivity.
 */
package app.chat.message;

import android.view.View;

import com.obmetra.paradise.ui.activity.WebViewActivity;

import compat.activity.ListenerOwner;

public final class WebBackClickListener implements View.OnClickListener {

	/**
	 * 0. ChatBottomPanel
	 * other. WebViewActivity
	 */
	public final int index;
	
	/**
	 * Typed as ListenerOwner and cast only at click time, so an owner that does not match index
	 * fails only when clicked.
	 */
	public final ListenerOwner owner;
	
	public WebBackClickListener(ListenerOwner owner, int index) {
		this.index = index;
        this.owner = owner;
	}
	
	@Override
    public void onClick(final View view) {
		// Index 0 forwards to the panel's own onClick, and any other index finishes a
		// WebViewActivity. owner must match index.
		switch(index) {
			case 0: {
				ChatBottomPanel chatRoom = (ChatBottomPanel)owner;
		        // Passes the clicked view through to the panel unchanged.
		        chatRoom.onClick(view);
			}
			break;
			default: {
				WebViewActivity activity = (WebViewActivity)owner;
	            activity.finish();
			}
			break;
		}
	}
}
