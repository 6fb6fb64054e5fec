package com.welvato.diy.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared background executor.
 */
public class ExecutorsUtils {

    private static ExecutorService singleExecutorService;

    /**
     * One single-thread executor for the whole app, so its tasks run one after another.
     */
    public static synchronized ExecutorService getSingleExcutorService() {
        if (singleExecutorService == null || singleExecutorService.isShutdown()) {
            singleExecutorService = Executors.newSingleThreadExecutor();
        }
        return singleExecutorService;
    }
}
