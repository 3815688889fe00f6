/*
 * Shows the withdraw-deposit layout and has no behaviour of its own; the retry hook is left empty.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.os.Bundle;

import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;

public class WithdrawDepositActivity extends MvcActivity {
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_withdraw_deposit);
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
