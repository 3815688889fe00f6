/*
 * Untitled loading dialog that inflates dialog_loading, ignores touches outside it and shows one
 * message line.
 */
package com.quavoza.network.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.quavoza.base.R;

/**
 * Description:加载中对话框
 */
public class LoadingDialog extends Dialog {

    private TextView tvMessage;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        // tvMessage is found only after setContentView, so it is ready before setMessage can be
        // called.
        tvMessage = findViewById(R.id.tv_loading_message);
    }

    public void setMessage(String message) {
        // A null or empty message falls back to the default loading text.
        tvMessage.setText(TextUtils.isEmpty(message) ? "加载中..." : message);
    }
}
