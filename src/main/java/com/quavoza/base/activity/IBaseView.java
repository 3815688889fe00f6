/*
 * MvcActivity implements these three state switches with its LoadService.
 */
package com.quavoza.base.activity;

/**
 * 页面的加载状态：内容、加载中、失败
 */
public interface IBaseView {

    void showContent();

    void showLoading();

    void showFailure(String message);
}
