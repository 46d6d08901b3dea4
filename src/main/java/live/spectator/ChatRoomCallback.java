/*
 * Callback for a chat room's load start and end, spectators joining or leaving, and refresh; T is
 * unused.
 */
package live.spectator;

import com.obmetra.paradise.bean.live.SpectatorModel;

/**
 * 聊天室回调接口
 */
public interface ChatRoomCallback<T> {
    void onLoadStart();
    void onLoadEnd();
    void onSpectatorJoin(SpectatorModel spectator);
    void onSpectatorLeave(SpectatorModel spectator);
    void onRefresh();
}
