/*
 * The same envelope as the indexs response, but the page's items are held in list.
 */
package com.quavoza.module_carrecoder.entity;

import com.google.gson.annotations.Expose;

public class MlinkListResponse<T> {

    @Expose
    public Integer error;
    @Expose
    public String reason;
    public Data<T> result;

    public static final int SUCCESS_CODE = 0;

    public static class Data<T> {
        public int total;
        public int count;
        public T list;

        public int getTotalPage(int pageSize) {
            return (total - 1) / pageSize + 1;
        }
        public int getCountPage(int pageSize) {
            // Ceiling of count/pageSize; pageSize 0 throws ArithmeticException.
            return (count - 1) / pageSize + 1;
        }
    }
}
