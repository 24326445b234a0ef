package com.dradetix.baseproject.callback;

import com.dradetix.baseproject.base.BaseComponent;

/**
 * <p>描述：option接口<br>
 * 一些功能的开关设置, 默认均为开启<br>
 */
public interface Options<T extends BaseComponent> {

    /**
     * Load-more is on by default; override and return false to disable it.
     */
    default boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Refresh is on by default; override and return false to disable it.
     */
    default boolean isRefreshEnabled() {
        return true;
    }
}
