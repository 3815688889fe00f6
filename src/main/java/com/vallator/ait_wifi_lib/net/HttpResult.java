/*
 * Plain holder for an HTTP status code and response body text.
 */
package com.vallator.ait_wifi_lib.net;

public class HttpResult {
    public Integer code;
    public String body;
}
