/*
 * Shows the user's current membership and a list of membership plans, and takes a plan from order
 * to payment. loadVip fills the header card and the plan list. A buy tap creates an order on the
 * server. goPay then opens a pay-way popup with the plan's price, and aliPay requests payment data
 * and hands it to the Alipay or WeChat SDK depending on the chosen way. A successful payment opens
 * a dialog that either reloads the membership data or closes the screen.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.common.alipay.AliPayTools;
import com.quavoza.common.alipay.OnAliPayResultCallBack;
import com.quavoza.common.alipay.WechatPay;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.api.QiOilApi;
import com.quavoza.kingkongcar.bean.JgclwVip;
import com.quavoza.kingkongcar.bean.MyVip;
import com.quavoza.kingkongcar.bean.OrderPayForm;
import com.quavoza.kingkongcar.bean.OrderPayResult;
import com.quavoza.kingkongcar.bean.VipPlace;
import com.quavoza.kingkongcar.databinding.ActivityMyBuyVipBinding;
import com.quavoza.kingkongcar.ui.activity.my.adapter.BuyVipAdapter;
import com.quavoza.kingkongcar.widget.PopupPayWay;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.ProgressObserver;
import com.quavoza.network.widget.LoadingDialog;

import java.util.Collections;
import java.util.List;

public class BuyVipActivity extends MvcActivity implements View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener {
  /**
   * One dialog is reused for every order creation. It is shown before createVipPlace and dismissed
   * in both of its callbacks.
   */
  private LoadingDialog loadingDialog;
  private ActivityMyBuyVipBinding viewBinding;
  private BuyVipAdapter buyVipAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewBinding = ActivityMyBuyVipBinding.inflate(getLayoutInflater());
    setContentView(viewBinding.getRoot());
    loadingDialog = new LoadingDialog(mContext);
    // Every loadVip callback calls showContent, whether it succeeds or fails.
    setLoadSir(viewBinding.nsv);
    viewBinding.includeTitle.tvTitle.setText("会员中心");
    viewBinding.includeTitle.ivBack.setOnClickListener(this);
    buyVipAdapter = new BuyVipAdapter();
    // Child clicks inside rows go to onItemChildClick, which only acts on the buy button.
    buyVipAdapter.setOnItemChildClickListener(this);
    viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    viewBinding.recyclerView.setAdapter(buyVipAdapter);
    loadVip();
  }

  private void loadVip() {
    // The two lists are fetched one after the other. The content is shown once both calls succeed
    // or either fails, and the catalogue is kept in this closure until the member list arrives.
    QiOilApi.getInstance().getJgclwVipList(new BaseHttpObserver<BaseListResponse<List<JgclwVip>>>() {
      @Override
      protected void onSuccess(BaseListResponse<List<JgclwVip>> response) {
        List<JgclwVip> jgclwVips = response.result.list;
        QiOilApi.getInstance().getMyVipList(new BaseHttpObserver<BaseListResponse<List<MyVip>>>() {
          @Override
          public void onSuccess(BaseListResponse<List<MyVip>> response) {
            showContent();


            List<MyVip> myVips = response.result.list;
            // An empty list means no membership. The header shows a prompt, the description block
            // is hidden, and no grade is passed to the adapter.
            if (myVips.size() == 0) {
              viewBinding.tvVipName.setText("JOIN US");
              viewBinding.rlVipDescribe.setVisibility(View.GONE);
              buyVipAdapter.setNewData(jgclwVips);
            } else {
              // The entry that sorts first under MyVip's own ordering is the one displayed; the
              // list is sorted in place.
              Collections.sort(myVips);
              MyVip myVip = myVips.get(0);
              // The grade is set before the rows are supplied, so the rows are bound with it.
              buyVipAdapter.setUserBuyGrade(myVip.getGrade());
              buyVipAdapter.setNewData(jgclwVips);
              viewBinding.tvVipName.setText(myVip.getVipName());

              viewBinding.rlVipDescribe.setVisibility(View.VISIBLE);
              viewBinding.tvPrice.setText(String.format("¥%s", myVip.getVipPaid()));
              viewBinding.tvPriceOriginal.setText(String.format("¥%s", myVip.getVipPrice()));
              viewBinding.tvContent.setText(myVip.getVipCouponNamesText());
              viewBinding.tvTime.setText(String.format("%s~%s", myVip.getValidTimeBeginText(), myVip.getValidTimeEndText()));
              // The drawable name is built from the grade, for example grade 3 gives
              // "ic_bg_vip_3". getIdentifier returns 0 when no such drawable exists, which
              // triggers the fallback below.
              int bgResId = mContext.getResources().getIdentifier("ic_bg_vip_" + myVip.getGrade(),
                  "drawable", mContext.getPackageName());
              if (bgResId == 0) {
                bgResId = R.drawable.ic_bg_vip_6;
              }
              viewBinding.rlVipBg.setBackgroundResource(bgResId);
            }
          }

          @Override
          public void onError(ExceptionHandle.ResponseThrowable e) {
            // Both failure paths still reveal the content area and only show a toast; nothing is
            // retried automatically.
            showContent();
            Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
          }
        });
      }

      @Override
      protected void onError(ExceptionHandle.ResponseThrowable e) {
        showContent();
        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
      }
    });
  }

  @Override
  protected void onRetryBtnClick() {

  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    // Only the back icon is registered with this listener.
    if (viewId == R.id.iv_back) {
      finish();
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    int viewId = view.getId();
    if (viewId == R.id.stv_buy) {
      // BaseQuickAdapter returns null for a position outside its data, so the tap is ignored in
      // that case.
      JgclwVip jgclwVip = buyVipAdapter.getItem(position);
      if (jgclwVip == null) return;
      Logger.d("bUY", jgclwVip.getVipName());
      //创建会员订单
      view.setEnabled(false);
      loadingDialog.setMessage(mContext.getResources().getString(R.string.create_order_ing));
      loadingDialog.show();
      QiOilApi.getInstance().createVipPlace(jgclwVip.getId(), new BaseHttpObserver<BaseResultResponse<VipPlace>>() {
        @Override
        protected void onSuccess(BaseResultResponse<VipPlace> response) {
          loadingDialog.dismiss();
          view.setEnabled(true);
          VipPlace vipPlace = response.result;
          // With no order in the result there is nothing to pay, so a failure dialog is shown and
          // the flow stops.
          if (vipPlace == null) {
            new AlertIOSDialog(mContext).builder().setMsg(mContext.getResources()
                .getString(R.string.create_order_fail)).setNegative("知道了").show();
            return;
          }
          String orderNumber = vipPlace.getOrderNumber();
          //调用支付
          goPay(orderNumber, jgclwVip);
        }

        @Override
        protected void onError(ExceptionHandle.ResponseThrowable e) {
          loadingDialog.dismiss();
          view.setEnabled(true);
        }
      });
    }
  }

  private void goPay(String orderNumber, JgclwVip jgclwVip) {
    // The price string is parsed for the popup's display. A value that is not numeric throws
    // NumberFormatException here, before the popup opens.
    PopupPayWay popupPayWay = new PopupPayWay(mContext,
        Double.parseDouble(jgclwVip.getVipPaid()),
        new PopupPayWay.onItemListener() {
          @Override
          public void onItem(int payWay, String mReason) {
            Logger.d("去支付", "payWay:" + payWay);
            // A way of -1 ends the flow without any payment request.
            if (payWay == -1) return;
            aliPay(payWay, mReason, orderNumber);
          }
        });
    popupPayWay.showPopupWindow();
  }

  private void aliPay(int payWay, String mReason, String orderNumber) {
    // Both pay ways go through this one server call. The way-specific data in the result is chosen
    // below.
    NoLoginApi.getInstance().pay(mReason, orderNumber,
        "6", new ProgressObserver<BaseResultResponse<OrderPayResult>>() {
          @Override
          public void onSuccess(BaseResultResponse<OrderPayResult> result) {
            OrderPayResult orderPayResult = result.result;
            if (orderPayResult == null) {
              Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
              return;
            }
            String payUrl = orderPayResult.getPayUrl();
            OrderPayForm payForm = orderPayResult.getForm();
            // Way 1 needs a non-empty pay URL and way 2 needs a form. Any other combination does
            // nothing after the request succeeds.
            if (payWay == 1 && !TextUtils.isEmpty(payUrl)) {
              AliPayTools.aliPay(BuyVipActivity.this,
                  payUrl,
                  new OnAliPayResultCallBack() {
                    @Override
                    public void onSuccess(String aliResult) {
                      showPaySuccessDialog();
                    }

                    @Override
                    public void onError(String aliResult) {
                      Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                  });

            } else if (payWay == 2 && payForm != null) {
              // The WeChat SDK wrapper takes the form as a JSON string, so the bean is serialized
              // with Gson.
              WechatPay.getInstance().doPay(GsonUtils.toJson(payForm),
                  new WechatPay.WechatPayResultCallBack() {
                    @Override
                    public void onSuccess() {
                      showPaySuccessDialog();
                    }

                    @Override
                    public void onError(int errorCode) {
                      Toast.makeText(mContext, "支付失败:" + errorCode, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                      Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
                    }
                  });
            }
          }

          @Override
          public void onError(ExceptionHandle.ResponseThrowable e) {

          }
        });
  }

  private void showPaySuccessDialog() {
    // The dialog cannot be dismissed by other means, so the user must pick one button. "知道了"
    // reloads the membership data to show the new grade, and the other button closes the screen.
    new AlertIOSDialog(mContext).builder().setCancelable(false).setMsg("支付成功")
        .setPositive("知道了", new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            loadVip();
          }
        }).setNegative(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        }).show();
  }
}
