/*
 * Lazily creates one fixed pool sized to the processor count but never below 2 threads; for
 * example, 8 cores give 8 threads and 1 core gives 2.
 */
package threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool for background work.
 */
public final class ThreadPools {
    private static ExecutorService pool;

    /**
     * synchronized so that two first callers cannot each create a pool.
     */
    public static synchronized ExecutorService getInstance() {
        if (pool == null) {
            pool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
        }
        return pool;
    }
}
