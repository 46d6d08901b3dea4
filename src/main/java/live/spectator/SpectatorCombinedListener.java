package live.spectator;

/**
 * 观众监听器组合接口
 */
public interface SpectatorCombinedListener extends SpectatorEventListener {
}
