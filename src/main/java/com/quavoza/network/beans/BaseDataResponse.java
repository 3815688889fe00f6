/*
 * Gson target for responses whose payload sits under a data key.
 */
package com.quavoza.network.beans;

/**
 * 后台返回数据包装类  {code:xxx,message:"xxx",data:{}}
 */
public class BaseDataResponse<T> extends BaseResponse {
    public T data;
}
