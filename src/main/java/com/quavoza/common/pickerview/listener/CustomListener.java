package com.quavoza.common.pickerview.listener;

import android.view.View;

/**
 * Called once with the inflated custom layout, so the caller can wire its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
