/*
 * Shows a checkout screen for one product spec passed in the launching intent. It loads the
 * product detail, the user's address list and coin balance, lets the user step the quantity and
 * the coins to spend, then places an order and starts Alipay or WeChat payment. The steppers write
 * mCount and mCountCoin first and then set the text, and two text watchers recompute every total
 * from those fields. Placing an order copies address, quantity and coins into the mPost fields, so
 * a repeat tap with the same values pays the existing order number instead of creating another.
 * Payment results arrive through SDK callbacks or EventBus events; the activity registers for
 * events in onCreate and unregisters in onDestroy.
 */
package com.quavoza.kingkongcar.ui.activity.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.base.utils.Utils;
import com.quavoza.common.alipay.AliPayTools;
import com.quavoza.common.alipay.OnAliPayResultCallBack;
import com.quavoza.common.alipay.WechatPay;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.api.ShopApi;
import com.quavoza.kingkongcar.bean.Address;
import com.quavoza.kingkongcar.bean.MyGoldCoin;
import com.quavoza.kingkongcar.bean.OrderPayForm;
import com.quavoza.kingkongcar.bean.OrderPayResult;
import com.quavoza.kingkongcar.bean.OrderPayStatus;
import com.quavoza.kingkongcar.bean.ProductDetail;
import com.quavoza.kingkongcar.databinding.ActivityShopConfirmOrderBinding;
import com.quavoza.kingkongcar.ui.activity.my.MyOrderDetailActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyOrdersRecodeActivity;
import com.quavoza.kingkongcar.ui.activity.my.addressmanage.AddAndEditAddressActivity;
import com.quavoza.kingkongcar.ui.activity.my.addressmanage.AddressListActivity;
import com.quavoza.kingkongcar.widget.PopupPayWay;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.observer.ProgressObserver;
import com.quavoza.network.widget.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:确认订单
 */
public class ConfirmOrderActivity extends MvcActivity implements View.OnClickListener {
    /**
     * Intent extra key for the product id sent with the product detail request.
     */
    public static final String ID = "product_id";

    /**
     * Intent extra key for the selected spec bean. Its prices, stock number, name and id drive
     * every total and the order request.
     */
    public static final String SELECT_CONTENT = "select_content";

    /**
     * Intent extra key for the starting quantity, which defaults to 1 when absent.
     */
    public static final String SELECT_BUY_COUNT = "select_buy_count";

    private ActivityShopConfirmOrderBinding binding;

    private int mCount = 1;//购买数量

    /**
     * Coins are whole units converted at 1000 coins per yuan wherever money is shown, so 2000
     * coins become 2.00.
     */
    private int mCountCoin = 0;//使用勾币数量 0-maxCoinNumber

    private ProductDetail.ProductSpcesPriceListBean productSpcesPriceListBean;

    private Address mAddress;

    private Address mPostAddress;//用来校验是否更改收货地址，减少重新请求接口

    private int mPostCount = 1;//用来校验是否更改商品数量

    private int mPostCountCoin = 0;//用来校验是否更改勾币

    private ProductDetail mProductDetail;

    /**
     * Order number from the last successful order request, empty until then. While it is set,
     * loadMyCoin keeps the chosen coins, and an unchanged tap on the order button reuses this
     * order.
     */
    private String mOrderNumber;

    private LoadingDialog loadingDialog;

    /**
     * Image options for the product picture: 10dp rounded corners, disk caching of the transformed
     * result, and the same default drawable while loading and on error.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(Utils.dp2px(10f))).
            diskCacheStrategy(DiskCacheStrategy.RESOURCE).
            placeholder(R.drawable.icon_default_mall).
            error(R.drawable.icon_default_mall);

    /**
     * Highest selectable coin amount: the balance rounded down to a multiple of 1000. It stays 0
     * until the balance loads, so the add-coin button does nothing before then.
     */
    private int maxCoinNumber;

    /**
     * After a failed load this reloads the product and the address list; the coin balance is not
     * reloaded here.
     */
    @Override
    protected void onRetryBtnClick() {
        getProductDetail();
        getAddress();
    }

    /**
     * Set to true only in aliPay, just before Alipay is launched.
     */
    private boolean isAliPay = false;//从支付宝回来，才去查询支付状态

    /**
     * Handles app-wide events on the main thread. The mini-program event carries "success", "fail"
     * or any other value (treated as cancel) in reson. The refresh event polls the order status
     * only when the last payment went through Alipay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterEvent(MasterEvent msg) {
        if ("com.quavoza.kingkongcar.PLAY_WE_CHAT_MINI_PROGRAM".equals(msg.result)) {
            String reson = (String) msg.reson;
            if (reson.equals("success")) {
                //支付成功
                new AlertIOSDialog(mContext).builder().setMsg("支付成功").setPositive("查看订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen for the current order number. Either button
                        // closes this screen.
                        startActivity(new Intent(mContext, MyOrderDetailActivity.class).
                                putExtra("key_order_number", mOrderNumber));
                        finish();
                    }
                }).setNegative(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
            } else {
                String content;
                if (reson.equals("fail")) {
                    content = "支付失败";
                } else {
                    content = "取消支付";
                }
                Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
            }

        } else if ("com.quavoza.kingkongcar.Refresh_PAY_ORDER".equals(msg.result)) {
            Logger.e("ConfirmOrderActivity", "轮询支付状态");
            if (isAliPay) {
                // The flag is cleared before polling, so later refresh events without a new Alipay
                // attempt are ignored.
                isAliPay = false;
                getPayOrderStatus();
            }
        }
    }

    private AlertIOSDialog alertIOSDialog;

    /**
     * Queries the payment status of mOrderNumber behind a progress dialog. Status 1 counts as paid
     * and opens the order list. Any other status, or a request error, shows a retry dialog whose
     * positive button calls this method again and whose negative button closes the screen. It
     * returns early if the activity is finishing, both before the request and in each callback.
     */
    private void getPayOrderStatus() {
        if (isFinishing()) {
            return;
        }
        NoLoginApi.getInstance().payOrder(mOrderNumber, new ProgressObserver<BaseResultResponse<OrderPayStatus>>("获取支付状态中...") {
            @Override
            public void onSuccess(BaseResultResponse<OrderPayStatus> entity) {
                if (isFinishing()) {
                    return;
                }
                OrderPayStatus orderPayStatus = entity.result;
                if (orderPayStatus.getOrderStatus() == 1) {
                    if (alertIOSDialog != null) {
                        alertIOSDialog.dismiss();
                    }
                    ToastUtils.show("支付成功");
                    startActivity(new Intent(mContext, MyOrdersRecodeActivity.class));
                    finish();
                } else {
                    new AlertIOSDialog(mContext).builder().setMsg("重新获取支付状态？").setPositive(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getPayOrderStatus();
                        }
                    }).setNegative(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                if (isFinishing()) {
                    return;
                }
                new AlertIOSDialog(mContext).builder().setMsg("重新获取支付状态？").setPositive(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPayOrderStatus();
                    }
                }).setNegative(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(mContext);
        EventBus.getDefault().register(this);
        // The spec bean is read first because the quantity watcher, fired by the setText below,
        // reads its prices and stock number.
        productSpcesPriceListBean = getIntent().getParcelableExtra(SELECT_CONTENT);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_confirm_order);
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvTitle.setText("确认订单");

        // The list price is drawn struck through, next to the discount price.
        binding.tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.stvLess.setOnClickListener(this);
        binding.stvAdd.setOnClickListener(this);
        binding.stvLessCoin.setOnClickListener(this);
        binding.stvAddCoin.setOnClickListener(this);
        binding.tvAddAddress.setOnClickListener(this);
        binding.tvShop.setOnClickListener(this);
        binding.rlAddressContent.setOnClickListener(this);
        binding.rlAddAddress.setOnClickListener(this);
        binding.stvNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Totals here use the mCount field rather than number, so callers must update
                // mCount before setting the text. Example: discount price 10, list price 12,
                // mCount 3 and mCountCoin 2000 give coinMoney 2.0, total 28.00 and saving (12 -
                // 10) * 3 + 2 = 8.00.
                int number = Integer.parseInt(s.toString());
                // At 1 the minus icon shows its normal state, and at or above the cap the plus
                // icon does. Otherwise each shows its pressed state.
                if (number == 1) {
                    binding.stvLess.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.ic_order_pn_less_normal));
                } else {
                    binding.stvLess.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.ic_order_pn_less_pressed));
                }
                if (number >= productSpcesPriceListBean.getProductNumber()) {
                    binding.stvAdd.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.ic_order_pn_add_normal));
                } else {
                    binding.stvAdd.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.ic_order_pn_add_pressed));
                }
                float coinMoney = mCountCoin / 1000f;
                // Both count labels and both total labels show the same values and are kept in
                // step here.
                binding.tvTotalJian.setText(String.format("共%d件", mCount));
                binding.tvTotalJian1.setText(String.format("共%d件", mCount));

                binding.tvPriceTotal.setText(StringUtils.makeFormatPrice(String.format("%.2f",productSpcesPriceListBean.getProductDiscountPrice() * mCount - coinMoney), 22, 18));
                binding.tvPriceTotal1.setText(StringUtils.makeFormatPrice(String.format("%.2f",productSpcesPriceListBean.getProductDiscountPrice() * mCount - coinMoney), 22, 18));
                binding.tvSavingNumber.setText(String.format("省%s元", String.format("%.2f",(productSpcesPriceListBean.getProductPrice() - productSpcesPriceListBean.getProductDiscountPrice()) * mCount + coinMoney)));
            }
        });
        // mCount is set before setText so the watcher that fires computes totals for the quantity
        // from the intent.
        mCount = getIntent().getIntExtra(SELECT_BUY_COUNT, 1);
        binding.stvNumber.setText(String.valueOf(mCount));
        binding.stvNumberCoin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for coins: the minus icon shows its normal state at 0, the plus
                // icon at or above maxCoinNumber, and amounts come from mCountCoin. Example: 3000
                // coins show 3.00 off and lower the total by 3.00.
                int number = Integer.parseInt(s.toString());
                if (number == 0) {
                    binding.stvLessCoin.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.ic_order_pn_less_normal));
                } else {
                    binding.stvLessCoin.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.ic_order_pn_less_pressed));
                }
                if (number >= maxCoinNumber) {
                    binding.stvAddCoin.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.ic_order_pn_add_normal));
                } else {
                    binding.stvAddCoin.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.ic_order_pn_add_pressed));
                }
                float coinMoney = mCountCoin / 1000f;
                binding.tvCoinMoney.setText(StringUtils.makeFormatPrice(String.format("%.2f", coinMoney), 14, 12));

                binding.tvPriceTotal.setText(StringUtils.makeFormatPrice(String.format("%.2f",productSpcesPriceListBean.getProductDiscountPrice() * mCount - coinMoney), 22, 18));
                binding.tvPriceTotal1.setText(StringUtils.makeFormatPrice(String.format("%.2f",productSpcesPriceListBean.getProductDiscountPrice() * mCount - coinMoney), 22, 18));
                binding.tvSavingNumber.setText(String.format("省%s元", String.format("%.2f",(productSpcesPriceListBean.getProductPrice() - productSpcesPriceListBean.getProductDiscountPrice()) * mCount + coinMoney)));
            }
        });
        // The coin balance, product detail and address list are requested in parallel. The product
        // request switches to the content or failure view, and an address failure also shows the
        // failure view.
        loadMyCoin(); //加载我的勾币
        setLoadSir(binding.scrollView);
        getProductDetail();
        getAddress();
    }

    /**
     * 加载我的勾币
     */
    private void loadMyCoin() {
        AppApi.getInstance().getMyCoin(new BaseObserver<BaseResultResponse<MyGoldCoin>>() {
            @Override
            public void onSuccess(BaseResultResponse<MyGoldCoin> entity) {
                MyGoldCoin myGoldCoin = entity.result;
                if (myGoldCoin == null) {
                    return;
                }
                // The label shows the full balance, while the selectable cap drops any remainder
                // below 1000.
                binding.tvMyGoldCount.setText(String.format("（共%d个）", myGoldCoin.getAvailableBalance()));
                // Example: a balance of 2500 gives a cap of 2000, so at most two 1000-coin steps
                // can be used.
                maxCoinNumber = myGoldCoin.getAvailableBalance() / 1000 * 1000;
                // mCountCoin must be set before setText, because the coin watcher reads mCountCoin
                // rather than the text it is given. Once an order is placed, its coins stay chosen,
                // so the next tap pays that order.
                if (TextUtils.isEmpty(mOrderNumber)) {
                    mCountCoin = maxCoinNumber;
                    binding.stvNumberCoin.setText(String.valueOf(maxCoinNumber));
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }

    /**
     * 获取收货地址列表，如果没有则添加收货地址信息
     */
    private void getAddress() {
        // Takes the first address in the returned list as the delivery address. A null or empty
        // list clears mAddress and shows the add-address row, and the order button then refuses to
        // place an order.
        AppApi.getInstance().getAddressList(new BaseObserver<BaseResultResponse<List<Address>>>() {
            @Override
            public void onSuccess(BaseResultResponse<List<Address>> entity) {
                List<Address> address = entity.result;
                if (address == null || address.size() == 0) {
                    mAddress = null;
                    binding.rlAddAddress.setVisibility(View.VISIBLE);
                } else {
                    binding.rlAddAddress.setVisibility(View.GONE);
                    mAddress = address.get(0);
                    bindAddress();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showFailure(e.message);
            }
        });
    }

    /**
     * 获取商品详情
     */
    private void getProductDetail() {
        // Fetches the product by the id from the intent. On success the content view is shown and
        // the image and name are bound; the prices come from the spec bean passed in, not from
        // this response.
        NoLoginApi.getInstance().getProductDetailsById(getIntent().getStringExtra(ID), new BaseHttpObserver<BaseEntityResponse<ProductDetail>>() {
            @Override
            protected void onSuccess(BaseEntityResponse<ProductDetail> baseResponse) {
                showContent();
                BaseEntityResponse<ProductDetail> entity = baseResponse;
                mProductDetail = entity.result.entity;
                bindView();
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {
                showFailure(e.message);
            }
        });
    }

    private void bindView() {
        if (mProductDetail == null) {
            return;
        }
        // The image URL is the detail's prefix joined directly to its image path.
        Glide.with(mContext).load(mProductDetail.getImgPrefix() + mProductDetail.getProductImg()).apply(options).into(binding.ivHead);
        binding.tvSalePrice.setText(StringUtils.makeFormatPrice(String.format("%.2f", productSpcesPriceListBean.getProductDiscountPrice()), 17, 14));
        binding.tvPrice.setText(StringUtils.makeFormatPrice(String.format("%.2f", productSpcesPriceListBean.getProductPrice()), 12, 10));
        binding.tvName.setText(mProductDetail.getProductName());
        binding.tvSubTitle.setText(String.format("已选：%s", productSpcesPriceListBean.getProductPriceName()));
    }

    private void bindAddress() {
        if (mAddress == null) {
            return;
        }
        Logger.e("ConfirmOrderActivity", "mAddress:" + mAddress);
        // Province, city and area are joined without separators. The full address line adds the
        // detailed address to that region text, and name and phone are separated by two tabs.
        String address = mAddress.getProvinceName() + mAddress.getCityName() + mAddress.getAreaName();
        binding.tvPrompt.setText(address);
        binding.tvAddress.setText(address + mAddress.getAddress());
        binding.tvNamePhone.setText(mAddress.getName() + "\t\t" + mAddress.getPhone());

    }

    /**
     * The add-address and address-list screens both return under request code 100, with the chosen
     * address in "key_address". A cancel, or a result without data, fetches the list again
     * instead, which falls back to the first address and picks up any addresses added or deleted
     * there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            getAddress();
            return;
        }
        if (requestCode == 100) {
            binding.rlAddAddress.setVisibility(View.GONE);
            mAddress = data.getParcelableExtra("key_address");
            bindAddress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_address:
            case R.id.rl_add_address:
                // Opened in save-and-use mode, so the new address comes straight back as the
                // result.
                Intent intent = new Intent(mContext, AddAndEditAddressActivity.class);
                intent.putExtra("key_save_and_use", true);
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_address_content:
                Intent intent1 = new Intent(mContext, AddressListActivity.class);
                // Opened in selection mode, passing the current address when there is one.
                intent1.putExtra("key_select", true);
                if (mAddress != null) {
                    intent1.putExtra("key_address", mAddress);
                }
                startActivityForResult(intent1, 100);
                break;
            case R.id.stv_less:
                try {
                    // The count is re-read from the text and lowered by one, stopping at 1.
                    int number = Integer.parseInt(binding.stvNumber.getText().toString());
                    if (number == 1) {
                        return;
                    }
                    mCount = Integer.parseInt(binding.stvNumber.getText().toString()) - 1;
                    binding.stvNumber.setText(String.valueOf(mCount));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.stv_less_coin:
                try {
                    // Coins step down by 1000 from the displayed value and stop at 0.
                    int number = Integer.parseInt(binding.stvNumberCoin.getText().toString());
                    if (number == 0) {
                        return;
                    }
                    mCountCoin = Integer.parseInt(binding.stvNumberCoin.getText().toString()) - 1000;
                    binding.stvNumberCoin.setText(String.valueOf(mCountCoin));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.stv_add:
                try {
                    // The check compares mCount with the spec's stock number, so this button
                    // cannot raise the quantity past it.
                    if (mCount >= productSpcesPriceListBean.getProductNumber()) {
                        return;
                    }
                    mCount = Integer.parseInt(binding.stvNumber.getText().toString()) + 1;
                    binding.stvNumber.setText(String.valueOf(mCount));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.stv_add_coin:
                try {
                    // Coins step up by 1000 until mCountCoin reaches maxCoinNumber.
                    if (mCountCoin >= maxCoinNumber) {
                        return;
                    }
                    mCountCoin = Integer.parseInt(binding.stvNumberCoin.getText().toString()) + 1000;
                    binding.stvNumberCoin.setText(String.valueOf(mCountCoin));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_shop:
                // An order needs an address; without one, only a toast is shown.
                if (mAddress == null) {
                    ToastUtils.show("请添加收货地址");
                    return;
                }
                // Reuses the existing order when the address id, quantity and coins all match the
                // last submitted values. A changed remark alone does not create a new order.
                if (mPostAddress != null && (mPostAddress.getId().equals(mAddress.getId()) &&
                        mPostCount == mCount && mPostCountCoin == mCountCoin) &&
                        !TextUtils.isEmpty(mOrderNumber)) {
                    goPay(mOrderNumber);
                    return;
                }
                // The button stays disabled and the loading dialog stays up until the order
                // request returns either way, which blocks a second submission meanwhile.
                binding.tvShop.setEnabled(false);
                loadingDialog.setMessage(mContext.getResources().getString(R.string.create_order_ing));
                loadingDialog.show();
                //下单
                String tv = binding.etRemark.getText().toString().trim().replaceAll(" ", "").replaceAll("\n", "");
                // The values are copied before the request, so the next tap compares against what
                // was sent.
                mPostAddress = mAddress;
                mPostCount = mCount;
                mPostCountCoin = mCountCoin;
                ShopApi.getInstance().orderPlace(mPostAddress.getId(), mProductDetail.getId(), mPostCount, tv, productSpcesPriceListBean.getId(), mCountCoin, new BaseObserver<BaseResultResponse<String>>() {

                    @Override
                    public void onSuccess(BaseResultResponse<String> response) {
                        mOrderNumber = response.result;
                        loadingDialog.dismiss();
                        binding.tvShop.setEnabled(true);
                        // An empty order number counts as a failed order and only shows the
                        // failure dialog.
                        if (TextUtils.isEmpty(mOrderNumber)) {
                            new AlertIOSDialog(mContext).builder().setMsg(mContext.getResources().getString(R.string.create_order_fail)).setNegative("知道了").show();
                        } else {
                            // Coins are spent by the order, so the balance is reloaded.
                            loadMyCoin(); //加载我的勾币
                            // Payment starts right away with the new order number.
                            goPay(mOrderNumber);

                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        loadingDialog.dismiss();
                        binding.tvShop.setEnabled(true);
                        ToastUtils.show(e.message);
                    }
                });
                break;
        }
    }

    /**
     * Opens the pay-way popup with the amount due: discount price times quantity, minus the coin
     * amount parsed back from the coin money label. For example, 10.00 times 3 minus 2.00 gives
     * 28.00. A payWay of -1 means pay later: a dialog points to the order list and closes the
     * screen when dismissed. Any other choice requests payment data for the order.
     */
    private void goPay(String orderNumber) {
        new PopupPayWay(mContext,
                (productSpcesPriceListBean.getProductDiscountPrice() * mCount) - Double.parseDouble(binding.tvCoinMoney.getText().toString()), new PopupPayWay.onItemListener() {
            @Override
            public void onItem(int payWay, String payType) {
                Logger.d("ProductDetailActivity", "payWay:" + payWay);
                if (payWay == -1) {
                    //下次支付
                    new AlertIOSDialog(mContext).builder()
                            .setMsg("订单已生成\n可到'我的'->'我的订单'再进行支付。")
                            .setNegative("知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            })
                            .show();
                } else {
                    aliPay(payWay, payType, orderNumber);
                }
            }
        }).showPopupWindow();
    }

    /**
     * Requests payment data for the order with the chosen pay type. payWay 1 with a non-empty pay
     * URL starts Alipay and sets isAliPay, so a later refresh event polls the status. payWay 2
     * with a form sends the form as JSON to WeChat pay. Any other combination does nothing after
     * the request, and a null result shows a failure toast.
     */
    private void aliPay(int payWay, String payType, String orderNumber) {
        NoLoginApi.getInstance().pay(payType, orderNumber, new ProgressObserver<BaseResultResponse<OrderPayResult>>() {
            @Override
            public void onSuccess(BaseResultResponse<OrderPayResult> entity) {
                BaseResultResponse<OrderPayResult> baseResultResponse = entity;
                OrderPayResult orderPayResult = baseResultResponse.result;
                if (orderPayResult == null) {
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                String alipayUrl = orderPayResult.getPayUrl();
                OrderPayForm orderPayForm = orderPayResult.getForm();
                if (payWay == 1 && !TextUtils.isEmpty(alipayUrl)) {
                    isAliPay = true;
                    AliPayTools.aliPay(ConfirmOrderActivity.this, alipayUrl, new OnAliPayResultCallBack() {
                        @Override
                        public void onSuccess(String resultMsg) {
                            showPaySuccessDialog();

                        }

                        @Override
                        public void onError(String errorMsg) {
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (payWay == 2 && orderPayForm != null) {
                    WechatPay.getInstance().doPay(GsonUtils.toJson(orderPayForm), new WechatPay.WechatPayResultCallBack() {
                        @Override
                        public void onSuccess() {
                            showPaySuccessDialog();
                        }

                        @Override
                        public void onError(int error_code) {
                            Toast.makeText(mContext, "支付失败:" + error_code, Toast.LENGTH_SHORT).show();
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
                ToastUtils.show(e.message);
            }
        });
    }

    /**
     * Shows a success dialog that cannot be cancelled. Viewing the order opens its detail by
     * mOrderNumber, and either choice closes this screen.
     */
    private void showPaySuccessDialog() {
        new AlertIOSDialog(mContext).builder().setCancelable(false).setMsg("支付成功").setPositive("查看订单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyOrderDetailActivity.class).
                        putExtra("key_order_number", mOrderNumber));
                finish();
            }
        }).setNegative(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }
}
