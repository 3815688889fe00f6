/*
 * Runs the oil-card recharge screen. It loads recharge products into a three-column grid with the
 * first one preselected, and on every onResume it reloads the user's cards and shows one of them.
 * Submitting opens a pay-way popup; the chosen way creates an order through OilApi, and the answer
 * goes to Alipay or WeChat Pay. The shared state is oilCard, selectedProduct and
 * selectedProductPosition. The card-number text also serves as the "no card yet" marker: while it
 * holds the add prompt, both recharge and card selection send the user to the add-card screen.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.base.utils.permission.PermissionUtils;
import com.quavoza.common.alipay.AliPayTools;
import com.quavoza.common.alipay.OnAliPayResultCallBack;
import com.quavoza.common.alipay.WechatPay;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.OilApi;
import com.quavoza.kingkongcar.bean.OilCard;
import com.quavoza.kingkongcar.bean.OilCardProduct;
import com.quavoza.kingkongcar.bean.OrderPayResult;
import com.quavoza.kingkongcar.bean.post.PostMakeOilOrder;
import com.quavoza.kingkongcar.ui.activity.home.adapter.OilCarPayAdapter;
import com.quavoza.kingkongcar.ui.activity.my.AddMyOilCardActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyOilCardListActivity;
import com.quavoza.kingkongcar.widget.PopupPayWay;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;

import java.util.List;

/**
 * 首页 - 油卡充值
 */
public class OilCardPayActivity extends MvcActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_sure)
    TextView tvTitleSure;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.stv_submit)
    SuperTextView stvSubmit;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;


    /**
     * The grid holds one selected product at a time, marked through each item's selected flag.
     */
    private OilCarPayAdapter oilCarPayAdapter = new OilCarPayAdapter();

    /**
     * The card shown on screen, or null when the user has none. Recharge history uses its id.
     */
    private OilCard oilCard;

    private PopupPayWay popupPayWay;

    /**
     * This and selectedProductPosition must point at the same item. getOilCardProduct and
     * onItemClick always set both together.
     */
    private OilCardProduct selectedProduct = null;

    private int selectedProductPosition = 0;


    /**
     * Retry reloads only the products. Cards are reloaded on every resume anyway.
     */
    @Override
    protected void onRetryBtnClick() {
        getOilCardProduct();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_oil_card_pay);
        // Binding must follow setContentView, because ButterKnife looks the @BindView ids up in
        // the inflated layout. Before this call the bound fields are null.
        ButterKnife.bind(this);

        tvTitle.setText("油卡充值");

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(oilCarPayAdapter);

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无油卡产品");
        // Shown while the adapter holds no products. An empty or missing list from the server
        // never replaces the data, so this view stays up in that case.
        oilCarPayAdapter.setEmptyView(emptyView);

        oilCarPayAdapter.setOnItemClickListener(this);

        // The grid is the view that load and failure states cover. onRetryBtnClick is the retry
        // path back from a failure.
        setLoadSir(recyclerView);

        getOilCardProduct();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the already selected item does nothing. Otherwise, for example with 0 selected
        // and a tap on 2: item 0 is cleared and rebound, the position becomes 2, and item 2 is
        // flagged and rebound, so exactly one item stays marked.
        if (selectedProductPosition == position) return;
        OilCardProduct tempItem = oilCarPayAdapter.getItem(selectedProductPosition);
        tempItem.setSelected(false);
        oilCarPayAdapter.setData(selectedProductPosition, tempItem);

        selectedProductPosition = position;

        selectedProduct = oilCarPayAdapter.getItem(position);
        selectedProduct.setSelected(true);
        oilCarPayAdapter.setData(position, selectedProduct);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Cards load here rather than in onCreate, so coming back from the add-card or card-list
        // screens shows the latest card and choice.
        getMyOilCards();
    }

    private void getOilCardProduct() {
        OilApi.getInstance().getOilCardProduct(new BaseHttpObserver<BaseListResponse<List<OilCardProduct>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<OilCardProduct>> response) {
                showContent();

                BaseListResponse.Data<List<OilCardProduct>> data = response.result;
                // A null result keeps whatever list the adapter already had.
                if (data == null) {
                    return;
                }

                List<OilCardProduct> list = data.list;
                if (list != null && list.size() > 0) {

                    // The selection resets to the first item so the flag, the position and the
                    // fresh list agree.
                    selectedProductPosition = 0;
                    selectedProduct = list.get(selectedProductPosition);
                    selectedProduct.setSelected(true);

                    oilCarPayAdapter.setNewData(list);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                showFailure(throwable.message);
            }
        });
    }

    /**
     * 获取我的油卡列表
     */
    private void getMyOilCards() {
        OilApi.getInstance().getMyGasCard(new BaseObserver<BaseListResponse<List<OilCard>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<OilCard>> response) {

                BaseListResponse.Data<List<OilCard>> cardData = response.result;

                // Both the null and the empty cases reset the view to the add prompt. The "添加" in
                // that text is what rechage and the card-number click test for.
                if (cardData == null) {
                    oilCard = null;
                    ivLogo.setImageBitmap(null);
                    ivLogo.setVisibility(View.GONE);
                    tvCardNumber.setText("+\t\t立即添加");
                    return;
                }

                List<OilCard> cardList = cardData.list;
                if (cardList == null || cardList.size() == 0) {
                    oilCard = null;
                    ivLogo.setImageBitmap(null);
                    ivLogo.setVisibility(View.GONE);
                    tvCardNumber.setText("+\t\t立即添加");
                    return;
                }

                // The index MyOilCardListActivity stores when a card is chosen.
                int index = PreferencesUtil.getInstance().getInt("sp_key_oil_card_selected_index", 0);
                // A card removed since it was chosen falls back to the first one.
                if (index >= cardList.size()) {
                    index = 0;
                }
                oilCard = cardList.get(index);

                // 油卡卡号
                tvCardNumber.setText(StringUtils.addBlankInMiddle(oilCard.getNumber()));
                ivLogo.setVisibility(View.VISIBLE);
                // Card type 2 gets one logo and any other type the other, each drawn through
                // requestOptions as a circle.
                Glide.with((Context) mContext).load(oilCard.getGasCardType() == 2 ? R.drawable.ic_oil_zsh_circle : R.drawable.ic_oil_zsy_circle)
                        .apply(requestOptions)
                        .into(ivLogo);
            }

            // Errors are ignored, so the card and text from the last successful load stay on
            // screen.
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {

            }
        });
    }

    /**
     * This is an instance field initialised at construction, so it is ready before getMyOilCards
     * first runs. RESOURCE caches the circle-cropped result on disk instead of the source image.
     */
    RequestOptions requestOptions = new RequestOptions()
            .circleCrop()
            .error(R.drawable.ic_car_logo_default)
            .placeholder(R.drawable.ic_car_logo_default)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * 充值
     */
    private void rechage() {

        // The card-number text is checked instead of oilCard, so the add prompt also blocks
        // recharge.
        if (tvCardNumber.getText().toString().contains("添加")) {
            ToastUtils.show("请先添加油卡");
            startActivity(new Intent(mContext, AddMyOilCardActivity.class));
            return;
        }

        // All spaces are removed so the order carries the bare number. For example, "1234 5678"
        // becomes "12345678".
        final String cardNumber = tvCardNumber.getText().toString().trim().replaceAll(" ", "");
        Logger.d("OilCardPayActivity", "充值卡号：" + cardNumber);

        if (selectedProduct == null) {
            ToastUtils.show("暂无油卡产品");
            return;
        }

        // The popup is built on each tap, so it carries the card and product chosen now.
        popupPayWay = new PopupPayWay(mContext, selectedProduct.getPaymentPrice(), new PopupPayWay.onItemListener() {
            @Override
            public void onItem(int payWay, String payName) {
                // A payWay of -1 creates no order.
                if (payWay == -1) {
                    return;
                }

                PostMakeOilOrder oilOrder = new PostMakeOilOrder();
                oilOrder.setPayWay(payWay);
                oilOrder.setGasCardNumber(cardNumber);// 充值卡号
                oilOrder.setProductId(selectedProduct.getId());// 产品id
                // The order goes to the back end, which keeps it in the card's recharge records and
                // answers the payment data for the way chosen.
                OilApi.getInstance().makeOrderPlace(oilOrder, new BaseObserver<BaseResultResponse<OrderPayResult>>() {
                    @Override
                    public void onSuccess(BaseResultResponse<OrderPayResult> response) {
                        // payWay is passed on so pay can choose the matching SDK for the returned
                        // data.
                        pay(payWay, response.result);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        Logger.e("OilCardPayActivity", throwable.message);
                        ToastUtils.show(throwable.message);
                    }
                });
            }
        });
        popupPayWay.showPopupWindow();
    }

    /**
     * 支付：way 1 支付宝 (payUrl)，way 2 微信 (form)
     */
    private void pay(int payWay, OrderPayResult payBean) {
        // A success response with no result is still reported to the user as a failed payment.
        if (payBean == null) {
            ToastUtils.show("支付失败");
            return;
        }
        // Any other combination, such as way 1 with an empty payUrl or way 2 with a null form,
        // falls through without starting a payment or showing a toast.
        if (payWay == 1 && !TextUtils.isEmpty(payBean.getPayUrl())) {
            AliPayTools.aliPay(this, payBean.getPayUrl(), new OnAliPayResultCallBack() {
                @Override
                public void onSuccess(String data) {
                    ToastUtils.show("支付成功");
                }

                @Override
                public void onError(String error) {
                    ToastUtils.show("支付失败");
                }
            });
        } else if (payWay == 2 && payBean.getForm() != null) {
            // The form object is turned into a JSON string with GsonUtils, since doPay takes a
            // string.
            WechatPay.getInstance().doPay(GsonUtils.toJson(payBean.getForm()), new WechatPay.WechatPayResultCallBack() {
                @Override
                public void onSuccess() {
                    ToastUtils.show("支付成功");
                }

                @Override
                public void onError(int error_code) {
                    ToastUtils.show("支付失败:" + error_code);
                }

                @Override
                public void onCancel() {
                    ToastUtils.show("取消支付");
                }
            });
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_title_sure, R.id.ll_car_number, R.id.tv_nearby_oil_station, R.id.stv_submit, R.id.tv_recharge_history, R.id.tv_recharge_description, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The title button and the history link share this branch. With no card loaded, both
            // open the add-card screen instead.
            case R.id.tv_title_sure:
            case R.id.tv_recharge_history:// 充值记录
                if (oilCard != null) {
                    startActivity(new Intent(mContext, OilCardPayRecodeActivity.class).putExtra("oilCardId", oilCard.getId()));
                } else {
                    startActivity(new Intent(mContext, AddMyOilCardActivity.class));
                }
                break;
            case R.id.ll_car_number:// 选择油卡卡号
                // This is the same text-based check as in rechage: no card means add one,
                // otherwise open the card list. The pick shows up here through the onResume
                // reload.
                if (tvCardNumber.getText().toString().contains("添加")) {
                    startActivity(new Intent(mContext, AddMyOilCardActivity.class));
                } else {
                    Intent intent = new Intent(mContext, MyOilCardListActivity.class);
                    intent.putExtra("isSelectCard", true);
                    startActivity(intent);
                }
                break;
            case R.id.stv_submit:
                rechage();
                break;
            case R.id.tv_nearby_oil_station:
                // The search for nearby stations starts only after the location permission group
                // is granted, and uses "加油站" as the keyword.
                PermissionUtils.permission("android.permission-group.LOCATION").callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        startActivity(new Intent(mContext, PoiAroundSearchActivity.class).putExtra("keyWord", "加油站"));
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show("周边加油，需要您的定位");
                    }
                }).request();
                break;
            // The agreement link and the recharge description open the same web page.
            case R.id.tv_agreement:
            case R.id.tv_recharge_description:// 充值说明
                WebViewActivity.startActivity(mContext, "http://res.example/agreement/ServiceAgreement.html", false, false, null);
                break;
        }
    }

}
