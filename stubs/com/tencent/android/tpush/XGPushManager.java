// Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushManager): no push server. Registering
// reports, on the main thread, a device token derived from the app's package and the device id. No
// notification is ever clicked unless a test sets clickedResult (handed out once).
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class XGPushManager {
    /** The notification the next started activity was opened from; null for none. */
    public static XGPushClickedResult clickedResult;

    private static boolean serviceStarted;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        String seed = context.getPackageName() + "/"
                + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                StringBuilder token = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-1").digest(seed.getBytes(StandardCharsets.UTF_8))) {
                    token.append(String.format("%02x", b));
                }
                callback.onSuccess(token.toString(), 0);
            } catch (Exception e) {
                callback.onFail(null, -1, e.getMessage());
            }
        });
    }

    public static void startPushService(Context context) {
        serviceStarted = true;
    }

    /** Stops receiving pushes (the setting's push switch off) until registered and started again. */
    public static void unregisterPush(Context context) {
        serviceStarted = false;
    }

    public static boolean isServiceStarted() {
        return serviceStarted;
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        XGPushClickedResult result = clickedResult;
        clickedResult = null;
        return result;
    }
}
