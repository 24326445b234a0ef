package com.dradetix.baseproject.callback;

import com.dradetix.baseproject.base.BaseComponent;

/**
 * <p>描述：option接口<br>
 * 一些功能的开关设置, 默认均为开启<br>
 */
public interface Options<T extends BaseComponent> {

    /**
     * Switch enabled by default; implementers override this to turn it off.
     */
    default boolean isEnabled() {
        return true;
    }

    /**
     * Auto refresh is on by default; override and return false to disable it.
     */
    default boolean isAutoRefresh() {
        return true;
    }
}
