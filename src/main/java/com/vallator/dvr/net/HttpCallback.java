package com.vallator.dvr.net;

import okhttp3.Call;

/**
 * What a DVR back-end call reports: onBefore, then onSuccess(parsed reply) or one of the
 * onFailure forms (the server's errmsg/errcode, or the transport error), then onAfter.
 */
public abstract class HttpCallback {
    public void onBefore() {
    }

    public void onAfter() {
    }

    public void onSuccess(Object data) {
    }

    public void onFailure(String msg, String code) {
    }

    public void onFailure(Call call, Exception e) {
    }
}
