/*
 * Base RxJava observer that passes each value to onSuccess on the main thread and shows an error's
 * message as a toast. If the context implements DisposableCallback, the subscription is handed to
 * it so the page can dispose of it. A value that arrives after disposal is dropped.
 */
package com.dradetix.android.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dradetix.baseproject.callback.DisposableCallback;
import com.dradetix.baseproject.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 结果在主线程回调，订阅交给页面在销毁时释放
 */
public abstract class ContextObserver<T> implements Observer<T> {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Context context;
    private Disposable disposable;

    public ContextObserver(Context context) {
        this.context = context;
    }

    protected abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (context instanceof DisposableCallback) {
            ((DisposableCallback) context).add(d);
        }
    }

    @Override
    public void onNext(T t) {
        runOnMainThread(() -> {
            // Checked when the posted runnable runs, not when the value arrived, so a page
            // disposed between the post and its execution never sees onSuccess.
            if (!disposable.isDisposed()) {
                onSuccess(t);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        runOnMainThread(() -> ToastUtils.showToast(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }

    private static void runOnMainThread(Runnable runnable) {
        // Runs inline when already on the main thread, otherwise queues the work on the shared
        // main-looper Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
