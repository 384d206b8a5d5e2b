package com.galmetra.service.util;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AsyncResultHandler;
import unnamed.AsyncTaskRunnable;
import unnamed.AsyncThreadFactory;

/**
 * Description: 异步调用类
 */
public class ServiceAsync {

    private static Handler handler = new AsyncResultHandler();

    /*
     * Creates new threads as they are needed, and reuses existing
     * threads when possible.
     */
    private static final ExecutorService executor =
            Executors.newCachedThreadPool(new AsyncThreadFactory());

    public static Handler getHandler() {
        return handler;
    }

    /**
     * Define an asynchronous Task Interface
     */
    public interface Task {
        Object loadData();

        void updateView(Object res);
    }

    /**
     * Execute a runnable
     */
    public static void execute(Runnable r) {

        if (r == null)
            return;

        executor.execute(r);
    }

    /**
     * Asynchronous Executed runnable
     */
    public static void async(Runnable r) {
        if (r == null)
            return;
        executor.execute(r);
    }

    /**
     * Execute a task in async way.
     */
    public static void async(Task task) {

        if (task == null)
            return;

        execute(new AsyncTaskRunnable(task));
    }
}
