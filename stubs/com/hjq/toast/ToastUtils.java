// Stand-in for hjq Toast (com.hjq.toast): static toasts through android.widget.Toast, from any thread.
package com.hjq.toast;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;
    private static Handler sHandler;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
        sHandler = new Handler(Looper.getMainLooper());
    }

    /** Shows a string resource; an id that is not one is shown as a number. */
    public static void show(int id) {
        checkInit();
        CharSequence text;
        try {
            text = sApplication.getResources().getText(id);
        } catch (Resources.NotFoundException e) {
            text = String.valueOf(id);
        }
        show(text);
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    /** Shows text (empty text is ignored), replacing the toast shown before. */
    public static void show(final CharSequence text) {
        checkInit();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(() -> showNow(text));
    }

    public static void cancel() {
        checkInit();
        runOnMain(() -> {
            if (sToast != null) {
                sToast.cancel();
                sToast = null;
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }

    private static void showNow(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(sApplication, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sToast.show();
    }

    private static void checkInit() {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils is not initialized: call ToastUtils.init(application) first");
        }
    }
}
