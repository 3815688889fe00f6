package com.quavoza.common.pickerview.listener;

import android.view.View;

/**
 * Reports the chosen index of each wheel; wheels that are not shown report 0.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
