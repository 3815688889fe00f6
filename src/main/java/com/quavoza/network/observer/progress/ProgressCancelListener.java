/*
 * Callback that ProgressDialogHandler invokes when a cancelable loading dialog is cancelled.
 */
package com.quavoza.network.observer.progress;

/**
 * Description:进度框被取消时回调
 */
public interface ProgressCancelListener {

    void onCancelProgress();
}
