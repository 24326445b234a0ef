/*
 * Response whose payload is a ListEntity of T, adding nothing beyond BaseResponse.
 */
package com.dradetix.android.entity.response;

public class BaseListResponse<T> extends BaseResponse<ListEntity<T>> {

}
