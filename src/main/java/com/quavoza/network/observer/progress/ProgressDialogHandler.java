/*
 * Main-looper Handler that shows or dismisses one LoadingDialog on what codes 1 and 2, so any
 * thread can drive the dialog by sending messages. The dialog is built lazily on the current top
 * activity, using the stored cancelable flag and message, and is kept in mDialog until a dismiss
 * clears it. When the dialog is cancelable, a user cancel is passed on to the
 * ProgressCancelListener.
 */
package com.quavoza.network.observer.progress;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavoza.base.utils.ActivityManager;
import com.quavoza.network.widget.LoadingDialog;

/**
 * Description:在主线程显示(1)/关闭(2)进度框，进度框取消时通知 ProgressCancelListener
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private LoadingDialog mDialog;
    private ProgressCancelListener mProgressCancelListener;
    private boolean cancelable;
    private String message;

    public ProgressDialogHandler(ProgressCancelListener progressCancelListener, boolean cancelable, String message) {
        // The main looper makes handleMessage, and so every dialog call, run on the UI thread
        // whichever thread built this handler.
        super(Looper.getMainLooper());
        this.mProgressCancelListener = progressCancelListener;
        this.cancelable = cancelable;
        this.message = message;
    }

    private void initProgressDialog() {
        if (mDialog == null) {
            Activity activity = ActivityManager.getInstance().getTopActivity();
            // With no top activity, or one that is finishing, nothing is shown and mDialog stays
            // null, so a later show message retries.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            mDialog = new LoadingDialog(activity);
            mDialog.setCancelable(cancelable);
            if (message != null) {
                mDialog.setMessage(message);
            }
            if (cancelable) {
                mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }
        }
        // A repeated show reuses the existing dialog and only re-shows it if hidden, so one
        // handler never stacks two.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Clearing the reference means the next show builds a new dialog on whatever activity
            // is then on top.
            mDialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Unknown what codes fall through and are ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
