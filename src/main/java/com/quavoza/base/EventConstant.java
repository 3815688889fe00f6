package com.quavoza.base;

/**
 * EventBus 事件常量（实现它的类共用这里的常量）
 */
public interface EventConstant {
}
