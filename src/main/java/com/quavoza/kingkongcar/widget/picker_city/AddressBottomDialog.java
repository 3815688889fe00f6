/*
 * Dialog that hosts an AddressSelector view anchored to the bottom of the screen at full width,
 * and passes listener and text size settings on to that selector.
 */
package com.quavoza.kingkongcar.widget.picker_city;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 底部弹出的地址选择框，内容为 AddressSelector
 */
public class AddressBottomDialog extends Dialog {

    private final AddressSelector selector;

    public AddressBottomDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView, which is why it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The selector starts loading the top level in its constructor, so the request goes out
        // when the dialog is created, before show.
        selector = new AddressSelector(context);
        setContentView(selector.getView());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The dialog spans the screen width and takes only the selector's height.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }

    public void setTextSize(int textSize) {
        selector.setTextSize(textSize);
    }
}
