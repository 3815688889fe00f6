/*
 * LoadSir callback whose view is inflated from the layout_lottie_empty resource.
 */
package com.quavoza.base.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.quavoza.base.R;

public class LottieEmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_lottie_empty;
    }

}
