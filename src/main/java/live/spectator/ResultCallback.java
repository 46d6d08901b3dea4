/*
 * Delivers an untyped result together with whether it came from loading more.
 */
package live.spectator;

/**
 * 结果回调接口
 */
public interface ResultCallback<T> {
    void onResult(Object result, boolean isLoadMore);
}
