// Stand-in for iknow.android.utils: holds the application context for the other helpers.
package iknow.android.utils;

import android.content.Context;

public final class BaseUtils {

    private static Context context;

    private BaseUtils() {
    }

    public static void init(Context context) {
        BaseUtils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }
}
