package com.quavoza.base.model;

/**
 * 所有 Model 回调接口的父接口
 */
public interface IBaseModelListener {
}
