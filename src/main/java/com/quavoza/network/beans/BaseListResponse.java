/*
 * Gson target for paged list responses at result.list.
 */
package com.quavoza.network.beans;

/**
 * 后台返回数据包装类  {code:"",msg:"",result:{list:{}}}
 */
public class BaseListResponse<T> extends BaseResponse {

    public Data<T> result;

    public static class Data<T> {
        public T list;
        public int total;
        public int count;

        /**
         * Ceiling division: count 25 and pageSize 10 give 24/10+1 = 3, and count 0 still gives 1.
         */
        public int getCountPage(int pageSize){
            return (count-1)/pageSize+1;
        }

        public int getTotalPage(int pageSize){
            return (total-1)/pageSize+1;
        }

    }

}
