/*
 * Fetches a service proxy from ApiManager once, during construction, for the class the subclass
 * names.
 */
package com.dradetix.baseproject.http;

public abstract class ServiceHolder<T> {
    private T service;

    protected abstract Class<T> getServiceClass();

    public ServiceHolder() {
        service = ApiManager.getService(getServiceClass());
    }

    public T getService() {
        return service;
    }
}
