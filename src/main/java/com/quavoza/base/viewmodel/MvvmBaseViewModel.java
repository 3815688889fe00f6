/*
 * Base view model that holds its page weakly so the page can be collected, and on detach drops
 * that link and cancels the model's work.
 */
package com.quavoza.base.viewmodel;

import com.quavoza.base.activity.IBaseView;
import com.quavoza.base.model.SuperBaseModel;

import java.lang.ref.WeakReference;

/**
 * ViewModel 基类：弱引用持有页面，页面销毁后 getPageView() 返回 null
 */
public class MvvmBaseViewModel<V extends IBaseView, M extends SuperBaseModel> {

    private WeakReference<V> pageView;

    /**
     * Filled in by subclasses; detachUi calls cancel on it only when it is set.
     */
    protected M model;

    public void attachUi(V view) {
        pageView = new WeakReference<>(view);
    }

    public V getPageView() {
        return pageView == null ? null : pageView.get();
    }

    /**
     * 页面销毁：断开页面并取消 model 中未完成的请求
     */
    public void detachUi() {
        if (pageView != null) {
            pageView.clear();
            pageView = null;
        }
        if (model != null) {
            model.cancel();
        }
    }
}
