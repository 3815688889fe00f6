/*
 * Generic response envelope with an error code, a reason and a paged result whose items sit in
 * indexs; result lacks @Expose, so a Gson instance that excludes unexposed fields skips it.
 */
package com.quavoza.module_carrecoder.entity;

import com.google.gson.annotations.Expose;

public class MlinkIndexsResponse<T> {

    @Expose
    public Integer error;
    @Expose
    public String reason;
    public Data<T> result;

    public static final int SUCCESS_CODE = 0;

    public static class Data<T> {
        public int total;
        public int count;
        public T indexs;

        public int getTotalPage(int pageSize) {
            // Ceiling division, e.g. total 25 and pageSize 10 give 24/10+1 = 3; total 0 gives 1,
            // since -1/10 truncates to 0.
            return (total - 1) / pageSize + 1;
        }
        public int getCountPage(int pageSize) {
            return (count - 1) / pageSize + 1;
        }
    }
}
