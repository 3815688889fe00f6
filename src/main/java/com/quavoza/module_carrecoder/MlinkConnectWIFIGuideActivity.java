/*
 * Guides the user through connecting the phone to the recorder's WiFi in two steps. On creation it
 * wires the title bar and both step buttons, then checks that location is enabled. If location is
 * off, a dialog offers the system location settings or closes the screen. "Next" swaps the first
 * guide panel for the second, and "connect" opens the system Settings screen and finishes this
 * activity.
 */
package com.quavoza.module_carrecoder;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.Utils;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.module_carrecoder.databinding.ActivityMlinkConnectWifiGuideBinding;

/**
 * 引导连接WIFI界面
 */
public class MlinkConnectWIFIGuideActivity extends MvcActivity implements View.OnClickListener {

    private ActivityMlinkConnectWifiGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mlink_connect_wifi_guide);
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.ivTitleSure.setVisibility(View.GONE);
        binding.includeTitle.tvTitleSure.setVisibility(View.GONE);
        binding.includeTitle.tvTitle.setText("连接设备");
        binding.stvNext.setOnClickListener(this);
        binding.stvConnect.setOnClickListener(this);
        openGPSSetting();
    }

    /**
     * The dialog appears only when location is off. Choosing "设置" leaves this activity open
     * beneath the location settings, so the user comes back to the guide, while "取消" finishes it.
     */
    private void openGPSSetting() {
        if (!Utils.isLocationEnabled(mContext)) {
            new AlertIOSDialog(mContext).builder()
                    .setMsg("当前应用需要打开定位功能\n请点击'设置'-‘定位服务’-打开定位功能")
                    .setPositive("设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setNegative("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).show();
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the three views registered in onCreate; any other id is
        // ignored.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.stv_next) {
            //下一步
            binding.rlGuide01.setVisibility(View.GONE);
            binding.rlGuide02.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.stv_connect) {
            //去连接
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
            // Finishing right after starting Settings means pressing back from Settings skips this
            // guide.
            finish();
        }
    }
}
