package com.quavoza.kingkongcar.ui.activity.home.czb;

/**
 * 加油订单列表请求体; nothing fills it yet.
 */
public class PostHistory {

}
