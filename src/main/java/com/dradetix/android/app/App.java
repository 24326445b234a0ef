/*
 * Application setup that registers activity tracking and stores preferences and the app context in
 * their singletons. It then builds the one Retrofit client handed to ApiManager. Every HTTP call
 * passes through a single OkHttp interceptor, which lets ApiInterceptor rewrite the outgoing
 * request and then inspect the response text before the response is returned.
 */
package com.dradetix.android.app;

import android.app.Application;

import com.dradetix.android.R;
import com.dradetix.android.app.http.ApiInterceptor;
import com.dradetix.baseproject.base.AppManager;
import com.dradetix.baseproject.http.ApiManager;
import com.dradetix.baseproject.lifecycle.ActivityTracker;
import com.dradetix.baseproject.util.PreferencesHelper;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        PreferencesHelper.getInstance().init(this);
        AppManager.getInstance().setContext(this);
        ApiInterceptor interceptor = new ApiInterceptor(this);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Response response = chain.proceed(interceptor.onRequest(chain, chain.request()));
                    ResponseBody body = response.body();
                    // peekBody copies up to Long.MAX_VALUE bytes without consuming the body, so
                    // the converter can still read the returned response; text is null when there
                    // is no body.
                    String text = body == null ? null : response.peekBody(Long.MAX_VALUE).string();
                    return interceptor.onResponse(text, chain, response);
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build();
        ApiManager.init(this, retrofit);
    }
}
