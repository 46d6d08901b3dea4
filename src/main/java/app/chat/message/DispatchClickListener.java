/*
 * Click handler whose behaviour depends on tabIndex. A value of 0 switches the chat room's gift
 * recycler to a new backpack adapter and loads backpack gifts into it. Any other value posts the
 * user information model as JSON to the server, and an UpdateInfoCallback handles the reply.
 */
package app.chat.message;

import android.view.View;

import com.google.gson.Gson;
import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.chat.gift_module.GiftService;
import com.obmetra.paradise.ui.activity.UpdateInfoCallback;
import com.obmetra.paradise.ui.activity.UserInformationActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import app.gift.BackpackAdapter;

import com.obmetra.paradise.app.InsetsMarginListener;

import compat.activity.ListenerOwner;

import java.util.HashMap;

public final class DispatchClickListener implements View.OnClickListener {
	
	/**
	 * 0. ChatBottomPanel
	 * other. UserInformationActivity
	 */
	public final int tabIndex;
	
	public final ListenerOwner owner;

	public DispatchClickListener(ListenerOwner owner, int tabIndex) {
		this.tabIndex = tabIndex;
		this.owner = owner;
	}
	
	@Override
    public void onClick(final View view) {
		switch(tabIndex) {
			case 0:	{//ChatBottomPanel
				ChatBottomPanel chatRoom = (ChatBottomPanel)owner;
				// A fresh adapter is built on each click and replaces whatever the recycler
				// showed, such as the cookie adapter that TabSwitchListener sets.
				chatRoom.giftAdapter = new BackpackAdapter(chatRoom.context);
	            // The observer is registered before loadBackpackGifts is called, so it is already
	            // in place when loaded gifts are reported.
	            GiftService.getInstance().observeGiftSend(chatRoom.backpackObserver, true);
	            chatRoom.giftAdapter.listener = new GiftItemClickListener(chatRoom);
	            chatRoom.cookieRecycler.setAdapter(chatRoom.giftAdapter);
	            GiftService.getInstance().loadBackpackGifts();
	            chatRoom.backpackPaperTab.setSelected(true);
	            chatRoom.giftPaperTab.setSelected(false);
			}
			break;
			default: {//UserInformationActivity
				UserInformationActivity activity = (UserInformationActivity)owner;
				HashMap params = new HashMap();
		        Gson gson = new Gson();
		        String json = gson.toJson(activity.userInfoModel);
		        EDLog.i(json);
		        // The whole model travels as one JSON string under the content key, not as
		        // separate form fields.
		        params.put("content", json);
		        InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/Circle/updateUserOtherInfo", OkHttpUtils.post(), params)
		           .execute(new UpdateInfoCallback(activity));
			}
			break;
		}
		
	}
	
}
