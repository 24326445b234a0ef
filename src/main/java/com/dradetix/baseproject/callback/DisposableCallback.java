package com.dradetix.baseproject.callback;

import io.reactivex.disposables.Disposable;

/**
 * 管理 Disposable 的接口
 */

public interface DisposableCallback {
    /**
     * 添加 Disposable 引用
     */
    void add(Disposable disposable);
}
