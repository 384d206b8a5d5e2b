/*
 * Creates and caches one dynamic proxy per service interface, with every call on it routed to a
 * single InvocationHandler. getServiceInstance keys a FutureTask by the interface's name and runs
 * it on a cached thread pool. The callable it runs is given this factory and the interface class,
 * while createInstance builds the JDK proxy. Callers block until creation finishes, and concurrent
 * callers for the same interface share one task.
 */
package com.galmetra.service.util;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import unnamed.CreateInstanceCallable;

/**
 * Description: 服务工厂，服务客户端主要入口，通过Factory获得服务接口对应的实例
 */
public class ServiceFactory {

    /**
     * 实例映射
     */
    private ConcurrentMap<String, FutureTask<Object>> instances;

    /**
     * 服务处理Handler
     */
    private InvocationHandler handler;

    private ExecutorService executor;

    /**
     * Leaves the handler null, so setServiceHandler must run before the first instance is created.
     */
    public ServiceFactory() {
        init();
    }

    public ServiceFactory(InvocationHandler handler) {
        this.handler = handler;
        init();
    }

    /**
     * Calling init again discards every cached proxy and replaces the pool without shutting the
     * old one down.
     */
    public void init() {
        instances = new ConcurrentHashMap<String, FutureTask<Object>>();
        executor = Executors.newCachedThreadPool();
    }

    /**
     * 获得服务接口对应的实例，如果不存在，则创建新的实例
     *
     * @param interfaceClass
     * @return
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T getServiceInstance(Class<T> interfaceClass) {

        if (interfaceClass == null)
            return null;

        FutureTask<Object> future = instances.get(interfaceClass.getName());

        if (future == null) {
            // 提交实例创建任务
            future = new FutureTask(new CreateInstanceCallable(this, interfaceClass));

            // putIfAbsent lets exactly one racing caller submit creation; the others adopt the
            // task that won and wait on it.
            FutureTask<Object> existing = instances.putIfAbsent(interfaceClass.getName(), future);
            if (existing == null) {
                executor.submit(future);
            } else {
                future = existing;
            }
        }

        // future.get blocks the calling thread until the proxy is built.
        try {
            // 任务的阻塞等待
            return (T) future.get();
        } catch (InterruptedException e) {
            Log.e(ServiceFactory.class.getName(), "QA:create instance for "
                    + interfaceClass.getName() + "failed,interrupted!" + e.getMessage());

        } catch (ExecutionException e) {
            Log.e(ServiceFactory.class.getName(), "QA:create instance for "
                    + interfaceClass.getName() + "failed,execution exception!" + e.getMessage());
        }

        // A failed task stays in the map, so later calls for the same interface hit the same
        // failure and also return null.
        return null;
    }

    public Object createInstance(Class<?> interfaceClass) {

        // Only interfaces can be proxied; a class or null yields null. The proxy keeps the handler
        // it was given here, so a later setServiceHandler does not affect proxies already cached.
        if (interfaceClass != null && interfaceClass.isInterface()) {
            Object result =
                    Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                            new Class[]{interfaceClass}, handler);
            return result;
        }

        return null;
    }

    public InvocationHandler getServiceHandler() {
        return handler;
    }

    /**
     * Takes effect only for interfaces whose instance has not been created yet.
     */
    public void setServiceHandler(InvocationHandler handler) {
        this.handler = handler;
    }

}
