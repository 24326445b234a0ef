/*
 * Holder whose public items field carries a list of entries of type T.
 */
package com.dradetix.android.entity.response;

import java.util.List;

/**
 * 列表数据
 */
public class ListEntity<T> {

    public List<T> items;
}
