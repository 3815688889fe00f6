/*
 * Shows one shop order's details and runs the actions allowed for its state. onCreate reads the
 * order number from the Intent and calls getOrderDetail. Its result fills the address, the order
 * and the product in that fixed order, then starts the logistics lookup and picks the chosen spec
 * name. Clicks then cancel, confirm receipt, pay, or open related screens, and each finished
 * action reloads the details through getOrderDetail. The fields myOrder, mProduct, orderNumber and
 * expressDetail are filled by those callbacks and read later by the click handlers.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.StatusBarUtil;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.base.utils.Utils;
import com.quavoza.common.alipay.AliPayTools;
import com.quavoza.common.alipay.OnAliPayResultCallBack;
import com.quavoza.common.alipay.WechatPay;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.api.ShopApi;
import com.quavoza.kingkongcar.bean.Address;
import com.quavoza.kingkongcar.bean.ExpressDetail;
import com.quavoza.kingkongcar.bean.MyOrder;
import com.quavoza.kingkongcar.bean.MyOrderResult;
import com.quavoza.kingkongcar.bean.OrderPayForm;
import com.quavoza.kingkongcar.bean.OrderPayResult;
import com.quavoza.kingkongcar.bean.ProductDetail;
import com.quavoza.kingkongcar.databinding.ActivityMyOrdersDetailBinding;
import com.quavoza.kingkongcar.widget.PopupPayWay;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.observer.ProgressObserver;

import java.util.List;

public class MyOrderDetailActivity extends MvcActivity implements View.OnClickListener {

    /**
     * Intent extra key under which callers pass the order number read in onCreate.
     */
    public static final String KEY_ORDER_NUMBER = "key_order_number";

    private ActivityMyOrdersDetailBinding binding;
    private MyOrder myOrder;
    private ProductDetail mProduct;
    private String orderNumber;
    private ExpressDetail expressDetail;

    /**
     * Shared Glide options for the product image: corners rounded to 10dp, the transformed image
     * cached on disk, and the default mall icon shown while loading and on failure.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(Utils.dp2px(10)))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(R.drawable.icon_default_mall)
            .error(R.drawable.icon_default_mall);

    /**
     * Retry from the load-failure view reloads using the orderNumber field, which bindOrder may
     * have replaced with the number the server returned.
     */
    @Override
    protected void onRetryBtnClick() {
        getOrderDetail(orderNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is tinted blue to match the toolbar's starting colour, which the scroll
        // listener below then fades.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue), 0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_orders_detail);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .titleBar(binding.toolBar)
                .init();

        binding.ivBack.setOnClickListener(this);
        binding.ivBack2.setOnClickListener(this);
        binding.rlWuLiuContent.setOnClickListener(this);
        binding.stvCopy.setOnClickListener(this);
        binding.stvStatusApplyAfterSale.setOnClickListener(this);
        binding.stvStatusAfterSaleDetails.setOnClickListener(this);
        binding.stvStatusCancelOrder.setOnClickListener(this);
        binding.stvStatusConfirmReceipt.setOnClickListener(this);
        binding.stvStatusImmediatePayment.setOnClickListener(this);
        binding.rlAddressContent.setOnClickListener(this);
        binding.tvCallPhone.setOnClickListener(this);


        // Maps the collapse of the app bar to a fraction from 0 (expanded) to 1 (fully collapsed).
        // The toolbar's blue fades in the other direction, and the two title rows cross-fade
        // around the halfway point. For example, an offset of -75 with a scroll range of 300 gives
        // alpha 0.25, so title1 is at 0.5 and title2 is hidden. An offset of -225 gives 0.75, so
        // title1 is hidden and title2 is at 0.5.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                //向控件应用颜色透明度变换
                binding.toolBar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.blue), 1 - alpha));
                if (alpha < 0.5) {
                    binding.rlScrollOneTitle1.setAlpha(1.0f - alpha * 2);
                    binding.rlScrollOneTitle2.setAlpha(0);
                } else {
                    binding.rlScrollOneTitle1.setAlpha(0);
                    binding.rlScrollOneTitle2.setAlpha((alpha - 0.5f) * 2);
                }
                // The status bar font switches only at the exact ends of the range: dark text once
                // fully collapsed, light text when fully expanded. Values in between keep
                // whichever was set last.
                if (alpha == 1) {
                    ImmersionBar.with(MyOrderDetailActivity.this).statusBarDarkFont(true).init();
                }
                if (alpha == 0) {
                    ImmersionBar.with(MyOrderDetailActivity.this).statusBarDarkFont(false).init();
                }
            }
        });

        // The load state is attached to the scroll view before the first request, whose callbacks
        // call showContent or showFailure.
        orderNumber = getIntent().getStringExtra(KEY_ORDER_NUMBER);
        setLoadSir(binding.nsv);
        getOrderDetail(orderNumber);

    }

    /**
     * Keeps the colour's RGB and scales only its alpha channel. For example, an opaque colour
     * (alpha 255) with fraction 0.4 gives alpha 102. The int cast truncates, so a fraction of 0
     * always gives a transparent colour.
     */
    private int changeAlpha(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * fraction);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Loads the logistics record and shows its first log entry as the headline. The result is kept
     * in expressDetail so that tapping the logistics row can open the full log.
     */
    private void getExpressDetail(String orderNumber) {
        ShopApi.getInstance().expressDetail(orderNumber, new BaseHttpObserver<BaseResultResponse<ExpressDetail>>() {
            @Override
            protected void onSuccess(BaseResultResponse<ExpressDetail> response) {
                expressDetail = response.result;
                // With no record at all, the whole logistics row is hidden.
                if (expressDetail == null) {
                    binding.rlWuLiuContent.setVisibility(View.GONE);
                    return;
                }
                List<ExpressDetail.OrderExpressLogListBean> orderExpressLogList = expressDetail.getOrderExpressLogList();
                if (orderExpressLogList != null && orderExpressLogList.size() > 0) {
                    ExpressDetail.OrderExpressLogListBean orderExpressLogListBean = orderExpressLogList.get(0);
                    binding.tvWuLiuTitle.setText(orderExpressLogListBean.getLogContent());
                    binding.tvWuLiuTime.setText(orderExpressLogListBean.getLogTime());
                } else {
                    // With no log entries, the time line shows a fallback text: shipped when the
                    // order state is 3 (awaiting receipt), otherwise not shipped. The arrow icon
                    // is also hidden, which matches onClick, where the row only opens the log
                    // screen when entries exist.
                    binding.tvWuLiuTime.setText(myOrder !=null && myOrder.getOrderState() == 3 ? "已发货" : "未发货");
                    binding.ivWuLiu.setVisibility(View.GONE);
                }
            }

            // Errors are ignored, so the logistics row keeps whatever the layout or an earlier
            // load showed.
            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {
            }
        });
    }

    /**
     * The central refresh. It is called on first load, on retry and after every successful cancel,
     * receipt confirmation or payment.
     */
    private void getOrderDetail(String orderNumber) {
        ShopApi.getInstance().getOrderDetailsByOrderNumber(orderNumber,
                new BaseObserver<BaseResultResponse<MyOrderResult>>() {
                    @Override
                    public void onSuccess(BaseResultResponse<MyOrderResult> response) {
                        // Content is shown before the null check, so an empty result leaves the
                        // page visible but unfilled.
                        showContent();
                        MyOrderResult result = response.result;
                        if (result == null) {
                            return;
                        }
                        // The order of these calls matters. bindOrder sets myOrder and the button
                        // visibility, and bindProduct then hides confirm receipt for virtual
                        // products and writes the product title that the spec lookup below may
                        // overwrite.
                        bindAddress(result.getOrderExpress());
                        bindOrder(result.getOrder());
                        bindProduct(result.getProduct());
                        // The logistics request depends on myOrder, which is only set when the
                        // result contained an order.
                        if (myOrder != null) {
                            getExpressDetail(myOrder.getId());
                        }
                        /** 获取产品对应的规格 */
                        if (myOrder != null && mProduct != null) {
                            // Finds the price entry whose id matches the order's chosen spec id
                            // and replaces the subtitle with its spec name. Entries with an empty
                            // id are skipped, and the first match wins. If nothing matches, the
                            // product title from bindProduct stays.
                            List<ProductDetail.ProductSpcesPriceListBean> productSpcesPriceList = mProduct.getProductSpcesPriceList();
                            if (productSpcesPriceList != null) {
                                for (ProductDetail.ProductSpcesPriceListBean priceListBean : productSpcesPriceList) {
                                    String priceListBeanId = priceListBean.getId();
                                    String mProductSpecsPriceId = myOrder.getProductSpecsPriceId();
                                    if (TextUtils.isEmpty(priceListBeanId) || TextUtils.isEmpty(mProductSpecsPriceId)) {
                                        continue;
                                    }
                                    if (priceListBeanId.equals(mProductSpecsPriceId)) {
                                        binding.tvProductSubName.setText(String.format("规格：%s", priceListBean.getProductPriceName()));
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        showFailure(throwable.message);
                    }
                });
    }

    /**
     * 赋值订单信息
     */
    private void bindOrder(MyOrder order) {
        // A null order leaves myOrder and every order view as they were.
        if (order == null) {
            return;
        }
        myOrder = order;
        // Only state 4 (completed) shows the finished icon; every other state shows the
        // in-progress one.
        binding.ivStatus.setImageDrawable(myOrder.getOrderState() == 4
                ? ContextCompat.getDrawable(mContext, R.drawable.ic_order_detail_over)
                : ContextCompat.getDrawable(mContext, R.drawable.ic_order_detail_making));
        binding.tvStatus.setText(order.getOrderStateName());
        // The field takes the server's order number, which later refreshes, copying and retries
        // use.
        orderNumber = myOrder.getOrderNumber();
        binding.tvOrderNumber.setText(orderNumber);
        binding.tvOrderTime.setText(myOrder.getOrderTime());
        binding.tvOrderPayWay.setText(myOrder.getPaymentReturnType());
        binding.llOrderPayWay.setVisibility(TextUtils.isEmpty(myOrder.getPaymentReturnType()) ? View.GONE : View.VISIBLE);
        String paymentReturnTime = myOrder.getPaymentReturnTime(); // 支付时间
        binding.tvOrderPayTime.setText(TextUtils.isEmpty(paymentReturnTime) ? "" : paymentReturnTime);
        binding.llOrderPayTime.setVisibility(TextUtils.isEmpty(paymentReturnTime) ? View.GONE : View.VISIBLE);
        binding.tvTotalJian.setText(String.format("共 %d 件", myOrder.getProductNumber()));
        // The goods total is unit price times quantity. For example, 49.90 × 3 gives 149.70.
        double totalPrice = myOrder.getProductPrice() * myOrder.getProductNumber(); //单价 * 数量 = 总价(商品总金额)
        binding.tvGoodsPrice.setText(StringUtils.makeFormatPrice(
                String.format("%.2f", totalPrice),
                14, 12));

        // The discount is whatever the goods total exceeds cash paid plus coin deduction. For
        // example, a total of 100.00 with 70.00 paid and 10.00 in coins shows 20.00.
        double youHui2 = (myOrder.getProductPrice() * myOrder.getProductNumber())
                - myOrder.getPaymentPrice()
                - myOrder.getCoinDeductionPrice();  //优惠金额 = 商品总金额 - 支付现金 - 金币抵扣

        binding.tvYouHuiPrice.setText(StringUtils.makeFormatPrice(
                String.format("%.2f", youHui2),
                14, 12));

        binding.tvYouHuiCoinPrice.setText(StringUtils.makeFormatPrice(
                String.format("%.2f", myOrder.getCoinDeductionPrice()), //金币抵扣价格
                14, 12));

        // The amount actually paid gets a larger font pair (17/14) than the other price rows
        // (14/12).
        binding.tvShiJiPrice.setText(StringUtils.makeFormatPrice(
                String.format("%.2f", myOrder.getPaymentPrice()), // 实际价格 = 执行支付现金价格
                17, 14));


        //状态（1待支付  -1取消  2待发货 3待收货 4已完成 5已关闭 6售后处理中 99售后已处理）

        //待支付
        binding.stvStatusCancelOrder.setVisibility(myOrder.getOrderState() == 1 ? View.VISIBLE : View.GONE);
        //待发货 待收货 已完成
        binding.stvStatusApplyAfterSale.setVisibility(myOrder.getOrderState() > 1 && myOrder.getOrderState() < 5 ? View.VISIBLE : View.GONE);
        //售后已处理
        binding.stvStatusAfterSaleDetails.setVisibility(myOrder.getOrderState() == 99 ? View.VISIBLE : View.GONE);
        //待发货 待收货
        binding.stvStatusConfirmReceipt.setVisibility(myOrder.getOrderState() == 2 || myOrder.getOrderState() == 3 ? View.VISIBLE : View.GONE);
        //待支付
        binding.stvStatusImmediatePayment.setVisibility(myOrder.getOrderState() == 1 ? View.VISIBLE : View.GONE);
        //已关闭
        binding.rlBottom.setVisibility(myOrder.getOrderState() == 5 ? View.GONE : View.VISIBLE);
    }

    /**
     * 产品赋值
     */
    private void bindProduct(ProductDetail product) {
        // A null product leaves mProduct and the product views unchanged, so the spec lookup in
        // getOrderDetail is skipped.
        if (product == null) {
            return;
        }

        mProduct = product;

        // The image URL is the server prefix joined directly with the product image path.
        Glide.with(mContext)
                .load(mProduct.getImgPrefix() + mProduct.getProductImg())
                .apply(options)
                .into(binding.ivHead);

        binding.tvProductName.setText(mProduct.getProductName());
        binding.tvProductSubName.setText(mProduct.getProductTitle());

        //1 实物 2虚拟
        binding.llExpressAddress.setVisibility(mProduct.getProductSortType() == 2 ? View.GONE : View.VISIBLE);

        // This relies on bindOrder having already run, since it reads the visibility bindOrder
        // set: a virtual order in state 2 or 3 ends up with no confirm-receipt button.
        if (binding.stvStatusConfirmReceipt.getVisibility() == View.VISIBLE
                && mProduct.getProductSortType() == 2) {
            binding.stvStatusConfirmReceipt.setVisibility(View.GONE);
        }

    }

    /**
     * 赋值地址
     */
    private void bindAddress(Address orderExpress) {
        // Without a shipping address, both the address row and its divider line are hidden.
        if (orderExpress == null) {
            binding.rlAddressContent.setVisibility(View.GONE);
            binding.viewLineAddress.setVisibility(View.GONE);
            return;
        }

        // The name and phone are separated by two tabs. The address line joins province, city,
        // district and street with no separators.
        binding.tvAddressTitle.setText(String.format("%s\t\t%s", orderExpress.getName(), orderExpress.getPhone()));
        binding.tvAddressDetail.setText(String.format("%s%s%s%s",
                orderExpress.getProvinceName(),
                orderExpress.getCityName(),
                orderExpress.getAreaName(),
                orderExpress.getAddress()
        ));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_2:
                finish();
                break;
            // The log screen opens only when a record with at least one log entry has loaded;
            // otherwise the tap does nothing.
            case R.id.rl_wu_liu_content:
                if (expressDetail != null) {
                    List<ExpressDetail.OrderExpressLogListBean> orderExpressLogList = expressDetail.getOrderExpressLogList();
                    if (orderExpressLogList != null && orderExpressLogList.size() > 0) {
                        startActivity(new Intent(mContext, MyOrderExpressDetailActivity.class)
                                .putExtra("key_express_detail", expressDetail));
                    }
                }

                break;
            case R.id.stv_copy:
                // Copies the current orderNumber field, which the server value from bindOrder
                // replaces once details have loaded.
                ClipboardManager myClipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("OrderNumber", orderNumber);
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.show("已复制到剪贴板");
                break;
            case R.id.stv_status_apply_after_sale: //申请售后
                Intent intent = new Intent(mContext, MyOrderApplyAfterSalesActivity.class);
                intent.putExtra("key_order", myOrder);
                startActivity(intent);
                break;
            // The after-sale screen receives the order id, not the order number.
            case R.id.stv_status_after_sale_details: //售后详情
                Intent intent1 = new Intent(mContext, MyOrderAfterSalesDetailActivity.class)
                        .putExtra("key_order_id", myOrder.getId());
                startActivity(intent1);
                break;
            case R.id.stv_status_cancel_order://取消订单
                cancelOrder(myOrder);
                break;
            // expressConfirmReceipt is given the order id, even though its parameter is named
            // orderNumber.
            case R.id.stv_status_confirm_receipt:
                expressConfirmReceipt(myOrder.getId());
                break;
            case R.id.stv_status_immediate_payment:
                goPay(myOrder);
                break;
            case R.id.tv_call_phone: {
                // ACTION_DIAL opens the dialer with the hotline number filled in; the user still
                // has to place the call.
                Intent telphone = new Intent(Intent.ACTION_DIAL);
                //FLAG_ACTIVITY_NEW_TASK 设置启动模式 这种启动模式会放在新的任务栈中进行显示
                telphone.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri data = Uri.parse("tel:" + getResources().getString(R.string.telephone_hotline));
                telphone.setData(data);
                startActivity(telphone);
            }
            break;
            default:
                break;
        }
    }


    /**
     * 选择支付方式
     */
    private void goPay(MyOrder order) {
        // The popup shows the amount to pay, taken from the order's payment price. A payWay of -1
        // from the popup means no method was chosen, so nothing is requested.
        PopupPayWay payWay =
                new PopupPayWay(mContext, order.getPaymentPrice(), new PopupPayWay.onItemListener() {
                    @Override
                    public void onItem(int payWay, String payMethod) {
                        if (payWay != -1) { //选择完支付方式
                            aliPay(payWay, payMethod, order.getOrderNumber());
                        }
                    }
                });
        payWay.showPopupWindow();
    }

    /**
     * 支付
     */
    private void aliPay(int payWay, String payMethod, String orderNumber) {
        // Asks the server to create a payment for the chosen method. A payWay of 1 expects a
        // payUrl that is handed to the Alipay SDK. A payWay of 2 expects a form that is serialized
        // to JSON for WeChat Pay. Any other combination, such as 1 with an empty URL, returns
        // without a message.
        NoLoginApi.getInstance().pay(payMethod, orderNumber, new ProgressObserver<BaseResultResponse<OrderPayResult>>() {
            @Override
            public void onSuccess(BaseResultResponse<OrderPayResult> response) {
                OrderPayResult result = response.result;
                if (result == null) {
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                String payUrl = result.getPayUrl();
                OrderPayForm payForm = result.getForm();
                //支付宝支付
                if (payWay == 1 && !TextUtils.isEmpty(payUrl)) {
                    AliPayTools.aliPay(MyOrderDetailActivity.this, payUrl, new OnAliPayResultCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // On success the order is reloaded with the number passed in, so the
                            // new state and buttons appear.
                            getOrderDetail(orderNumber);
                        }

                        @Override
                        public void onError(String errMsg) {
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (payWay == 2 && payForm != null) { //微信支付

                    WechatPay.getInstance()
                            .doPay(GsonUtils.toJson(payForm), new WechatPay.WechatPayResultCallBack() {
                                @Override
                                public void onSuccess() {
                                    getOrderDetail(orderNumber);
                                }

                                @Override
                                public void onError(int errCode) {
                                    // WeChat failures show the SDK's error code after the message,
                                    // while a cancel gets its own message instead.
                                    Toast.makeText(mContext, "支付失败:" + errCode, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancel() {
                                    Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(MyOrder myOrder) {
        // The parameter shadows the myOrder field, but the refresh after deletion uses the
        // orderNumber field. ProgressObserver is given the text shown while the request runs.
        ShopApi.getInstance().delOrder(myOrder.getId(), new ProgressObserver<BaseResponse>("取消订单中...") {
            @Override
            public void onSuccess(BaseResponse response) {
                getOrderDetail(orderNumber);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                Toast.makeText(mContext, "取消订单失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 确认收货
     */
    private void expressConfirmReceipt(String orderNumber) {
        ShopApi.getInstance().expressConfirmReceipt(orderNumber,
                new ProgressObserver<BaseResponse>("确认收货中...") {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The parameter here holds the order id and shadows the field, so the
                        // refresh names the activity's orderNumber field explicitly.
                        getOrderDetail(MyOrderDetailActivity.this.orderNumber);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        Toast.makeText(mContext, "确认收货失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
