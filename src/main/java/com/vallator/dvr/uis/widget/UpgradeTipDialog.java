package com.vallator.dvr.uis.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallator.haikanghuiyan.R;

/**
 * Offers a firmware upgrade: the message says which version and how big it is. The upgrade button
 * closes the dialog and calls the agree callback; cancel only closes it.
 */
public class UpgradeTipDialog extends Dialog {
    private final TextView messageText;
    private AgreeCallback agreeCallback;

    public interface AgreeCallback {
        void onAgree();
    }

    public UpgradeTipDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dvr_dialog_upgrade_tip);
        messageText = findViewById(R.id.upgrade_tip_message);
        findViewById(R.id.upgrade_tip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.upgrade_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (agreeCallback != null) {
                    agreeCallback.onAgree();
                }
            }
        });
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setAgreeCallback(AgreeCallback agreeCallback) {
        this.agreeCallback = agreeCallback;
    }
}
