package com.quavoza.base;

/**
 * 应用常量（实现它的类共用这里的常量）
 */
public interface AppConstant {
}
