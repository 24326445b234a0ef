/*
 * Implements the base project's HttpInterceptor hooks as pass-throughs: the chain's current
 * request goes out, and the response comes back unchanged.
 */
package com.dradetix.android.app.http;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dradetix.baseproject.http.HttpInterceptor;
import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Api的拦截器
 */

public class ApiInterceptor implements HttpInterceptor {

    private int counter = 0;

    private Context context;

    private Gson gson;

    public ApiInterceptor(Context context) {
        this.context = context;
        gson = new Gson();
    }

    /**
     * 发起请求前的处理，这里直接沿用chain中的原始请求
     */
    @NonNull
    @Override
    public Request onRequest(@NonNull Interceptor.Chain chain, @NonNull Request request) {
        // The request parameter is not used; the method returns the chain's own current request
        // instead.
        return chain.request();
    }

    /**
     * 请求返回后的处理，这里原样返回response
     */
    @NonNull
    @Override
    public Response onResponse(@Nullable String bodyString, @NonNull Interceptor.Chain chain, @NonNull Response response) {
        return response;
    }

}
