package chatpanel;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * The chat screen that sends what its input panel builds.
 */
public interface ChatMessageSender {
    /**
     * Signs and sends one message and shows it in the list.
     */
    void sendMessage2(IMMessage message);

    /**
     * Uploads the red-packet files (paths) and sends the message once they are up.
     */
    void sendRedPacketMessage(IMMessage message, List<String> paths);
}
