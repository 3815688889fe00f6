/*
 * LoadSir callback whose view is inflated from the layout_error resource.
 */
package com.quavoza.base.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.quavoza.base.R;

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }
}
