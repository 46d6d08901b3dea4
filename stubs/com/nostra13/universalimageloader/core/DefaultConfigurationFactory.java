// Stand-in for Universal-Image-Loader's DefaultConfigurationFactory: the task executor.
package com.nostra13.universalimageloader.core;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class DefaultConfigurationFactory {
    private static final AtomicInteger poolNumber = new AtomicInteger(1);

    /** A pool of threadPoolSize threads at threadPriority, taking queued tasks FIFO or LIFO. */
    public static Executor createExecutor(int threadPoolSize, int threadPriority, QueueProcessingType type) {
        BlockingQueue<Runnable> queue = type == QueueProcessingType.LIFO
                ? new LifoQueue() : new LinkedBlockingQueue<Runnable>();
        String prefix = "uil-pool-" + poolNumber.getAndIncrement() + "-thread-";
        AtomicInteger threadNumber = new AtomicInteger(1);
        ThreadFactory factory = r -> {
            Thread t = new Thread(r, prefix + threadNumber.getAndIncrement());
            // Daemon here; the library makes its pool threads non-daemon.
            t.setDaemon(true);
            // Clamped here; the library passes threadPriority unclamped, so setPriority throws
            // outside 1 to 10.
            t.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, threadPriority)));
            return t;
        };
        return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, queue, factory);
    }

    /** Deque that hands out the newest task first. */
    static final class LifoQueue extends LinkedBlockingDeque<Runnable> {
        @Override
        public boolean offer(Runnable e) {
            return offerFirst(e);
        }

        @Override
        public Runnable remove() {
            return removeFirst();
        }
    }
}
