/*
 * Shows a toast through the application context and does nothing for a null context; showToast
 * makes the same call.
 */
package com.vallator.dvr.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils2 {
    public static void show(Context context, String text, int duration) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), text, duration).show();
        }
    }

    public static void showToast(Context context, String text, int duration) {
        show(context, text, duration);
    }
}
