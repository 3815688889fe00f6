/*
 * Shows one of the user's cars and lets the user send a renewal request to that car's dealer, with
 * an image banner above. onCreate reads the car from the "selectMyCar" extra. The dealer comes
 * from the "myCarDealer" extra if present, otherwise from a network lookup by the car's dept id.
 * The banner request starts only once a dealer is held, either directly in onCreate or from the
 * lookup's success callback. Submit needs the dealer and builds its request from the car, the
 * stored user and the dealer.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.api.VersionApi;
import com.quavoza.kingkongcar.bean.BannerData;
import com.quavoza.kingkongcar.bean.BannerType;
import com.quavoza.kingkongcar.bean.MyCarDealer;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.bean.post.PostRenewalSave;
import com.quavoza.kingkongcar.utils.banner.ImageNetAdapter;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MyCar4sShopRenewalActivity extends MvcActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_car_logo)
    ImageView ivCarLogo;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_car_series)
    TextView tvCarSeries;
    @BindView(R.id.stv_submit)
    SuperTextView stvSubmit;
    @BindView(R.id.iv_banner_default)
    ImageView ivBannerDefault;

    /**
     * Holds the most recent non-empty banner list; each successful load clears it and refills it.
     */
    private List<BannerData> banners = new ArrayList<>();
    /**
     * Null until the extra or getDealer supplies it; the submit branch checks it before building a
     * request.
     */
    private MyCarDealer myCarDealer;
    /**
     * Read without a null check in onCreate, getDealer and the submit branch, so any intent
     * starting this screen must carry "selectMyCar".
     */
    private MyCarList myCarList;

    /**
     * The same drawable serves as placeholder and error image, so a slow or failed logo load both
     * show the default logo.
     */
    private BaseRequestOptions requestOptions = new RequestOptions().error(R.drawable.ic_car_logo_default).placeholder(R.drawable.ic_car_logo_default);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_my_car_4s_shop_renewal);
        ButterKnife.bind(this);
        myCarList = getIntent().getParcelableExtra("selectMyCar");
        // The presence of the extra decides the path. With it, the banner loads at once. Without
        // it, the dealer is fetched first and the banner waits for that fetch to succeed.
        if (getIntent().hasExtra("myCarDealer")) {
            myCarDealer = getIntent().getParcelableExtra("myCarDealer");
            getBanner();
        } else {
            getDealer();
        }

        // Car details are filled in right away, whether or not the dealer is known yet.
        Glide.with(mContext).load(myCarList.getBrandImg()).apply(requestOptions).into(ivCarLogo);
        tvCarNumber.setText(myCarList.getCarNumber());
        tvCarSeries.setText(myCarList.getSeriesname());

    }

    private void getDealer() {
        // Looks the dealer up by the car's dept id. Success stores the dealer and then loads the
        // banner. Failure shows the failure view with the error message, and the banner is not
        // requested.
        MyCarApi.getInstance().getDeptByid(myCarList.getDeptid(), new BaseObserver<BaseEntityResponse<MyCarDealer>>(null) {
            @Override
            public void onSuccess(BaseEntityResponse<MyCarDealer> dealerBaseListResponse) {
                showContent();
                // The response entity is cast to MyCarDealer and replaces any dealer held before.
                myCarDealer = (MyCarDealer) dealerBaseListResponse.result.entity;
                getBanner();

            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showFailure(e.message);
            }

        });
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @OnClick({R.id.iv_back, R.id.stv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_submit:
                // The dealer is null when the lookup is still pending or has failed. This starts a
                // new lookup and returns, so a later tap can submit once it succeeds.
                if (myCarDealer == null) {
                    getDealer();
                    ToastUtils.show("请重试");
                    return;
                }

                PostRenewalSave postRenewalSave = new PostRenewalSave();
                postRenewalSave.setBrandname(myCarList.getBrandname());
                postRenewalSave.setCarid(myCarList.getId());
                postRenewalSave.setCarNumber(myCarList.getCarNumber());
                // The customer id, phone and real name come from the user stored in UserDB, not
                // from anything shown on this screen.
                User.UserEntity user = UserDB.getInstance().getUser().getEntity();
                postRenewalSave.setCustomerid(user.getId());
                postRenewalSave.setPhone(user.getPhone());
                postRenewalSave.setName(user.getRealname());
                postRenewalSave.setDeptid(myCarDealer.getId());
                postRenewalSave.setDeptName(myCarDealer.getName());

                // Either outcome only shows a toast; the screen stays open, so the user can submit
                // again.
                MyCarApi.getInstance().saveRenewal(postRenewalSave, new BaseObserver<BaseResultResponse>(null) {
                    @Override
                    public void onSuccess(BaseResultResponse unused) {
                        ToastUtils.show("咨询成功");
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        ToastUtils.show(e.message);
                    }
                });

                break;
        }
    }

    /**
     * Requests banners of the Shop4sRenewal type. It is called only after myCarDealer is set, from
     * onCreate or from getDealer's success.
     */
    private void getBanner() {
        VersionApi.getInstance().getBannersByType(BannerType.Shop4sRenewal.getType(), new BaseHttpObserver<BaseListResponse<List<BannerData>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<BannerData>> listBaseListResponse) {
                List<BannerData> bannerData = (List<BannerData>) listBaseListResponse.result.list;
                // A null or empty list hides the banner and shows the default image instead. The
                // banners field keeps its earlier contents in that case.
                if (bannerData == null || bannerData.size() == 0) {
                    banner.setVisibility(View.GONE);
                    ivBannerDefault.setVisibility(View.VISIBLE);
                    return;
                }

                banners.clear();
                banners.addAll(bannerData);
                List<String> imgs = new ArrayList<>();
                for (BannerData data : banners) {
                    imgs.add(data.getImg());
                }
                // The adapter is given the response list itself, not the banners copy.
                banner.setAdapter(new ImageNetAdapter(bannerData));
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {

                    }
                });
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // A failed request falls back to the default image, the same as an empty list.
                banner.setVisibility(View.GONE);
                ivBannerDefault.setVisibility(View.VISIBLE);
            }
        });
    }

}
