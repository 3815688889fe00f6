/*
 * Serializable holder of a cached value with its update time stored alongside.
 */
package com.quavoza.base.model;

import java.io.Serializable;

/**
 * 本地缓存的数据
 */
public class BaseCachedData<T> implements Serializable {
    public long updateTimeInMills;
    public T data;
}
