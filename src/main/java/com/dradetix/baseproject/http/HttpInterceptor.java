/*
 * Hooks around an OkHttp interceptor chain: onRequest returns the request to send, possibly
 * replaced, and onResponse returns the response to hand on, receiving the body as a string that
 * may be null. NO_OP passes both through unchanged, and only onResponse may throw IOException.
 */
package com.dradetix.baseproject.http;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface HttpInterceptor {
    HttpInterceptor NO_OP = new HttpInterceptor() {
        @NonNull
        @Override
        public Request onRequest(@NonNull Interceptor.Chain chain, @NonNull Request request) {
            return request;
        }

        @NonNull
        @Override
        public Response onResponse(@Nullable String body, @NonNull Interceptor.Chain chain, @NonNull Response response) {
            return response;
        }
    };

    @NonNull
    Request onRequest(@NonNull Interceptor.Chain chain, @NonNull Request request);

    @NonNull
    Response onResponse(@Nullable String body, @NonNull Interceptor.Chain chain, @NonNull Response response) throws IOException;
}
