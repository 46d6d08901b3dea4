/*
 * Callback contract for a sent message and for a message that mentions a list of user ids.
 */
package app.chat.message;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface ChatMessageListener {

    public void onMessageSent(IMMessage imMessage);
    public void onMentioned(IMMessage imMessage, List<String> uidList);

}
