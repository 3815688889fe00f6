/*
 * Shows the car passed in by the caller and lets the user pick an insurance company and send a
 * consultation request. onCreate fills the car header and then starts three independent requests:
 * banners, the insurance company list, and special services. Each callback updates only its own
 * part of the screen. The company list sets the shared items array, insuranceCompanies and
 * selectedIC, which the picker dialog and submit both read. The bottom popup under "more" is built
 * on the first tap and reused after that.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.api.VersionApi;
import com.quavoza.kingkongcar.bean.BannerData;
import com.quavoza.kingkongcar.bean.BannerType;
import com.quavoza.kingkongcar.bean.FinancialProductType;
import com.quavoza.kingkongcar.bean.InsuranceCompany;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.bean.SpecialService;
import com.quavoza.kingkongcar.bean.post.PostInsuranceConsultSave;
import com.quavoza.kingkongcar.ui.activity.home.adapter.SpecicalServiceAdapter;
import com.quavoza.kingkongcar.utils.banner.ImageNetAdapter;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * 我的保险-保险咨询
 */

public class MyCarInsuranceCousultActivity extends MvcActivity {

  /**
   * These fields are assigned by the matching binding class during ButterKnife.bind, so they must
   * not be private and are null before bind runs.
   */
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tool_bar)
  Toolbar toolBar;
  @BindView(R.id.iv_car_logo)
  ImageView ivCarLogo;
  @BindView(R.id.tv_car_number)
  TextView tvCarNumber;
  @BindView(R.id.tv_car_series)
  TextView tvCarSeries;
  @BindView(R.id.ll_especial_service)
  LinearLayout llEspecialService;
  @BindView(R.id.recycler_view_especial_service)
  RecyclerView recyclerViewEspecialService;
  @BindView(R.id.stv_submit)
  SuperTextView stvSubmit;
  @BindView(R.id.tv_select_company)
  TextView tvSelectCompany;
  @BindView(R.id.tv_title_more)
  TextView tvTitleMore;
  @BindView(R.id.banner)
  Banner banner;

  /**
   * Taken from the "selectMyCar" intent extra. Both onCreate and submit dereference it with no
   * null check, so the launching screen must always supply it.
   */
  private MyCarList myCarList;
  private QuickPopup pop;
  /**
   * Placeholder labels shown before the company list arrives. Once the list loads with entries
   * they are replaced, so items[i] names insuranceCompanies.get(i).
   */
  String[] items = new String[]{"平安保险", "人寿保险"};
  private BaseRequestOptions requestOptions = new RequestOptions()
      .error(R.drawable.ic_car_logo_default)
      .placeholder(R.drawable.ic_car_logo_default);
  /**
   * Stays null until the company list loads with at least one entry or the user picks one, and
   * submit refuses to send while it is null.
   */
  private InsuranceCompany selectedIC;
  private List<InsuranceCompany> insuranceCompanies = new ArrayList<>();
  SpecicalServiceAdapter specicalServiceAdapter = new SpecicalServiceAdapter();
  private List<BannerData> banners = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home_my_car_insurace_consult);
    // Must run before any bound field is touched; the Glide and setText calls below depend on it.
    ButterKnife.bind(this);

    myCarList = getIntent().getParcelableExtra("selectMyCar");

    Glide.with(mContext)
        .load(myCarList.getBrandImg())
        .apply(requestOptions)
        .into(ivCarLogo);
    tvCarNumber.setText(myCarList.getCarNumber());
    tvCarSeries.setText(myCarList.getSeriesname());

    // Shows the first placeholder at once; if the list loads with entries it is replaced by the
    // first real company name.
    tvSelectCompany.setText(items[0]);

    // Lays out the special service cards in two columns.
    recyclerViewEspecialService.setLayoutManager(new GridLayoutManager(mContext, 2));
    recyclerViewEspecialService.setAdapter(specicalServiceAdapter);
    specicalServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SpecialService specialService = specicalServiceAdapter.getItem(position);
        // Items with no URL are ignored, so tapping them does nothing.
        if (specialService != null && !TextUtils.isEmpty(specialService.getUrl())) {
          WebViewActivity.startActivity(mContext, specialService.getUrl(), false, false, null);
        }
      }
    });

    // These requests run independently and may complete in any order. No callback depends on
    // another one finishing first.
    getBanner();
    getInsuranceList();
    getSpecialService();
  }

  private void getSpecialService() {
    //专属服务
    BaseHttpObserver baseObserver2 = new BaseHttpObserver<BaseListResponse<List<SpecialService>>>() {
      @Override
      public void onSuccess(BaseListResponse<List<SpecialService>> response) {
        // The section is hidden only when the result or its list is null; an empty list is set on
        // the adapter and leaves the section visible but empty.
        if (response.result == null || response.result.list == null) {
          llEspecialService.setVisibility(View.GONE);//没有专属服务就不显示专属服务这一块
        } else {
          specicalServiceAdapter.setNewData(response.result.list);
        }
      }

      // Failures are silent here, and the section keeps whatever it showed before.
      @Override
      public void onError(ExceptionHandle.ResponseThrowable throwable) {
      }
    };
    VersionApi.getInstance().getSpecialServices(FinancialProductType.HomeHotBaoxian.getType(), baseObserver2);
  }

  private void getInsuranceList() {
    BaseHttpObserver baseObserver = new BaseHttpObserver<BaseListResponse<List<InsuranceCompany>>>() {
      @Override
      public void onSuccess(BaseListResponse<List<InsuranceCompany>> response) {
        insuranceCompanies = response.result.list;

        // An empty list leaves items at its placeholder values and selectedIC unchanged, so submit
        // still reports that no company is chosen.
        if (insuranceCompanies.size() > 0) {
          // For example, with three companies items becomes a three-name array, the first name is
          // shown, and the first company becomes the selection.
          items = new String[insuranceCompanies.size()];
          for (int i = 0; i < insuranceCompanies.size(); i++) {
            items[i] = insuranceCompanies.get(i).getName();
          }
          tvSelectCompany.setText(items[0]);
          selectedIC = insuranceCompanies.get(0);
        }
      }

      @Override
      public void onError(ExceptionHandle.ResponseThrowable throwable) {
        ToastUtils.show(throwable.message);
      }
    };
    AppApi.getInstance().getAllInsuranceList(baseObserver);
  }

  /**
   * 获取轮播图
   */
  private void getBanner() {
    BaseHttpObserver baseObserver = new BaseHttpObserver<BaseListResponse<List<BannerData>>>() {
      @Override
      public void onSuccess(BaseListResponse<List<BannerData>> response) {
        // A null or empty list hides the banner entirely and skips adapter setup.
        if (response.result.list == null || response.result.list.size() == 0) {
          banner.setVisibility(View.GONE);
          return;
        }
        List<BannerData> banners = response.result.list;
        // Copies the response into the field, clearing it first, so a repeat call does not pile up
        // old entries.
        MyCarInsuranceCousultActivity.this.banners.clear();
        MyCarInsuranceCousultActivity.this.banners.addAll(banners);

        List<String> imgs = new ArrayList<>();
        for (BannerData banner : MyCarInsuranceCousultActivity.this.banners) {
          imgs.add(banner.getImg());
        }

        // The banner adapter is built from the response list, and clicks get the BannerData of the
        // tapped page.
        banner.setAdapter(new ImageNetAdapter(banners));
        banner.setOnBannerListener(new OnBannerListener<BannerData>() {
          @Override
          public void OnBannerClick(BannerData Info, int position) {
            String actionUrl = Info.getActionUrl();
            // Pages with no action URL are shown but do nothing when tapped.
            if (!TextUtils.isEmpty(actionUrl)) {
              WebViewActivity.startActivity(mContext, actionUrl, false, false, null);
            }
          }
        });
      }

      @Override
      public void onError(ExceptionHandle.ResponseThrowable throwable) {
      }
    };

    // Asks only for banners of the insurance-company type.
    VersionApi.getInstance().getBannersByType(BannerType.BaoXianCompany.getType(), baseObserver);
  }

  @Override
  protected void onRetryBtnClick() {
  }

  @OnClick({R.id.iv_back, R.id.tv_select_company, R.id.tv_title_more, R.id.stv_submit})
  public void onViewClicked(View view) {
    // Dispatches on view id; the same ids are wired by the @OnClick list above.
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_select_company:
        // The dialog lists whatever items holds right now: the placeholders if the company list
        // has not loaded, or the real names if it has.
        new AlertDialog.Builder(mContext).setItems(items, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // If the list never loaded, items still has two placeholder names while
            // insuranceCompanies is empty. Picking index 0 or 1 then returns here, so nothing is
            // selected from an empty list.
            if (which >= insuranceCompanies.size()) {
              return;
            }
            tvSelectCompany.setText(items[which]);
            selectedIC = insuranceCompanies.get(which);
          }
        }).show();
        break;
      case R.id.tv_title_more:
        // The popup built on the first tap is reused, so its click handlers are attached only
        // once.
        if (pop != null) {
          pop.showPopupWindow();
        } else {
          pop = QuickPopupBuilder.with(this)
              .contentView(R.layout.view_popupwindow_insurance_cousult)
              .config(new QuickPopupConfig().gravity(Gravity.BOTTOM)
                  .withClick(R.id.iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      //取消弹窗
                    }
                  }, true)
                  .withClick(R.id.iv_wei_chat_friend, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      //查看保险咨询历史记录
                      Intent intent = new Intent(mContext, MyCarInsuranceCousultHistorysActivity.class);
                      startActivity(intent);
                    }
                  }, true)
                  .withClick(R.id.iv_wei_chat_quan, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      //拨打客服热线
                      Intent intent = new Intent(Intent.ACTION_DIAL);
                      // ACTION_DIAL opens the dialer with the number filled in; the user must
                      // still press call.
                      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      // The hotline number comes from a string resource, prefixed with the tel:
                      // scheme the dialer expects.
                      Uri data = Uri.parse("tel:" + getResources().getString(R.string.telephone_hotline));
                      intent.setData(data);
                      startActivity(intent);
                    }
                  }, true)
              )
              .show();
        }
        break;
      case R.id.stv_submit:
        saveInsuranceConsult();
        break;
    }
  }

  /**
   * 保存保险咨询
   */
  private void saveInsuranceConsult() {
    // The car fields come from myCarList and the customer fields from the stored user. That user
    // must be logged in, since getUser().getEntity() is dereferenced with no check.
    PostInsuranceConsultSave postInsuranceConsultSave = new PostInsuranceConsultSave();
    postInsuranceConsultSave.setBrandname(myCarList.getBrandname());
    postInsuranceConsultSave.setCarNumber(myCarList.getCarNumber());
    postInsuranceConsultSave.setCarid(myCarList.getId());
    User.UserEntity userEntity = UserDB.getInstance().getUser().getEntity();
    postInsuranceConsultSave.setCustomerid(userEntity.getId());
    postInsuranceConsultSave.setCustomerName(userEntity.getRealname());
    postInsuranceConsultSave.setCustomerPhone(userEntity.getPhone());
    // The company check comes after the other fields are filled but before the request. Without a
    // selection the method only shows a toast and sends nothing.
    if (selectedIC == null) {
      ToastUtils.show("请选择保险公司");
      return;
    }
    postInsuranceConsultSave.setInsuranceCompanyid(selectedIC.getId());
    postInsuranceConsultSave.setInsuranceCompanyName(selectedIC.getName());

    // On success the screen only shows a toast and stays open; on failure it shows the server's
    // message.
    BaseObserver baseObserver = new BaseObserver<BaseResultResponse>() {
      @Override
      public void onSuccess(BaseResultResponse response) {
        ToastUtils.show("预约成功");
      }

      @Override
      public void onError(ExceptionHandle.ResponseThrowable throwable) {
        ToastUtils.show(throwable.message);
      }
    };

    AppApi.getInstance().saveInsuranceConsult(postInsuranceConsultSave, baseObserver);
  }
}
