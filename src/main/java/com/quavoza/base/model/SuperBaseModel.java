/*
 * Base class for data models: subclasses implement refresh and load and register each RxJava
 * subscription with addDisposable, and cancel disposes all registered ones at once.
 */
package com.quavoza.base.model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Model 基类：保存本 Model 发起的请求，页面销毁时一起取消
 */
public abstract class SuperBaseModel {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public abstract void refresh();

    public abstract void load();

    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * 取消所有未完成的请求
     */
    public void cancel() {
        // clear, unlike dispose, leaves the container usable, so addDisposable still works after
        // cancel.
        compositeDisposable.clear();
    }
}
