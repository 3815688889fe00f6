/*
 * Builds an iOS-style alert once builder() inflates the layout and creates the Dialog; every
 * setter writes into those views, so builder() must come first. The button flags set by
 * setPositive and setNegative are turned into visibility only in show(). Each button closes the
 * dialog before calling its listener.
 */
package com.quavoza.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.quavoza.common.R;

/**
 * iOS 风格的提示框：标题、内容、取消/确定按钮，点按钮先关闭再回调
 */
public class AlertIOSDialog {

    private final Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView btnNeg;
    private TextView btnPos;
    private View vLine;
    private boolean showPos = false;
    private boolean showNeg = false;

    public AlertIOSDialog(Context context) {
        this.context = context;
    }

    public AlertIOSDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_ios, null);
        tvTitle = view.findViewById(R.id.tv_alert_title);
        tvMsg = view.findViewById(R.id.tv_alert_msg);
        btnNeg = view.findViewById(R.id.btn_alert_neg);
        btnPos = view.findViewById(R.id.btn_alert_pos);
        vLine = view.findViewById(R.id.v_alert_line);
        dialog = new Dialog(context);
        // Must precede setContentView; Android rejects window features requested after content is
        // added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Transparent so the layout's own background is what shows around the content.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Eighty percent of screen width, e.g. 864 pixels on a 1080-pixel screen; height follows
        // content.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public AlertIOSDialog setTitle(String title) {
        // The title view is made visible only here, so an untitled dialog keeps whatever
        // visibility the layout gives it.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        return this;
    }

    public AlertIOSDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public AlertIOSDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertIOSDialog setPositive(String text, final View.OnClickListener listener) {
        showPos = true;
        btnPos.setText(text);
        btnPos.setOnClickListener(v -> {
            // Dismissed before the listener runs; a null listener just closes the dialog.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public AlertIOSDialog setPositive(View.OnClickListener listener) {
        return setPositive("确定", listener);
    }

    public AlertIOSDialog setNegative(String text, final View.OnClickListener listener) {
        showNeg = true;
        btnNeg.setText(text);
        btnNeg.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public AlertIOSDialog setNegative(View.OnClickListener listener) {
        return setNegative("取消", listener);
    }

    public AlertIOSDialog setNegative(String text) {
        return setNegative(text, null);
    }

    public void show() {
        // With no button set, a default positive button with text 确定 is added so the dialog can
        // still be closed by a tap.
        if (!showPos && !showNeg) {
            setPositive(null);
        }
        btnPos.setVisibility(showPos ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNeg ? View.VISIBLE : View.GONE);
        // The divider between the buttons shows only when both are present.
        vLine.setVisibility(showPos && showNeg ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public void dismiss() {
        // Guarded so calling dismiss before builder() does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
