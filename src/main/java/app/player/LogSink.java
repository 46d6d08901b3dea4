/*
 * Sink for player log lines, plain or tagged, that can be flushed and closed.
 */
package app.player;

public interface LogSink {
    
    void logInfo(Object... args);
    
    void logTagged(String tag, Object... args);
    
    void flush();
    
    void close();
}
