/*
 * Contract for an owner that says whether immersive bars apply and sets them up.
 */
package com.quavoza.kingkongcar.utils.fragment;

public interface SimpleImmersionOwner {

    /**
     * 是否可以实现沉浸式
     */
    boolean immersionBarEnabled();

    /**
     * 初始化沉浸式
     */
    void initImmersionBar();

}
