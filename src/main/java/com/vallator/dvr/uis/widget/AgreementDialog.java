package com.vallator.dvr.uis.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.vallator.dvr.constant.AppConstants;
import com.vallator.dvr.utils.PrefUtils;
import com.vallator.haikanghuiyan.R;

/**
 * The user agreement. Agreeing stores "show_agreement_key" = 1 and starts the host screen again,
 * which then goes on as an agreed start does (the DVR splash opens the device screen).
 * Disagreeing closes the dialog and, unless setFinishOnDisagree(false), the host screen too.
 * The settings screen shows it read-only: no agree button, the disagree button reads "cancel".
 */
public class AgreementDialog extends Dialog {
    private final Activity activity;
    private final Button agreeButton;
    private final Button disagreeButton;
    private boolean finishOnDisagree = true;

    public AgreementDialog(Activity activity) {
        super(activity, R.style.CustomProgressDialog);
        this.activity = activity;
        setContentView(R.layout.dvr_dialog_agreement);
        setCancelable(false);
        agreeButton = findViewById(R.id.agreement_agree);
        disagreeButton = findViewById(R.id.agreement_disagree);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefUtils.put(AgreementDialog.this.activity, AppConstants.PreferenceKeys.SHOW_AGREEMENT_KEY, 1);
                dismiss();
                AgreementDialog.this.activity.recreate();
            }
        });
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (finishOnDisagree) {
                    AgreementDialog.this.activity.finish();
                }
            }
        });
    }

    public void setFinishOnDisagree(boolean finishOnDisagree) {
        this.finishOnDisagree = finishOnDisagree;
    }

    public void hideAgreeButton() {
        agreeButton.setVisibility(View.GONE);
    }

    public void setDisagreeText(String text) {
        disagreeButton.setText(text);
    }
}
