/*
 * Gson target for responses whose payload sits at result.entity.
 */
package com.quavoza.network.beans;

/**
 * 后台返回数据包装类  {msg:"",result:{entity:{}}}
 */
public class BaseEntityResponse<T> extends BaseResponse{

    public Data<T> result;

    public static class Data<T> {
        public T entity;
    }
}
