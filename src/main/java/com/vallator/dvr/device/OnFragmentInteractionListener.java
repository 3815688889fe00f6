/*
 * Callback a hosting activity implements so a list fragment can pass a Uri out.
 */
package com.vallator.dvr.device;

import android.net.Uri;

public interface OnFragmentInteractionListener {
    /**
     * 接收Fragment传出的Uri
     */
    void onUriPicked(Uri uri);
}
