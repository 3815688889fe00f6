/*
 * Shows a fixed list of three recorder types and sends a tap on one to the matching screen or
 * external app. onCreate builds the MyConnectDevice entries with ids songpu, wcvr and mlink and
 * hands them to the adapter, and onItemClick switches on that same id, so the ids set here and the
 * case labels must stay in step. The mlink path reads the cached car list from preferences and,
 * for a real first car, asks the server for that car's bound devices. It stores the chosen product
 * code on the saved user and opens the mlink home screen with it as deviceId. The wcvr path
 * launches an installed app or starts downloading its installer.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.base.utils.ActivityManager;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.CarTreasureBindDevice;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.bean.MyConnectDevice;
import com.quavoza.kingkongcar.databinding.ActivityMyConnectDeviceBinding;
import com.quavoza.kingkongcar.ui.activity.my.adapter.MyConnectDeviceAdapter;
import com.quavoza.module_carrecoder.CarRecorderHomeMLinkActivity;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.ProgressObserver;
import com.vallator.dvr.uis.device.DeviceActivity;

import java.util.ArrayList;
import java.util.List;

public class ConnectDeviceActivity extends MvcActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Assigned in onCreate by DataBindingUtil; null until then.
     */
    private ActivityMyConnectDeviceBinding binding;

    /**
     * Holds the entries built in onCreate; onItemClick reads them back from here by position.
     */
    private MyConnectDeviceAdapter connectDeviceAdapter = new MyConnectDeviceAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_my_connect_device);

        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvTitle.setText("连接设备");

        // The entries are built in code, not fetched, and are shown top to bottom in the order
        // they are added. Each id is the key that onItemClick switches on.
        List<MyConnectDevice> myConnectDevices = new ArrayList<>();
        MyConnectDevice myConnectDevice = new MyConnectDevice();
        myConnectDevice.setId("songpu");
        myConnectDevice.setImgRes(R.drawable.ic_car_recorder_head);
        myConnectDevice.setTitle("高清行车记录仪");
        myConnectDevice.setContent("能拍清车牌的行车记录仪\n高清记录你的行车生活");
        myConnectDevices.add(myConnectDevice);
        myConnectDevice = new MyConnectDevice();
        myConnectDevice.setId("wcvr");
        myConnectDevice.setImgRes(R.drawable.ic_car_recorder_wcvr);
        myConnectDevice.setTitle("WCVR-HD 行车记录仪");
        myConnectDevice.setContent("能拍清车牌的行车记录仪\n高清记录你的行车生活");
        myConnectDevices.add(myConnectDevice);
        myConnectDevice = new MyConnectDevice();
        myConnectDevice.setId("mlink");
        myConnectDevice.setImgRes(R.drawable.ic_car_recorder_mlink);
        myConnectDevice.setTitle("云行车记录仪");
        myConnectDevice.setContent("4G联网+热点分享的行车记录仪\n丰富你的行车生活");
        myConnectDevices.add(myConnectDevice);
        // The click listener is registered on the adapter, so taps arrive in onItemClick with the
        // adapter position.
        connectDeviceAdapter.setNewData(myConnectDevices);
        connectDeviceAdapter.setOnItemClickListener(this);
        // Vertical layout, not reversed, so position 0 is the top entry.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        binding.recyclerView.setAdapter(connectDeviceAdapter);
    }

    @Override
    protected void onRetryBtnClick() {}

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item is treated as nothing tapped, and the click is ignored.
        MyConnectDevice myConnectDevice = connectDeviceAdapter.getItem(position);
        if (myConnectDevice == null) {
            return;
        }
        // The id must be non-null, because a switch on a null String throws NullPointerException;
        // an id with no case falls to default and does nothing.
        switch (myConnectDevice.getId()) {
            case "songpu":
                // finish() removes this list from the back stack, so Back from DeviceActivity does
                // not return here.
                startActivity(new Intent(mContext, DeviceActivity.class));
                finish();
                break;
            // Unlike the other cases, this one does not finish the screen, so the list stays under
            // the external app or the download dialog.
            case "wcvr":
                //启动 wcvr
                startwcvrhd();
                break;
            case "mlink":
                gotoMlink(myConnectDevice);

                break;

            default:
                break;

        }
    }

    /**
     * Chooses the deviceId extra for CarRecorderHomeMLinkActivity. It is empty when no car list is
     * cached, when the first car is a simulation, or when none of that car's bound devices
     * qualifies. Otherwise it is the product code of the first qualifying device. Only the first
     * cached car is ever looked at.
     */
    private void gotoMlink(MyConnectDevice myConnectDevice) {
        // Parses the JSON stored under sp_key_my_car_list into a list; a missing or empty cache is
        // handled by the check below.
        List<MyCarList> myCarLists = (List<MyCarList>) GsonUtils.fromLocalJson(PreferencesUtil.getInstance().getString("sp_key_my_car_list"), new TypeToken<List<MyCarList>>(){}.getType());
        // With no cached cars, the mlink screen opens at once with an empty deviceId and no
        // network call is made.
        if (myCarLists == null || myCarLists.size() == 0) {
            startActivity(new Intent(mContext, CarRecorderHomeMLinkActivity.class).putExtra("deviceId",""));
            finish();
            return;
        }
        MyCarList myCarList = myCarLists.get(0);
        // A simulated first car takes the same empty-deviceId path without asking the server.
        if (myCarList.isSimulation()) {
            startActivity(new Intent(mContext, CarRecorderHomeMLinkActivity.class).putExtra("deviceId",""));
            finish();
            return;
        }

        // Navigation happens only inside onSuccess; onError is empty, so after a failed request
        // this list stays on screen.
        MyCarApi.getInstance().getDeviceListShowByCarid(myCarList.getId(), new ProgressObserver<BaseListResponse<List<CarTreasureBindDevice>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<CarTreasureBindDevice>> baseListResponse) {
                List<CarTreasureBindDevice> myCarLists1 = (List) baseListResponse.result.list;
                String deviceId = "";
                // An empty device list skips the search and leaves deviceId as "".
                if (myCarLists1.size() > 0) {

                    // the first 4G recorder with a product code becomes the user's mlink device
                    for (CarTreasureBindDevice carTreasureBindDevice: myCarLists1) {
                        // A device matches only by an exact type-name match and a non-empty
                        // product code, and break keeps the first match. Example: for [4G recorder
                        // with empty code, 4G recorder with code X1, 4G recorder with code X2], X1
                        // is chosen.
                        if ("4G行车记录仪".equals(carTreasureBindDevice.getTypeName()) && !TextUtils.isEmpty(carTreasureBindDevice.getProductcode())) {
                            // The stored user is loaded, given the product code as mLinkDeviceId
                            // and saved back, so the value is persisted beyond this screen.
                            User user = UserDB.getInstance().getUser();

                            user.getEntity().setmLinkDeviceId(carTreasureBindDevice.getProductcode());
                            UserDB.getInstance().saveUser(user);

                            deviceId = carTreasureBindDevice.getProductcode();
                            break;
                        }
                    }

                }
                // Reached both with a match and without one; in the second case deviceId is still
                // "".
                startActivity(new Intent(mContext, CarRecorderHomeMLinkActivity.class).putExtra("deviceId",deviceId));
                finish();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }

    /**
     * Only the back icon is wired to this listener in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * When the package is installed, it is started through its launcher intent. Otherwise a
     * download of a fixed installer is configured and started, and the default dialog's labels are
     * replaced.
     */
    private void startwcvrhd() {
        Log.d("ConnectDeviceActivity", "WCVR-HD-行车记录仪");
        PackageManager pm = ConnectDeviceActivity.this.getPackageManager();
        if (checkPackInfo("com.dxing.wcvrhd") ){
            Intent intent = pm.getLaunchIntentForPackage("com.dxing.wcvrhd");
            ConnectDeviceActivity.this.startActivity(intent);
        }else{
            // The download manager is tied to the activity on top of the stack rather than to this
            // one.
            Activity activity = ActivityManager.getInstance().getTopActivity();

            // The update dialog and a notification are shown, the upgrade is optional rather than
            // forced, and the install page opens once the download ends.
            UpdateConfiguration configuration = new UpdateConfiguration()
                    //输出错误日志
                    .setEnableLog(false)
                    //设置是否弹出安装提示页面，默认true
                    .setJumpInstallPage(true)
                    .setShowNotification(true)
                    .setForcedUpgrade(false)
                    .setShowUpdateDialog(true);

            //版本写固定值
            DownloadManager manager = DownloadManager.getInstance(activity);


            // The name formats to wcvrhd14.0.0.apk. The version code is Integer.MAX_VALUE
            // (2147483647), so no other int version code can be higher. The authority must match a
            // FileProvider declared as the app package plus ".fileProvider".
            manager.setApkName(String.format("wcvrhd%s.apk", "14.0.0"))
                    .setApkUrl("https://downloads.example/thirdapk/wcvrhd_14.apk")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setShowNewerToast(true)
                    .setConfiguration(configuration)
                    .setApkVersionCode(Integer.MAX_VALUE)
                    .setApkVersionName("14.0.0")
                    .setAuthorities(activity.getPackageName() + ".fileProvider")
                    .setApkDescription("")
                    .download();

            // Replaces the title and the action-button text of the manager's default dialog.
            manager.getDefaultDialog().title.setText("下载安装");
            manager.getDefaultDialog().update.setText("下载");
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find; the catch leaves
     * packageInfo null, so the method returns false instead of throwing.
     */
    private boolean checkPackInfo(String packname) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(packname, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
}
