/*
 * Hands out dynamic proxies for Retrofit service interfaces that forward each call to a real
 * Retrofit-built instance, created on first use and kept in a shared cache keyed by the
 * interface's canonical name. init must store the Retrofit before any proxied method runs, since a
 * cache miss calls retrofit.create. Methods returning Observable or Single are wrapped in defer,
 * so neither the cache lookup nor the real call happens until subscription; any other method is
 * forwarded at once on the calling thread.
 */
package com.dradetix.baseproject.http;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dradetix.baseproject.http.cache.Cache;
import com.dradetix.baseproject.http.cache.LruCache;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import retrofit2.Retrofit;

/**
 * Static state shared by every proxy; init sets the application and Retrofit, and the cache is
 * created lazily by getCachedService.
 */
public class ApiManager {
    static Application application;
    static Retrofit retrofit;

    //缓存所有service实例
    static Cache<String, Object> serviceCache;


    public synchronized static <T> T getService(@NonNull final Class<T> service) {
        return createProxy(service);
    }

    public static void init(Application app, Retrofit r) {
        application = app;
        retrofit = r;
    }

    /**
     * Looks the method up by name and parameter types on the runtime class of the real instance,
     * so the interface Method seen by the proxy maps to the implementation's public method.
     */
    private static <T> Method findMethod(T service, Method method) throws NoSuchMethodException {
        return service.getClass().getMethod(method.getName(), method.getParameterTypes());
    }

    private static <T> T createProxy(final Class<T> service) {
        return (T) Proxy.newProxyInstance(
                service.getClassLoader(),
                new Class<?>[]{service},
                new InvocationHandler() {
                    private SingleSource singleCall(Class service, Method method, Object[] args) throws Exception {
                        final Object cachedService = getCachedService(service);

                        return (Single) findMethod(cachedService, method).invoke(cachedService, args);
                    }

                    private ObservableSource observableCall(Class service, Method method, Object[] args) throws Exception {
                        final Object cachedService = getCachedService(service);
                        return (Observable) findMethod(cachedService, method).invoke(cachedService, args);
                    }

                    // Return types are compared exactly, so only methods declared to return
                    // Observable or Single themselves are deferred; any other type, including
                    // other reactive types, takes the direct path below.
                    @Override
                    public Object invoke(Object proxy, Method method, @Nullable Object[] args) throws Throwable {
                        // Observable 和 Single 通过 defer 延迟到被订阅时才调用真正的 Service 方法
                        if (method.getReturnType() == Observable.class) {
                            return Observable
                                    .defer(() -> observableCall(service, method, args));
                        } else if (method.getReturnType() == Single.class) {
                            return Single
                                    .defer(() -> singleCall(service, method, args));
                        }
                        // Non-reactive methods reach the real service immediately, creating and
                        // caching it on the first call.
                        final T cachedService = getCachedService(service);
                        return findMethod(cachedService, method).invoke(cachedService, args);
                    }
                });
    }

    /**
     * The first call builds the cache with 200 as its size argument; on a miss, retrofit builds
     * the service and it is stored, so later calls for the same interface reuse that instance
     * while it stays cached.
     */
    private static <T> T getCachedService(Class<T> apiService) {
        if (serviceCache == null)
            serviceCache = new LruCache<>(200);
        T cachedService = (T) serviceCache.get(apiService.getCanonicalName());
        if (cachedService == null) {
            cachedService = retrofit.create(apiService);
            serviceCache.put(apiService.getCanonicalName(), cachedService);
        }

        return cachedService;
    }
}
