/*
 * Holds one app-wide ThreadPoolExecutor, created on the first getInstance call because the JVM
 * initializes the holder class only then. As a result, concurrent first calls still build only one
 * instance.
 */
package mega.sdbean.com.assembleinningsim.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolTools {
    private int corePoolSize;// 核心池的大小
    private int maximumPoolSize;// 线程池最大线程数
    private int keepAliveTime;
    private TimeUnit unit;
    private BlockingQueue<Runnable> workQueue;
    private ExecutorService  executorService;

/**
* 单例持有类，静态内部类方式延迟创建实例
*/
    private static class ThreadPoolToolsHolder{
        private final static ThreadPoolTools INSTANCE = new ThreadPoolTools();
    }

    private ThreadPoolTools(){
        corePoolSize = Runtime.getRuntime().availableProcessors();//获取处理器数量
        maximumPoolSize = corePoolSize*2;//根据处理器数量设置线程池最大线程数
        keepAliveTime = 1;
        unit = TimeUnit.SECONDS;
        // With this unbounded queue, tasks beyond the core threads wait in line instead of
        // starting extra threads, so on 4 processors at most 4 run at once despite the maximum of
        // 8.
        workQueue = new LinkedBlockingQueue<Runnable>();
        executorService = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
                unit, workQueue, Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.AbortPolicy());
    }

/**
* 获取单例
*/
    public final static ThreadPoolTools getInstance(){
        return ThreadPoolToolsHolder.INSTANCE;
    }

/**
* 获取线程池
*/
    public ExecutorService getExecutorService(){
        return executorService;
    };

}
