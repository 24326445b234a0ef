/*
 * Retrofit endpoint that fetches the latest Android version record, wrapped in a BaseResponse
 * envelope, as an RxJava Observable.
 */
package com.dradetix.android.api.service;

import com.dradetix.android.entity.AndroidVersionBean;
import com.dradetix.android.entity.response.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface VersionService {

    /**
     * 获取Android最新版本信息
     */
    @GET("api/version/android.json")
    Observable<BaseResponse<AndroidVersionBean>> getAndroidVersion();
}
