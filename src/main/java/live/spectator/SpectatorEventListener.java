/*
 * Single-method listener told when a spectator is added.
 */
package live.spectator;

import com.obmetra.paradise.bean.live.SpectatorModel;

/**
 * 观众事件监听器
 */
public interface SpectatorEventListener {
    void onSpectatorAdded(SpectatorModel spectator);
}
