/*
 * Holds one process-wide ThreadPoolExecutor, created on the first getInstance call, which the
 * network wrapper uses as the scheduler for its requests.
 */
package com.netease.nim.uikit.store.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LLThreadPoolTools {
    private int corePoolSize = Runtime.getRuntime().availableProcessors();
    private int maximumPoolSize = corePoolSize * 2;
    private int keepAliveTime = 1;
    private TimeUnit unit = TimeUnit.SECONDS;
    private BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    private ExecutorService executorService;

    private LLThreadPoolTools() {
        this.corePoolSize = Runtime.getRuntime().availableProcessors();
        this.maximumPoolSize = corePoolSize * 2;
        this.keepAliveTime = 1;
        this.unit = TimeUnit.SECONDS;
        this.workQueue = new LinkedBlockingQueue<Runnable>();
        // The core size is the CPU count. For example, 4 cores give 4 core threads and 8 maximum
        // threads, with a one-second idle timeout for the extra threads. Because the queue is
        // unbounded, tasks wait in line once the core threads are busy.
        this.executorService = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue
                , Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());

    }

    public static final LLThreadPoolTools getInstance() {
        return ThreadPoolToolsHolder.INSTANCE;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * Class initialization of this holder builds the instance exactly once, on first access,
     * without explicit locking.
     */
    private static class ThreadPoolToolsHolder {
        private final static LLThreadPoolTools INSTANCE = new LLThreadPoolTools();
    }
}
