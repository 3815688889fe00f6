/*
 * Shows the discount-coupon layout and nothing more; the retry hook from MvcActivity is left
 * empty.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.os.Bundle;

import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;

public class DiscountCouponActivity extends MvcActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_coupon);
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
