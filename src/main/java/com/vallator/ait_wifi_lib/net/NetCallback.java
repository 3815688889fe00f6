/*
 * Callback contract with result, success and network-error notification methods.
 */
package com.vallator.ait_wifi_lib.net;

public interface NetCallback {
    void onResult(Object obj, Object obj2);

    void onNetWorkError();

    void onSuccess(Object obj);
}
