/*
 * Dialog with a text line and a confirm button. The caller sets the text, then calls showForType,
 * which decides whether the button is visible.
 */
package com.vallator.dvr.uis.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallator.haikanghuiyan.R;

/**
 * A message dialog. showForType(2) shows it with its confirm button; other types show the message
 * alone. With setDismissOnConfirm(true) the confirm button closes it.
 */
public class TipDialog extends Dialog {
    private final TextView contentText;
    private final View confirmButton;
    /**
     * False by default, so the confirm button does nothing until setDismissOnConfirm(true) is
     * called.
     */
    private boolean dismissOnConfirm;

    public TipDialog(Context context) {
        super(context);
        setContentView(R.layout.dvr_dialog_tip);
        contentText = findViewById(R.id.tip_content);
        confirmButton = findViewById(R.id.tip_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnConfirm) {
                    dismiss();
                }
            }
        });
    }

    public void setContentText(String text) {
        contentText.setText(text);
    }

    public void setDismissOnConfirm(boolean dismissOnConfirm) {
        this.dismissOnConfirm = dismissOnConfirm;
    }

    public void showForType(int type) {
        // Only type 2 shows the button. showForType(1), for example, hides it, leaving the dialog
        // to be closed by back or by the caller.
        confirmButton.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        show();
    }
}
