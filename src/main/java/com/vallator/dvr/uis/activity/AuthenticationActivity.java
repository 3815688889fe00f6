/*
 * Screen that only installs the dvr_activity_authentication layout through setContentLayout. Its
 * view and data hooks are empty, so everything shown comes from that layout and BaseActivity.
 */
package com.vallator.dvr.uis.activity;

import android.os.Bundle;

import com.vallator.dvr.BaseActivity;
import com.vallator.haikanghuiyan.R;

/**
 * 实名认证
 */

public class AuthenticationActivity extends BaseActivity {

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.dvr_activity_authentication);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
	}

}
