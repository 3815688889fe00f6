/*
 * Hosts the app's main screen: five tab fragments in a ViewPager kept in step with a bottom tab
 * bar. It reacts to app-wide broadcasts and EventBus events for login, logout, car-list changes
 * and network changes. It registers with the push service and routes push payloads to message
 * screens. The fragment fields are shared between setup, the broadcast receiver and the car-list
 * callback, so they are null-checked wherever used. onCreate registers the receiver and the
 * EventBus subscription, and onDestroy releases both.
 */
package com.quavoza.kingkongcar.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.azhon.appupdate.service.DownloadService;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.AppGlobal;
import com.quavoza.base.activity.MvvmActivity;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.base.preference.BasicDataPreferenceUtil;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.base.utils.ActivityManager;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.Utils;
import com.quavoza.base.viewmodel.MvvmBaseViewModel;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.AlarmApi;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.api.FileApi;
import com.quavoza.kingkongcar.api.FindHeadLineApi;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.api.OilApi;
import com.quavoza.kingkongcar.api.QiOilApi;
import com.quavoza.kingkongcar.api.RuiYuanApi;
import com.quavoza.kingkongcar.api.ShopApi;
import com.quavoza.kingkongcar.api.VersionApi;
import com.quavoza.kingkongcar.application.NetworkRequestInfo;
import com.quavoza.kingkongcar.bean.AppVersionInfo;
import com.quavoza.kingkongcar.bean.HomeTabEntity;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.bean.MyReadServiceProtocol;
import com.quavoza.kingkongcar.bean.post.PostModifyUserInfo;
import com.quavoza.kingkongcar.databinding.ActivityMainBinding;
import com.quavoza.kingkongcar.ui.activity.find.NewsWebViewActivity;
import com.quavoza.kingkongcar.ui.activity.message.MyCarAlarmMessageActivity;
import com.quavoza.kingkongcar.ui.activity.message.MyPushMessageActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyGuaranteeWebViewForReadActivity;
import com.quavoza.kingkongcar.ui.fragment.CarTreasureFragment;
import com.quavoza.kingkongcar.ui.fragment.HomeFragment;
import com.quavoza.kingkongcar.ui.fragment.MessageFragment;
import com.quavoza.kingkongcar.ui.fragment.MyFragment;
import com.quavoza.kingkongcar.ui.fragment.ShopFragment;
import com.quavoza.kingkongcar.ui.fragment.ViewPageSetCurrentListener;
import com.quavoza.kingkongcar.utils.AppUtil;
import com.quavoza.kingkongcar.utils.DevicesUtil;
import com.quavoza.module_new_energy.api.ChargingApi;
import com.quavoza.network.ApiBase;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

/**
 * Implements IComponentCallback to receive the login result from the user center component, and
 * ViewPageSetCurrentListener so HomeFragment can switch the visible tab through setCurrentItem.
 */
public class MainActivity extends MvvmActivity<ActivityMainBinding, MvvmBaseViewModel> implements IComponentCallback, ViewPageSetCurrentListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    //推送数据key
    public static final String PUSH_KEY = "customContent";
    /**
     * Time of the last back press in milliseconds; starting at 0 means the first press always
     * falls outside the 2000 ms window and only shows the hint.
     */
    private long mExitTime = 0;
    /**
     * Kept as fields, not only in fragmentsList, so the receiver and getMyCarsAndSaveXml can call
     * updateMyCarList on the home and car treasure pages.
     */
    private HomeFragment homeFragment;
    private ShopFragment shopFragment;
    private CarTreasureFragment carTreasureFragment;
    private MessageFragment messageFragment;
    private MyFragment myFragment;
    /**
     * The insertion order in onCreate fixes the page index: 0 home, 1 shop, 2 car treasure, 3
     * message, 4 my; it must match the order of mTitles and the icon arrays.
     */
    private ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();

    /**
     * mTitles, mIconUnSelectIds and mIconSelectIds are read with the same index in onCreate, so
     * all three need at least mTitles.length entries in matching order.
     */
    private String[] mTitles = {"首页", "优选", "车宝", "消息", "我的"};
    private int[] mIconUnSelectIds = {
            R.drawable.tabbar_home_normal, R.drawable.tabbar_find_normal,
            R.drawable.tabbar_car_normal, R.drawable.tabbar_message_normal, R.drawable.tabbar_my_normal};
    private int[] mIconSelectIds = {
            R.drawable.tabbar_home_pressed, R.drawable.tabbar_find_pressed,
            R.drawable.tabbar_car_pressed, R.drawable.tabbar_message_pressed, R.drawable.tabbar_my_pressed};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Called on the main thread for every posted MasterEvent; only result "ev_" is handled, and
     * its reson must be an Integer page index or the cast throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterEvent(MasterEvent tag) {
        Logger.d(TAG, "onMasterEvent()");
        if ("ev_".equals(tag.result)) {
            setCurrentItem((Integer) tag.reson);
        }
    }

    /**
     * Registers both the EventBus subscription and mainReceiver; onDestroy undoes both, so this
     * must run only once per activity instance.
     */
    private void registerReceiver() {
        EventBus.getDefault().register(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.quavoza.kingkongcar.go_shop_gps");
        intentFilter.addAction("com.quavoza.kingkongcar.LOOK_SERVICE_AGREEMENT");
        intentFilter.addAction("com.quavoza.kingkongcar.LOOK_PRIVACY");
        intentFilter.addAction("com.quavoza.kingkongcar.login");
        intentFilter.addAction("com.quavoza.kingkongcar.login.out");
        intentFilter.addAction("com.quavoza.kingkongcar.login_success");
        intentFilter.addAction("com.quavoza.kingkongcar.save_my_car_list");
        intentFilter.addAction("com.quavoza.kingkongcar.app_switch_foreground");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//添加系统的网络变化的acion。
        intentFilter.addAction("com.quavoza.kingkongcar.NET_NOT");
        // From API 33 the flag form is used; RECEIVER_NOT_EXPORTED keeps other apps from sending
        // these actions to the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mainReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mainReceiver, intentFilter);
        }
    }

    /**
     * Dispatches on the broadcast action; actions not matched by any branch are ignored.
     */
    BroadcastReceiver mainReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.d(TAG, "Main广播：" + action);
            if ("com.quavoza.kingkongcar.LOOK_SERVICE_AGREEMENT".equals(action)) {
                WebViewActivity.startActivity(mContext, "http://res.carapp.example/h5/ServiceAgreement.html", false, false, null);
            } else if ("com.quavoza.kingkongcar.LOOK_PRIVACY".equals(action)) {
                WebViewActivity.startActivity(mContext, "http://res.carapp.example/h5/PrivacyPolicy.html", false, false, null);
            } else if ("com.quavoza.kingkongcar.login".equals(action)) {
                // Login request: resets the API instances, closes every activity except this one,
                // then starts the login action asynchronously, with the result delivered to
                // onResult on the main thread.
                clearApiInstance();
                ActivityManager.getInstance().popActivityOnlyMain(MainActivity.this.getClass().getSimpleName());
                CC.obtainBuilder("UserCenterComponent")
                        .setActionName("login")
                        .setContext(MainActivity.this)
                        .build()
                        .callAsyncCallbackOnMainThread(MainActivity.this);
            } else if ("com.quavoza.kingkongcar.login.out".equals(action)) {
                // Logout: the device index, web view data, API instances, activity stack,
                // preferences and the component's stored user are all reset before the fragments
                // are told to refresh.
                AppGlobal.Selected_device_index = 0;
                AppUtil.clearWebView(mContext);
                clearApiInstance();
                ActivityManager.getInstance().popActivityOnlyMain(MainActivity.this.getClass().getSimpleName());
                PreferencesUtil.getInstance().clearAll();
                CC.obtainBuilder("UserCenterComponent")
                        .setActionName("clearUser")
                        .setContext(MainActivity.this)
                        .build()
                        .call();
                // Gives ApiBase a new NetworkRequestInfo after the session ends; the login success
                // branch below does the same.
                ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());

                // false is passed through to updateMyCarList, which getMyCarsAndSaveXml also calls
                // with its isRequestApi value.
                if (homeFragment != null) {
                    homeFragment.updateMyCarList(false);
                }
                if (carTreasureFragment != null) {
                    carTreasureFragment.updateMyCarList(false);
                }
            } else if ("com.quavoza.kingkongcar.login_success".equals(action)) {
                // Login success: resets API state as on logout, refetches the car list with
                // isRequestApi true, uploads the push token if it changed, and checks for unread
                // service agreements.
                clearApiInstance();
                ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());
                getMyCarsAndSaveXml(true);
                setXGToken();
                readServiceProtocol();
            } else if ("com.quavoza.kingkongcar.save_my_car_list".equals(action)) {
                // The device index returns to 0 before the refetch because the saved car list may
                // now differ.
                AppGlobal.Selected_device_index = 0;
                getMyCarsAndSaveXml(true);
            } else if ("com.quavoza.kingkongcar.go_shop_gps".equals(action)) {
                // getTopActivity is called again inside the click handler, so the page opens from,
                // and then finishes, whatever activity is on top at click time.
                new AlertIOSDialog(ActivityManager.getInstance().getTopActivity()).builder()
                        .setMsg("您的车辆未设置主GPS")
                        .setPositive("去设置", v -> {
                            WebViewActivity.startActivity(ActivityManager.getInstance().getTopActivity(),
                                    "http://res.carapp.example/h5/product_qhb.html",
                                    false, false, null);
                            ActivityManager.getInstance().getTopActivity().finish();
                        }).show();
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // System connectivity changes are re-posted as MasterEvent objects so subscribers
                // can react without registering their own receivers.
                EventBus.getDefault().post(new MasterEvent("com.quavoza.kingkongcar.NET_CHANGE", ""));
            } else if ("com.quavoza.kingkongcar.NET_NOT".equals(action)) {
                EventBus.getDefault().post(new MasterEvent("com.quavoza.kingkongcar.NET_NOT", ""));
            } else if ("com.quavoza.kingkongcar.app_switch_foreground".equals(action)) {
                EventBus.getDefault().post(new MasterEvent("com.quavoza.kingkongcar.Refresh_PAY_ORDER", ""));
            }
        }
    };

    /**
     * Resets the cached instance of each API class listed here; it runs on login, logout and login
     * success, each time alongside other session resets.
     */
    private void clearApiInstance() {
        NoLoginApi.clearInstance();
        AlarmApi.clearInstance();
        AppApi.clearInstance();
        OilApi.clearInstance();
        QiOilApi.clearInstance();
        ShopApi.clearInstance();
        FileApi.clearInstance();
        MyCarApi.clearInstance();
        FindHeadLineApi.clearInstance();
        VersionApi.clearInstance();
        RuiYuanApi.clearInstance();
        ChargingApi.clearInstance();
    }

    /**
     * Push registration: on success the device token is stored in AppGlobal.APP_XG_TOKEN, which
     * setXGToken later reads; on failure the error is only logged.
     */
    private void initXGPush() {
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Logger.i("TPush", "注册成功，设备token为：" + data);
                // The cast assumes the push SDK reports the token as a String.
                AppGlobal.APP_XG_TOKEN = (String) data;
                Logger.i("TPush", "注册成功，设备token为XGToken：" + AppGlobal.APP_XG_TOKEN);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Logger.i("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
        XGPushManager.startPushService(this);

        // Only the launch intent is checked for "url"; onNewIntent does not call setIntent, so
        // getIntent still returns the original intent afterwards.
        if (getIntent().hasExtra("url")) {
            String url = getIntent().getStringExtra("url");
            Logger.d(TAG, "initXGPush.url=" + url);
            WebViewActivity.startActivity(this, url, false, false, null);
        }
    }

    /**
     * When the activity is already running and relaunched, for example from a notification, the
     * new intent's push payload is handled here instead of in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.e(TAG, "--------===========onNewIntent()=========-------------");
        dealPushMessage(intent);
    }

    /**
     * Parses the customContent extra as JSON. Example: {"msgType":"msgTypeHeadline","id":"42"}
     * opens NewsWebViewActivity with id "42". msgType is compared ignoring case. A missing msgType
     * or an unknown type opens nothing. A headline without id throws JSONException, which the
     * catch swallows.
     */
    private void dealPushMessage(Intent intent) {
        if (intent.hasExtra(PUSH_KEY)) {
            String customContent = intent.getStringExtra(PUSH_KEY);
            if (TextUtils.isEmpty(customContent)) return;
            Logger.e(TAG, "信鸽推送自定义customContent:" + customContent);
            try {
                JSONObject jsonObject = new JSONObject(customContent);
                if (jsonObject.has("msgType")) {
                    String msgType = jsonObject.getString("msgType");
                    if ("msgTypeHeadline".equalsIgnoreCase(msgType)) {
                        String id = jsonObject.getString("id");
                        Intent push2Intent = new Intent(mContext, NewsWebViewActivity.class);
                        push2Intent.putExtra("id", id);
                        startActivity(push2Intent);
                    } else if ("msgTypeAlarm".equalsIgnoreCase(msgType)) {
                        startActivity(new Intent(mContext, MyCarAlarmMessageActivity.class));
                    } else if ("msgTypePush".equalsIgnoreCase(msgType)) {
                        startActivity(new Intent(mContext, MyPushMessageActivity.class));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already sees it during its own onCreate.
        isFullScreen = true;
        super.onCreate(savedInstanceState);
        Logger.e(TAG, "--------=======onCreate()====-------------");
        // The receiver and push setup run before the fragments are built, so any broadcast handled
        // from then on finds the fragment fields still null and skips them.
        registerReceiver();
        initXGPush();

        // This activity is passed in as the listener HomeFragment uses to change tabs.
        homeFragment = HomeFragment.newInstance("", "", this);
        fragmentsList.add(homeFragment);
        shopFragment = ShopFragment.newInstance("");
        fragmentsList.add(shopFragment);
        carTreasureFragment = CarTreasureFragment.newInstance("");
        fragmentsList.add(carTreasureFragment);
        messageFragment = MessageFragment.newInstance("");
        fragmentsList.add(messageFragment);
        myFragment = MyFragment.newInstance("", "");
        fragmentsList.add(myFragment);

        // Builds one tab entry per title, pairing it with the selected and unselected icons at the
        // same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        viewDataBinding.bottomView.setTabData(mTabEntities);
        // Selecting a tab moves the pager. Reselecting tab 0, 1 or 2 posts a refresh event for
        // that page. Reselecting tab 3 or 4 does nothing.
        viewDataBinding.bottomView.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewDataBinding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                if (position == 0) {
                    EventBus.getDefault().post(new MasterEvent<Integer>("refresh_home_fragment_data", 0));
                } else if (position == 1) {
                    EventBus.getDefault().post(new MasterEvent<Integer>("refresh_product_list", 0));
                } else if (position == 2) {
                    EventBus.getDefault().post(new MasterEvent<Integer>("refresh_car_treasure", 0));
                }
            }
        });
        // Returns the instances already in fragmentsList rather than new ones.
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the adapter report visibility through
        // setUserVisibleHint on page changes.
        FragmentStatePagerAdapter fragmentPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                // 返回每个位置的fragmen
                return fragmentsList.get(position);
            }

            @Override
            public int getCount() {
                // 返回数量
                return fragmentsList.size();
            }

        };
        viewDataBinding.viewPager.setAdapter(fragmentPagerAdapter);
        // Completes the two-way link: a swipe updates the tab bar, just as a tab tap updates the
        // pager.
        viewDataBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewDataBinding.bottomView.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A limit of 5 keeps every page within range of any current page, so the state adapter
        // never destroys the five fragments.
        viewDataBinding.viewPager.setOffscreenPageLimit(mTitles.length);
        viewDataBinding.bottomView.setCurrentTab(0);

        // Startup requests: version check, car list fetch without asking the fragments to request
        // again, usage reports, the launch push payload, then the agreement check.
        upApk();
        getMyCarsAndSaveXml(false);

        upCollectionData();
        dealPushMessage(getIntent());
        readServiceProtocol();
    }

    //获取是否有未阅读的服务协议
    private void readServiceProtocol() {
        // Returns at once when no user is stored. Otherwise it fetches the agreements still to be
        // read and opens one centered popup for each entry with a non-empty annex URL, so three
        // such entries give three popups.
        if (UserDB.getInstance().getUser() == null) return;

        AppApi.getInstance().getMyReadOrderAnnexList(new BaseObserver<BaseListResponse<List<MyReadServiceProtocol>>>(false) {
            @Override
            public void onSuccess(BaseListResponse<List<MyReadServiceProtocol>> baseListBeanBaseResponse) {
                BaseListResponse.Data<List<MyReadServiceProtocol>> result = baseListBeanBaseResponse.result;
                if (result == null) return;

                List<MyReadServiceProtocol> list = result.list;
                if (list == null || list.size() == 0) {
                    return;
                }
                for (MyReadServiceProtocol myReadServiceProtocol : list) {
                    if (TextUtils.isEmpty(myReadServiceProtocol.getAnnexUrl())) {
                        continue;
                    }
                    // The third argument of withClick sets whether the click dismisses the popup:
                    // submit and close dismiss it, while taps on ll_avatar leave it open.
                    QuickPopupBuilder.with(MainActivity.this)
                            .contentView(R.layout.view_popupwindow_my_guarantee_read_protocol)
                            .config(new QuickPopupConfig()
                                    .gravity(Gravity.CENTER)
                                    .withClick(R.id.stv_submit, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(mContext, MyGuaranteeWebViewForReadActivity.class);
                                            // The whole protocol object, not just its URL, goes
                                            // under the "url" key, so the reading screen receives
                                            // the full entry.
                                            intent.putExtra("url", myReadServiceProtocol);
                                            startActivity(intent);
                                        }
                                    }, true)
                                    .withClick(R.id.ll_avatar, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }, false)
                                    .withClick(R.id.iv_close, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }, true)
                            ).show();

                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }

    /**
     * Uploads the push token only when registration has produced one and it differs from the
     * phoneToken in the stored user; the outcome of the request is ignored.
     */
    private void setXGToken() {
        if (TextUtils.isEmpty(AppGlobal.APP_XG_TOKEN)) return;
        if (AppGlobal.APP_XG_TOKEN.equals(UserDB.getInstance().getUser().getEntity().getPhoneToken())) return;
        PostModifyUserInfo postModifyUserInfo = new PostModifyUserInfo();
        postModifyUserInfo.setPhoneToken(AppGlobal.APP_XG_TOKEN);
        AppApi.getInstance().updatePhoneToken(postModifyUserInfo, new BaseObserver<BaseResultResponse>(null) {
            @Override
            public void onSuccess(BaseResultResponse response) {
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }

    /**
     * The action report is sent only when logged in, while the open-app report with the device id
     * is sent on every call.
     */
    private void upCollectionData() {
        if (isLogined()) {
            AppApi.getInstance().putCollectionAction();
        }
        AppApi.getInstance().putCollectionOpenApp(DevicesUtil.getDeviceId(this));
    }

    /**
     * 获取我的车辆列表并动态保存到本地xml
     */
    private void getMyCarsAndSaveXml(boolean isRequestApi) {
        if (!isLogined()) {
            return;
        }
        MyCarApi.getInstance().getMyCarList(new BaseHttpObserver<BaseListResponse<List<MyCarList>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<MyCarList>> baseListBeanBaseResponse) {
                BaseListResponse.Data<List<MyCarList>> result = baseListBeanBaseResponse.result;
                if (result == null) {
                    PreferencesUtil.getInstance().remove("sp_key_my_car_list");
                    return;
                }
                List<MyCarList> list = result.list;
                if (list == null || list.size() == 0) {
                    PreferencesUtil.getInstance().remove("sp_key_my_car_list");
                    return;
                }
                // The list is serialized and compared with the stored string, so an unchanged
                // list, such as the same two cars, causes no write.
                String str = PreferencesUtil.getInstance().getString("sp_key_my_car_list");
                String json = GsonUtils.toJson(list);
                if (!json.equals(str)) {
                    PreferencesUtil.getInstance().setString("sp_key_my_car_list", json);
                }

                Logger.d(TAG, "保存的车辆列表数据：" + PreferencesUtil.getInstance().getString("sp_key_my_car_list"));

                if (homeFragment != null) {
                    homeFragment.updateMyCarList(isRequestApi);
                }
                if (carTreasureFragment != null) {
                    carTreasureFragment.updateMyCarList(isRequestApi);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                PreferencesUtil.getInstance().remove("sp_key_my_car_list");
            }
        });
    }

    // 通过版本接口获取interVersionNumber，与本地做比较，如果不一样则更新本地保存的版本号，再检查是否需要更新apk
    private void upApk() {
        // Stops quietly on a null result or entity, and request errors are ignored; the update
        // check runs whether or not the stored version number changed.
        VersionApi.getInstance().version(new BaseHttpObserver<BaseEntityResponse<AppVersionInfo>>() {
            @Override
            public void onSuccess(BaseEntityResponse<AppVersionInfo> response) {
                BaseEntityResponse.Data<AppVersionInfo> result = response.result;
                if (result == null) {
                    return;
                }
                AppVersionInfo entity = result.entity;
                if (entity == null) {
                    return;
                }
                String interVersionNumber = BasicDataPreferenceUtil.getInstance().getString("sp_key_inter_version_number");
                if (!entity.getInterVersionNumber().equals(interVersionNumber)) {
                    //修改本地的。
                    BasicDataPreferenceUtil.getInstance().setString("sp_key_inter_version_number", entity.getInterVersionNumber());
                }
                AppUtil.checkUpdateApk(entity, false);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });

    }


    /**
     * 没有登录需要login
     */
    private void goLogin() {
        ToastUtils.show("请先登录");
        CC.obtainBuilder("UserCenterComponent")
                .setActionName("login")
                .setContext(mContext)
                .build()
                .callAsyncCallbackOnMainThread(new IComponentCallback() {

                    @Override
                    public void onResult(CC cc, CCResult result) {
                        if (!result.isSuccess()) {
                            //登录失败则回到首页
                            viewDataBinding.viewPager.setCurrentItem(0);
                        }
                        User user = (User) result.getDataItem("user");
                        // On success the toast shows the returned user's real name; otherwise it
                        // shows the component's error message.
                        Toast.makeText(mContext, result.isSuccess() ? user.getEntity().getRealname() : result.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public void onBackPressed() {
        if (Utils.isServiceRunning(DownloadService.class.getName())) {
            ToastUtils.show(getString(R.string.app_name) + "退居后台，更新可能会中断。");
            moveTaskToBack(false);
            return;
        }
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.show("再按一次退出程序!");
            mExitTime = System.currentTimeMillis();
        } else {
            System.exit(0);
        }
    }

    /**
     * Returns 0 here, and getViewModel below returns null, so this screen is driven directly
     * through viewDataBinding.
     */
    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected MvvmBaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void onDestroy() {
        // Both registrations made in registerReceiver are released before super.onDestroy.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mainReceiver);
        super.onDestroy();
    }

    /**
     * Receives the result of the login call made from the broadcast receiver; only a failure is
     * shown to the user.
     */
    @Override
    public void onResult(CC cc, CCResult result) {
        if (!result.isSuccess()) {
            ToastUtils.show(result.getErrorMessage());
        }
    }

    /**
     * Moving the pager also fires onPageSelected, which updates the bottom tab bar, so callers
     * such as HomeFragment and onMasterEvent need only this call.
     */
    @Override
    public void setCurrentItem(int currentItem) {
        viewDataBinding.viewPager.setCurrentItem(currentItem);
    }
}
