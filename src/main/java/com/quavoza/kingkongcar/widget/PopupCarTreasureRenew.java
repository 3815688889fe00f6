/*
 * Shows a bottom-sheet popup that lists device renewal products, lets the user pick one, creates a
 * renewal order for the given device and pays it through Alipay or WeChat Pay. The constructor
 * wires the views and starts getRenew, which fills the horizontal adapter. onItemClick keeps a
 * single selection in lastPosition and renewAdapterItem. The buy button turns that selection into
 * an order number, either new from ShopApi.deviceRenew or cached from an earlier attempt; goPay
 * then asks for a pay method, and aliPay fetches the pay parameters and hands them to the matching
 * SDK. A successful payment dismisses the popup and reports the order number to
 * onPayResultListener.
 */
package com.quavoza.kingkongcar.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.common.alipay.AliPayTools;
import com.quavoza.common.alipay.OnAliPayResultCallBack;
import com.quavoza.common.alipay.WechatPay;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.api.ShopApi;
import com.quavoza.kingkongcar.bean.OrderPayForm;
import com.quavoza.kingkongcar.bean.OrderPayResult;
import com.quavoza.kingkongcar.bean.ProductDeviceRenew;
import com.quavoza.kingkongcar.ui.activity.shop.adapter.ProductDeviceRenewAdapter;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.observer.ProgressObserver;
import com.quavoza.network.widget.LoadingDialog;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

public class PopupCarTreasureRenew extends BasePopupWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private Activity context;
    private View popupView;
    private String number;
    private String deviceNumber;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private ProductDeviceRenewAdapter deviceRenewAdapter = new ProductDeviceRenewAdapter();
    private onPayResultListener listener;
    /**
     * Adapter position of the currently selected product, or -1 while nothing has been picked;
     * onItemClick uses it to clear the old highlight.
     */
    private int lastPosition = -1;
    private ProductDeviceRenew renewAdapterItem;
    /**
     * Product and order number of the last order created successfully; together they let a
     * repeated buy of the same product pay the existing order instead of creating another one.
     */
    private ProductDeviceRenew buyProductDeviceRenew;
    private String mOrderNumber;

    public PopupCarTreasureRenew(Activity context, String deviceNumber, String number, onPayResultListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.deviceNumber = deviceNumber;
        this.number = number;
        // popupView is read right after super(context), so this relies on onCreateContentView
        // having already run inside the superclass constructor; if it has not, nothing is wired
        // and no products load. The field must also keep no initializer, or Java would reset it to
        // null once super returns.
        if (popupView == null) {
            return;
        }
        setOverlayStatusbar(true);
        popupView.findViewById(R.id.iv_close).setOnClickListener(this);
        popupView.findViewById(R.id.stv_buy).setOnClickListener(this);
        recyclerView = popupView.findViewById(R.id.recycler_view);
        progressBar = popupView.findViewById(R.id.progress_bar);
        // Products scroll sideways in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(deviceRenewAdapter);
        deviceRenewAdapter.setOnItemClickListener(this);
        // The product list starts loading as soon as the popup is constructed, before it is shown.
        getRenew();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Single selection: the previously selected item is cleared before the new one is marked,
        // so picking position 2 after position 0 leaves only item 2 flagged. Tapping the same item
        // again clears and re-marks it, so it stays selected.
        if (lastPosition != -1) {
            ProductDeviceRenew item = deviceRenewAdapter.getItem(lastPosition);
            item.setSelect(false);
            // setData puts the item back at its position so the row is rebound with the changed
            // flag.
            deviceRenewAdapter.setData(lastPosition, item);
        }

        lastPosition = position;
        renewAdapterItem = deviceRenewAdapter.getItem(position);
        renewAdapterItem.setSelect(true);
        deviceRenewAdapter.setData(position, renewAdapterItem);
    }

    private void getRenew() {
        NoLoginApi.getInstance().getDeviceRenewProductList(new BaseHttpObserver<BaseListResponse<List<ProductDeviceRenew>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<ProductDeviceRenew>> response) {
                // The spinner is hidden on both success and error; a null result leaves the list
                // empty with no message.
                progressBar.setVisibility(View.GONE);
                BaseListResponse.Data<List<ProductDeviceRenew>> result = response.result;
                if (result != null) {
                    deviceRenewAdapter.setNewData(result.list);
                }
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.stv_buy:

                // renewAdapterItem stays null until the user taps a product, so buying without one
                // only shows a toast asking for a renewal term.
                if (renewAdapterItem == null) {
                    ToastUtils.show("请选择续费年限");
                    return;
                }

                // Reuse the existing order when the same product is bought again
                if (buyProductDeviceRenew != null && buyProductDeviceRenew.getId().equals(renewAdapterItem.getId()) && !TextUtils.isEmpty(mOrderNumber)) {
                    // mOrderNumber is known to be non-empty here, and the price is taken from the
                    // current selection, whose id equals that of the ordered product.
                    goPay(mOrderNumber, renewAdapterItem.getProductDiscountPrice());
                } else {
                    // A loading dialog covers order creation and is dismissed on both outcomes.
                    LoadingDialog loadingDialog = new LoadingDialog(context);
                    loadingDialog.setMessage(context.getResources().getString(R.string.create_order_ing));
                    loadingDialog.show();
                    ShopApi.getInstance().deviceRenew(deviceNumber, number, renewAdapterItem.getId(), renewAdapterItem.getServieParam(), new BaseObserver<BaseResultResponse<String>>() {
                        @Override
                        public void onSuccess(BaseResultResponse<String> response) {
                            loadingDialog.dismiss();
                            // The order number is stored even when empty, but an empty value also
                            // blocks reuse through the isEmpty check at the buy button.
                            mOrderNumber = response.result;
                            if (TextUtils.isEmpty(mOrderNumber)) {
                                new AlertIOSDialog(context).builder().setMsg(context.getResources().getString(R.string.create_order_fail)).setNegative("知道了").show();
                            } else {
                                // Pairing the product with mOrderNumber lets a retry after a
                                // failed or cancelled payment pay this same order.
                                buyProductDeviceRenew = renewAdapterItem;
                                goPay(mOrderNumber, renewAdapterItem.getProductDiscountPrice());
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable throwable) {
                            // On failure only the dialog closes; nothing new is cached, so the
                            // next tap tries to create an order again.
                            loadingDialog.dismiss();
                        }
                    });
                }

                break;
        }
    }

    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.view_popupwindow_car_treasure_renew);
        return popupView;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().from(Direction.BOTTOM)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().to(Direction.BOTTOM)).toDismiss();
    }


    /**
     * Fired with the order number once Alipay or WeChat Pay reports success.
     */
    public interface onPayResultListener {
        void onSuccess(String orderNumber);
    }

    /**
     * Opens the pay-method popup showing the amount; a payWay of -1 from it is treated as no
     * choice and starts no payment.
     */
    private void goPay(String orderNumber, double price) {

        new PopupPayWay(context, price, new PopupPayWay.onItemListener() {
            @Override
            public void onItem(int payWay, String payCode) {
                Logger.d("CarTreasure", "payWay:" + payWay);
                if (payWay != -1) {
                    aliPay(payWay, payCode, orderNumber);
                }
            }
        }).showPopupWindow();

    }

    /**
     * Requests pay parameters for the order with the chosen payCode, then dispatches on payWay: 1
     * needs a non-empty payUrl for Alipay, and 2 needs a form object, which is serialized to JSON
     * for WeChat Pay. Any other combination, such as way 1 with an empty URL, ends with no toast
     * and no payment.
     */
    private void aliPay(int payWay, String payCode, String orderNumber) {
        NoLoginApi.getInstance().pay(payCode, orderNumber, new ProgressObserver<BaseResultResponse<OrderPayResult>>() {
            @Override
            public void onSuccess(BaseResultResponse<OrderPayResult> response) {
                OrderPayResult payResult = response.result;
                // A null result is reported as a payment failure without calling either SDK.
                if (payResult == null) {
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                String payUrl = payResult.getPayUrl();
                OrderPayForm form = payResult.getForm();

                // 1: Alipay, 2: WeChat Pay
                if (payWay == 1 && !TextUtils.isEmpty(payUrl)) {

                    AliPayTools.aliPay(context, payUrl, new OnAliPayResultCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // Success closes this popup before notifying, and reports
                            // mOrderNumber, the field that goPay took its orderNumber from.
                            dismiss();
                            if (listener != null) {
                                listener.onSuccess(mOrderNumber);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // Failure only shows a toast and leaves the popup open, so the user
                            // can tap buy again and reuse the cached order.
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (payWay == 2 && form != null) {

                    WechatPay.getInstance().doPay(GsonUtils.toJson(form), new WechatPay.WechatPayResultCallBack() {
                        @Override
                        public void onSuccess() {
                            dismiss();
                            if (listener != null) {
                                listener.onSuccess(mOrderNumber);
                            }
                        }

                        @Override
                        public void onError(int code) {
                            // The WeChat error code is appended to the toast text.
                            Toast.makeText(context, "支付失败:" + code, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(context, "取消支付", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }

            // Request errors end here without a message, and the popup stays open.
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
            }
        });
    }
}
