/*
 * Shows a launch screen and reads a colon-separated product record from preferences. It logs the
 * device and app version details, then after 500 ms either shows a license dialog or opens
 * DeviceActivity and finishes. If the activity is not the root of its task, it finishes at once
 * and does none of this. onCreate runs a fixed order: it sets the layout, then finds the views,
 * then loads the product info. Back closes any showing dialog before the default handling runs.
 */
package com.vallator.dvr.uis.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import app.dvr.helper.PrefsUtils;

import com.vallator.dvr.constant.AppConstants;
import com.vallator.dvr.model.Advertisement;
import com.vallator.dvr.uis.device.DeviceActivity;
import com.vallator.dvr.uis.widget.AgreementDialog;
import com.vallator.dvr.utils.BitmapUtils;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.PrefUtils;
import com.vallator.dvr.utils.StorageUtils;
import com.vallator.haikanghuiyan.R;

/**
 * 启动页
 *
 */
public class SplashActivity extends Activity {

    private static final String TAG = "SplashActivity";
    private ImageView splashImage;
    private String productCode = "";
    private String productName = "";
    private String productType = "";
    private String productSerial = "";
    private String productRegion = "";
    private String productVendor = "";
    private String productOptions = "";
    private String productSecret = "";
    private String productUuid = "";

    private AgreementDialog agreementDialog = null;

    /**
     * Set true only when the stored record splits into exactly five fields. Otherwise the product
     * fields keep their empty defaults.
     */
    private boolean hasProductInfo = false;

    protected void loadProductInfo() {
        // A missing key gives the default "", which skips parsing and leaves every product field
        // empty.
        String product_info = PrefsUtils.getString(this, "product_info", "").trim();
        try {
            if (!TextUtils.isEmpty(product_info)) {
                String[] product_info_array = product_info.split(":");
                // For example, "A:B:C:D:E" gives code A, type B, serial C, region D and vendor E.
                // Java's split drops trailing empty parts, so "A:B:C:D:" yields four parts and the
                // whole record is ignored.
                if (product_info_array.length == 5) {
                    hasProductInfo = true;
                    productCode = product_info_array[0];
                    productType = product_info_array[1];
                    productSerial = product_info_array[2];
                    productRegion = product_info_array[3];
                    productVendor = product_info_array[4];
                }
            }
        } catch (Exception e) {
        }

        // Runs whether or not the record parsed.
        logVersionInfo();
    }

    /**
     * Must run after initLayout, because findViewById finds nothing until the content view is set.
     */
    protected void findViews() {
        splashImage = findViewById(R.id.iv_splash);
    }

    protected void initLayout() {
        setContentView(R.layout.dvr_activity_splash);
    }

    @Override
    public void onBackPressed() {
        // The dialog is closed first, then the default handling finishes the activity.
        if (null != agreementDialog && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not being task root means a task already exists beneath this launch. Finishing returns
        // the user to that task instead of running the splash again.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        initLayout();
        findViews();
        loadProductInfo();
        // After 500 ms the license dialog shows if "show_agreement_key" is 0, which is also the
        // default when unset. Otherwise DeviceActivity opens and the splash finishes. The cast
        // expects an Integer stored under that key. A splash closed by then (Back) does neither.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isFinishing()) return;
                //判断是否显示许可协议界面
                if ((Integer) PrefUtils.get(SplashActivity.this, "show_agreement_key", 0) == 0) {
                    // The dialog is created once on first need and then reused. The isShowing
                    // check stops a second show of the same dialog.
                    if (agreementDialog == null) agreementDialog = new AgreementDialog(SplashActivity.this);
                    if (!agreementDialog.isShowing()) agreementDialog.show();
                } else {
                    Intent intent = new Intent(SplashActivity.this, DeviceActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 输出系统版本和版本信息*/
    public void logVersionInfo() {
        // Reads versionCode and versionName of this app's own package. If NameNotFoundException is
        // thrown, only the stack trace is printed and neither info line is logged.
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            String versionName = packageInfo.versionName;
            LogUtils.info(TAG, "getDeviceBrand: brand = " +StorageUtils.getDeviceBrand() + ", model = " + StorageUtils.getSystemModel() + ", osVersion = " + StorageUtils.getSystemVersion());
            LogUtils.info(TAG, "getVersionInfo: versionCode = " +versionCode + ",versionname = " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a fixed file name under PIC_DIR. If no bitmap is returned, the layout's image stays.
     * splashImage must already be found by findViews.
     */
    private void showSplashImage(Advertisement advertisement) {
        String path = AppConstants.PIC_DIR + "/" + "cheyuncld_flash";
        // 设置显示图片
        Bitmap bitmap = BitmapUtils.loadBitmap(path);
        if (null != bitmap) {
            splashImage.setImageBitmap(bitmap);
        }
    }
}
