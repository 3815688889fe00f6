/*
 * Checked exception for an API business error, keeping the reply's numeric code next to the
 * message.
 */
package com.quavoza.network.errorhandler;

/**
 * Description:接口返回的业务错误（code 与 message）
 */
public class ApiException extends Exception {

    private int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
