/*
 * Response envelope pairing an error code and reason with one typed result.
 */
package com.quavoza.module_carrecoder.entity;

import com.google.gson.annotations.Expose;

public class MlinkResultResponse<T> {

    @Expose
    public Integer error;
    @Expose
    public String reason;
    public T result;

    public static final int SUCCESS_CODE = 0;
}
