/*
 * Callbacks a player fires as its state changes: preparation, playback, seeking, buffering,
 * errors, completion, reset and release.
 */
package app.player;

/**
 * 播放监听接口 回调当前播放的播放器生命状态
 */
public interface PlayerListener {
    
    void onStart();
    
    void onPause();
    
    void onStop();
    
    void onBuffering();
    
    void onSeek(int currentDuration, int targetDuration);
    
    void onRelease();
    
    void onReset();
    
    void onCompletion();
    
    void onError(int errorCode, int extra);
    
    void onPrepared();
}
