/*
 * Supplies a SpectatorModel on request through a single getter.
 */
package live.spectator;

import com.obmetra.paradise.bean.live.SpectatorModel;

/**
 * 直播聊天模型提供者
 */
public interface LiveChatModelProvider {
    SpectatorModel getLiveChatModel();
}
