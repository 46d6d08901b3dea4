/*
 * Receives a list of mentioned user ids and, when code is 0, requests the target's signature once
 * per id, each time with an ImageSendCallback for that id; three ids therefore mean three
 * requests.
 */
package app.chat.message;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

import java.util.List;

import signature.SignatureManager;

public final class MemberListCallback implements SimpleCallback {

	public final ChatBottomPanel chatRoom;

    public MemberListCallback(ChatBottomPanel chatRoom) {
        this.chatRoom = chatRoom;
    }

    @Override
    public void onResult(int smallAmount, Object result, int code) {
        List<String> mentioned = (List<String>)result;
        if (code == 0) {
            for(int i=0; i<mentioned.size(); i++) {
                String uid = mentioned.get(i);
                SignatureManager.Holder.INSTANCE.getSignature(chatRoom.targetUid, new ImageSendCallback(chatRoom, uid));
            }
        }
    }

}
