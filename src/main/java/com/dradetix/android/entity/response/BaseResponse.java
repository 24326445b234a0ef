/*
 * Holder for the server's outer response envelope; of its fields, only data is exposed.
 */
package com.dradetix.android.entity.response;

/**
 * 服务器返回的数据外层
 */
public class BaseResponse<T> {

    private String code;
    private String message;
    private T data;

    public T getData() {
        return data;
    }
}
