/*
 * Receives spectator moderation actions (mute, promote, demote, kick and ban) and the replacement
 * of one spectator by another.
 */
package live.spectator;

import com.obmetra.paradise.bean.live.SpectatorModel;

/**
 * 观众操作监听器接口
 */
public interface SpectatorActionListener {
    void onMute(SpectatorModel spectator);
    void onPromote(SpectatorModel spectator);
    void onKick(SpectatorModel spectator);
    void onBan(SpectatorModel spectator);
    void onSpectatorReplaced(SpectatorModel oldSpectator, SpectatorModel newSpectator);
    void onDemote(SpectatorModel spectator);
}
