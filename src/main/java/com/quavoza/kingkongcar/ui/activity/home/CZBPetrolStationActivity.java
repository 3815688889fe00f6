/*
 * Shows a titled screen with a back button and hosts the station list fragment in fl_czb_content.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.os.Bundle;
import android.widget.TextView;

import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;

/**
 * 首页 - 加油站：承载油站列表 CZBFragmentStation
 */
public class CZBPetrolStationActivity extends MvcActivity {

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_czb_petrol_station);
        ((TextView) findViewById(R.id.tv_title)).setText("加油站");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // On recreation the fragment manager restores the fragment that was already added. Adding
        // it only on a fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_czb_content, CZBFragmentStation.newInstance(""))
                    .commit();
        }
    }
}
