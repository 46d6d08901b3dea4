/*
 * Maps one SpectatorModel to another; type parameters T and X go unused.
 */
package live.spectator;

import com.obmetra.paradise.bean.live.SpectatorModel;

/**
 * 观众数据转换器
 */
public interface SpectatorModelTransformer<T, X> {
    SpectatorModel transform(SpectatorModel spectator);
}
