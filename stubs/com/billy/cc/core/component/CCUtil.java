// Stand-in for the CC component bus (com.billy.cc): helpers for components that answer from an Activity.
package com.billy.cc.core.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class CCUtil {

    /** Intent extra holding the id of the call that opened the activity. */
    public static final String EXTRA_KEY_CALL_ID = "cc_call_id";

    /** An intent for cls, carrying the call id so the activity can answer with CC.sendCCResult. */
    public static Intent createNavigateIntent(CC cc, Class<?> cls) {
        Context context = cc.getContext();
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA_KEY_CALL_ID, cc.getCallId());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
