package com.quavoza.network.beans;

/**
 * 接口返回数据泛型模板  T(model) 为具体的接口实体类
 * {"code":"0","msg":"","result":{"xxx":"xxx"}}
 */
public class BaseResultResponse<T> extends BaseResponse {

    public T result;
}
