package com.quavoza.kingkongcar.utils;

import android.content.Context;

import com.hjq.toast.ToastUtils;

/**
 * Shows a short message for a failed AMap search (its result code, which is 1000 on success).
 */
public class ToastAmapUtil {

    public static void showerror(Context context, int rCode) {
        ToastUtils.show("搜索失败，错误码：" + rCode);
    }
}
