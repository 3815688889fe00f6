package com.vallator.dvr.uis.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.vallator.haikanghuiyan.R;

/**
 * Builds the DVR screens' "please wait" dialog: a spinner and a message. cancelable decides
 * whether the back key closes it.
 */
public class LoadingDialogHelper {

    public static Dialog buildLoadingDialog(Context context, String msg, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dvr_dialog_loading);
        ((TextView) dialog.findViewById(R.id.loading_msg)).setText(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** The same dialog under the name some screens call. */
    public static Dialog createDialog(Context context, String msg, boolean cancelable) {
        return buildLoadingDialog(context, msg, cancelable);
    }
}
