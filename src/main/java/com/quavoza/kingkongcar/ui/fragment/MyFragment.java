/*
 * Builds the account screen as a lazily loaded fragment. Each time it resumes it restyles the
 * system bars and refreshes the header (avatar and name from the locally stored user) and the coin
 * counters. For a logged-in user it also loads the VIP badge and may show a coupon-gift dialog.
 * Network results arrive in callback observers that write straight into the views found in
 * initView, so initView has to run before any refresh. All taps go through one onClick switch,
 * most gated by verifyLogin, which starts login asynchronously and reports failures back through
 * onResult. An EventBus subscription, held from onCreate to onDestroy, reloads the header when the
 * user record changes.
 */
package com.quavoza.kingkongcar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.base.fragment.LazyFragment;
import com.quavoza.base.utils.Logger;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.api.QiOilApi;
import com.quavoza.kingkongcar.bean.JgclwVip;
import com.quavoza.kingkongcar.bean.MyCustomerCouponGive;
import com.quavoza.kingkongcar.bean.MyGoldCoin;
import com.quavoza.kingkongcar.bean.MyVip;
import com.quavoza.kingkongcar.ui.activity.my.BuyVipActivity;
import com.quavoza.kingkongcar.ui.activity.my.ConnectDeviceActivity;
import com.quavoza.kingkongcar.ui.activity.my.FeedBackActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyCarListActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyCollectActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyGoldHistoryListActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyGoldSingActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyGuaranteeActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyOrdersRecodeActivity;
import com.quavoza.kingkongcar.ui.activity.my.SettingActivity;
import com.quavoza.kingkongcar.ui.activity.my.UserInfoActivity;
import com.quavoza.kingkongcar.ui.activity.my.addressmanage.AddressListActivity;
import com.quavoza.kingkongcar.widget.CustomerCouponGiveDialog;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Use the {@link MyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyFragment extends LazyFragment implements View.OnClickListener, IComponentCallback {
    /**
     * Bundle keys: newInstance stores the two strings under them and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvAvailableBalance;
    private TextView tvTodayInCoin;
    private TextView tvGoLogin;
    private ImageView ivGif;
    private ImageView ivVipGrade;
    private Button btnBuyVip;
    /**
     * Last coin summary from loadMyCoin. It stays null until a response arrives and goes back to
     * null when a response carries no result. onClick hands it to the coin history screen as it
     * is.
     */
    private MyGoldCoin myGoldCoin;
    /**
     * Shared Glide options for the avatar: cache every size on disk, show the default head while
     * loading and on failure, and crop the image to a circle.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)  //缓存全尺寸
            .error(R.drawable.ic_head_normal)//请求失败时，显示的图片
            .placeholder(R.drawable.ic_head_normal)//加载过程中显示的图片
            .circleCrop();
    public MyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyFragment.
     */
    public static MyFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle rather than into fields, so the system can restore them
        // when it recreates the fragment; onCreate reads them back.
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No arguments exist when the fragment is made through the bare constructor, so both
        // strings stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Registering here and unregistering in onDestroy keeps the subscription for the whole
        // fragment life, so events posted while the screen is not shown still reach onMasterEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so loadHead may touch views directly. Only the exact
     * update_user action string reloads the header; other MasterEvent results are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterEvent(MasterEvent event) {
        if(event.result.equals("com.quavoza.kingkongcar.update_user")){
            loadHead();
        }
    }

    @Override
    protected void initView(View rootView) {
        ivHead = rootView.findViewById(R.id.iv_head);
        // The avatar and the name share one branch in onClick.
        ivHead.setOnClickListener(this);
        tvName = rootView.findViewById(R.id.tv_user_name);
        tvName.setOnClickListener(this);
        tvAvailableBalance = rootView.findViewById(R.id.tv_availableBalance);
        tvTodayInCoin = rootView.findViewById(R.id.tv_todayInCoin);
        tvGoLogin = rootView.findViewById(R.id.tv_go_login);
        ivGif = rootView.findViewById(R.id.iv_gift);
        tvGoLogin.setOnClickListener(this);
        // The animated coin image is loaded once here at setup and is not reloaded on resume.
        Glide.with(mContext).load(R.drawable.gif_jin_bi).into(ivGif);

        rootView.findViewById(R.id.tv_setting).setOnClickListener(this);
        rootView.findViewById(R.id.stv_sign).setOnClickListener(this);
        rootView.findViewById(R.id.rl_my_jia_you_quan).setOnClickListener(this);
        rootView.findViewById(R.id.rl_my_you_hui_quan).setOnClickListener(this);
        rootView.findViewById(R.id.rl_my_guarantee).setOnClickListener(this);
        rootView.findViewById(R.id.rl_my_orders).setOnClickListener(this);
        rootView.findViewById(R.id.tv_my_cars).setOnClickListener(this);
        ivVipGrade = rootView.findViewById(R.id.iv_vip_grade);
        ivVipGrade.setOnClickListener(this);
        btnBuyVip = rootView.findViewById(R.id.btn_buy_vip);
        btnBuyVip.setOnClickListener(this);
        rootView.findViewById(R.id.tv_my_friend).setOnClickListener(this);

        rootView.findViewById(R.id.tv_collect).setOnClickListener(this);
        rootView.findViewById(R.id.tv_feed_back).setOnClickListener(this);
        rootView.findViewById(R.id.tv_connect_device).setOnClickListener(this);
        rootView.findViewById(R.id.tv_start_wei_xin_mini).setOnClickListener(this);
        rootView.findViewById(R.id.tv_manager_address).setOnClickListener(this);
        rootView.findViewById(R.id.ll_my_gold).setOnClickListener(this);
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();

    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Status bar fully transparent with light text; navigation bar white with dark icons. This
        // is applied again on every resume.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(false)
                .statusBarAlpha(0f)
                .init();
        // Refreshing here rather than in onFragmentFirstVisible reloads the data each time the
        // screen comes back, for example after login or after editing the profile.
        initViewData();
    }

    private void initViewData() {
        // Logged-in users see their name and VIP badge; guests see the login prompt instead.
        tvName.setVisibility(isLogined()?View.VISIBLE:View.GONE);
        tvGoLogin.setVisibility(isLogined()?View.GONE:View.VISIBLE);
        ivVipGrade.setVisibility(isLogined()?View.VISIBLE:View.GONE);
        loadHead();
        // Coins are requested even for guests; a failure or an empty result then blanks both
        // counters.
        loadMyCoin();
        // The VIP and gift requests run only when logged in.
        if(isLogined()){
            loadVip();
            loadGive();
        }
    }

    private void loadGive() {
        // The dialog appears only if at least one of the two counts is positive; for example, 0
        // coupons and 2 oil items still show it. The request runs on every resume while logged in,
        // so the dialog can show again each time the counts come back positive.
        QiOilApi.getInstance().getCustomerCouponGive(new BaseHttpObserver<BaseResultResponse<MyCustomerCouponGive>>() {
            @Override
            protected void onSuccess(BaseResultResponse<MyCustomerCouponGive> baseResultResponse) {
                MyCustomerCouponGive customerCouponGive = baseResultResponse.result;
                if(customerCouponGive == null) return;
                if(customerCouponGive.getCouponCount() > 0 || customerCouponGive.getOilCount() > 0){
                    new CustomerCouponGiveDialog(mContext,customerCouponGive).showPopupWindow();
                }

            }

            // Errors are dropped and no dialog is shown.
            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }

    private void loadVip() {
        // Two chained requests: first the VIP levels on offer, then the user's own VIPs. The
        // second starts only after the first returns a non-empty list, because its labels compare
        // against lastJgclwVip.
        QiOilApi.getInstance().getJgclwVipList(new BaseHttpObserver<BaseListResponse<List<JgclwVip>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<JgclwVip>> baseResultResponse) {
                List<JgclwVip> jgclwVipList = baseResultResponse.result.list;
                // With no levels offered nothing changes: the button text and badge keep whatever
                // they showed before.
                if(jgclwVipList.size() == 0) return;
                // Sorting uses JgclwVip's own ordering, and the first element after sorting is the
                // reference level.
                Collections.sort(jgclwVipList);
                JgclwVip lastJgclwVip = jgclwVipList.get(0);
                QiOilApi.getInstance().getMyVipList(new BaseHttpObserver<BaseListResponse<List<MyVip>>>() {
                    @Override
                    public void onSuccess(BaseListResponse<List<MyVip>> baseListResponse) {
                        List<MyVip>  list = baseListResponse.result.list;
                        // No VIP held: the purchase label and the level-0 badge.
                        if(list.size() == 0){
                            btnBuyVip.setText("立即购买");
                            ivVipGrade.setImageResource(R.drawable.ic_vip_0);
                        }else{
                            // MyVip's own ordering decides which held VIP is first and therefore
                            // which grade is shown.
                            Collections.sort(list);
                            MyVip myVip = list.get(0);
                            // A grade below the reference level gets the first label, otherwise
                            // the second; for example, grade 2 against reference 5 gives the
                            // first, and grade 5 against 5 gives the second.
                            btnBuyVip.setText(myVip.getGrade()<lastJgclwVip.getGrade()?"立即升级":"查看详情");
                            // The badge is found by name at run time: grade 3 looks up drawable
                            // ic_vip_3. getIdentifier returns 0 when no such drawable exists, so
                            // any grade without an image falls back to ic_vip_6.
                            int resId = mContext.getResources().getIdentifier("ic_vip_"+myVip.getGrade(),"drawable",mContext.getPackageName());
                            if(resId == 0) resId = R.drawable.ic_vip_6;
                            ivVipGrade.setImageResource(resId);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                    }
                });
            }

            // If the level list fails, the second request never starts and the badge keeps its
            // previous state.
            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }

    private void loadMyCoin() {
        AppApi.getInstance().getMyCoin(new BaseHttpObserver<BaseResultResponse<MyGoldCoin>>() {
            @Override
            protected void onSuccess(BaseResultResponse<MyGoldCoin> baseResultResponse) {
                myGoldCoin = baseResultResponse.result;
                if(myGoldCoin == null) {
                    tvAvailableBalance.setText("");
                    tvTodayInCoin.setText("");
                }else {
                    tvAvailableBalance.setText(String.valueOf(myGoldCoin.getAvailableBalance()));
                    tvTodayInCoin.setText(String.valueOf(myGoldCoin.getTodayInCoin()));
                }
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {
                // A failed request blanks the counters rather than leaving the numbers from a
                // previous load.
                tvAvailableBalance.setText("");
                tvTodayInCoin.setText("");
            }
        });
    }

    private void loadHead() {
        // The header comes from the local user store, not the network, so it can be called on
        // every resume and on each update event without a request.
        User user  = UserDB.getInstance().getUser();
        // Without a stored user only the avatar is reset to the default head; the name text is
        // left as it was.
        if(user == null){
            ivHead.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_head_normal));
            return;
        }
        Logger.d("MyFragment",user.toString());
        tvName.setText(user.getEntity().getRealname());
        // The avatar URL goes through the shared options, so a URL that fails to load shows the
        // default head.
        Glide.with(mContext).load(user.getEntity().getAvatar()).apply(requestOptions).into(ivHead);
    }

    /**
     * Gate for entries that need an account. It returns true at once when logged in. Otherwise it
     * shows a toast, starts the login component asynchronously and returns false, so the caller
     * skips its navigation. The tapped entry is not opened after login succeeds; the user must tap
     * again.
     */
    private boolean verifyLogin(){
        if(isLogined()) return true;
        ToastUtils.show("请先登录");
        // Because this fragment is the callback, the login outcome arrives in onResult on the main
        // thread.
        CC.obtainBuilder("UserCenterComponent")
                .setActionName("login")
                .setContext(mContext)
                .build()
                .callAsyncCallbackOnMainThread(this);
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_head:
            case R.id.tv_user_name:
                // When logged in, the avatar and name open the profile. Otherwise they start login
                // directly, without the toast that verifyLogin shows.
                if(isLogined()){
                    startActivity(new Intent(mContext, UserInfoActivity.class));
                }else {
                    CC.obtainBuilder("UserCenterComponent")
                            .setActionName("login")
                            .setContext(mContext)
                            .build()
                            .callAsyncCallbackOnMainThread(this);
                }

                break;
            case R.id.tv_setting:
                startActivity(new Intent(mContext,SettingActivity.class));
                break;
            case R.id.tv_go_login:
                CC.obtainBuilder("UserCenterComponent")
                        .setActionName("login")
                        .setContext(mContext)
                        .build()
                        .callAsyncCallbackOnMainThread(this);
                break;
            case R.id.ll_my_gold:
                if(verifyLogin()){
                    Intent myGoldCoinHistoryIntent = new Intent(mContext,MyGoldHistoryListActivity.class);
                    // Passes the coin summary from the latest loadMyCoin; it is null if no result
                    // has arrived yet.
                    myGoldCoinHistoryIntent.putExtra("myCoin",myGoldCoin);
                    startActivity(myGoldCoinHistoryIntent);
                }

                break;
            case R.id.stv_sign:
                if(verifyLogin()){
                    startActivity(new Intent(mContext, MyGoldSingActivity.class));
                }

                break;
            case R.id.rl_my_jia_you_quan:
                // Three entries open web pages in WebViewActivity instead of native screens, each
                // only after verifyLogin passes.
                if(verifyLogin())
                WebViewActivity.startActivity(mContext,"https://refuel.example/discountsRefuel/#/pages/fuelTicket/fuelTicket?tokencb=",false,true,null);
                break;
            case R.id.rl_my_you_hui_quan:
                if(verifyLogin())
                WebViewActivity.startActivity(mContext,"https://refuel.example/discountsRefuel/#/pages/discountCoupon/discountCoupon?tokencb=",false,true,null);
                break;
            case R.id.rl_my_guarantee:
                if(verifyLogin())
                    startActivity(new Intent(mContext,MyGuaranteeActivity.class));
                break;
            case R.id.rl_my_orders:
                if(verifyLogin())
                    startActivity(new Intent(mContext, MyOrdersRecodeActivity.class));
                break;
            case R.id.tv_my_cars:
                if(verifyLogin())
                    startActivity(new Intent(mContext, MyCarListActivity.class));
                break;
            case R.id.btn_buy_vip:
            // The buy button and the badge open the same VIP screen, whatever label loadVip put on
            // the button.
            case R.id.iv_vip_grade:
                if(verifyLogin())
                    startActivity(new Intent(mContext,BuyVipActivity.class));
                break;
            case R.id.tv_my_friend:
                if(verifyLogin())
                    WebViewActivity.startActivity(mContext,"https://refuel.example/discountsRefuel/#/pages/myFriend/myFriend?tokencb=",false,true,null);
                break;
            case R.id.tv_collect:
                if(verifyLogin())
                    startActivity(new Intent(mContext,MyCollectActivity.class));
                break;
            case R.id.tv_feed_back:
                if(verifyLogin())
                    startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.tv_connect_device:
                if(verifyLogin())
                    startActivity(new Intent(mContext,ConnectDeviceActivity.class));
                break;
            case R.id.tv_manager_address:
                if(verifyLogin())
                    startActivity(new Intent(mContext, AddressListActivity.class));
                break;
        }
    }

    @Override
    public void onResult(CC cc, CCResult ccResult) {
        // Only failures are reported, as a toast with the component's error message. On success
        // nothing happens here; the screen updates when onFragmentResume runs initViewData again.
        if(!ccResult.isSuccess()) {
            ToastUtils.show(ccResult.getErrorMessage());
        }

    }
}
