/*
 * Shows one shop product fetched by id. The id comes from the "product_id" extra or, when the
 * intent carries a data URI, from that URI's "productId" query parameter, which overrides the
 * extra. onCreate wires the title bar, image banner, detail-image list and WebView, then
 * getProductDetail requests the product. Its success callback stores the result in mProductDetail,
 * calls bindView to fill prices, texts, images and the parameter table, and loads the service note
 * HTML into the WebView. Image clicks and sharing read mProductDetail and do nothing until a
 * request has succeeded; share outcomes come back through the PlatformActionListener callbacks as
 * toasts.
 */
package com.quavoza.kingkongcar.ui.activity.shop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.base.utils.Utils;
import com.quavoza.common.img.PicturePreviewActivity;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.bean.ProductDetail;
import com.quavoza.kingkongcar.databinding.ActivityShopProductDetailBinding;
import com.quavoza.kingkongcar.ui.activity.shop.adapter.ImageBannerNetAdapter;
import com.quavoza.kingkongcar.ui.activity.shop.adapter.ProductDetailImgAdapter;
import com.quavoza.kingkongcar.utils.banner.indicator.NumIndicator;
import com.quavoza.kingkongcar.widget.PopupShopSelectConfiguration;
import com.quavoza.kingkongcar.widget.web_js.MyJavascript;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * 商品详情页面
 */
public class ProductDetailActivity extends MvcActivity implements View.OnClickListener, PlatformActionListener {

    private static final String TAG = ProductDetailActivity.class.getSimpleName();
    /**
     * Stays null when neither the extra nor the URI parameter is present, and is passed as-is to
     * the API call and to the configuration popup.
     */
    private String mProductId;
    /**
     * Share popup, built on the first tap of the share icon and reused on later taps.
     */
    private QuickPopup pop;

    private ActivityShopProductDetailBinding binding;
    /**
     * Created with the activity so onCreate can attach it before any data arrives; bindView later
     * supplies its image prefix and items.
     */
    private ProductDetailImgAdapter productDetailImgAdapter = new ProductDetailImgAdapter();
    /**
     * Bridge object exposed to page script in the WebView under the name "android".
     */
    private MyJavascript newsJavascript;

    /**
     * Intent extra key callers use to pass the product id.
     */
    public static final String ID = "product_id";
    /**
     * Null until the first successful response, which replaces it; bindView, the image clicks and
     * shareToWeiXin all read it.
     */
    private ProductDetail mProductDetail;

    @Override
    protected void onRetryBtnClick() {
        // Re-issues the same request with the current mProductId after a failed load.
        getProductDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_product_detail);

        // The extra is read first so a deep-link URI below can replace it; getQueryParameter
        // returns null when "productId" is absent, so such a URI clears an id given as an extra.
        if (getIntent().hasExtra(ID))
            mProductId = getIntent().getStringExtra(ID);


        Uri uri = getIntent().getData();
        if (uri != null) {
            String url = uri.toString();
            Logger.e(TAG, "url: " + uri);
            Logger.e(TAG, "scheme: " + uri.getScheme());
            Logger.e(TAG, "host: " + uri.getHost());
            Logger.e(TAG, "port: " + uri.getPort());
            Logger.e(TAG, "path: " + uri.getPath());
            List<String> pathSegments = uri.getPathSegments();
            Logger.e(TAG, "query: " + uri.getQuery());
            mProductId = uri.getQueryParameter("productId");// 接收 跳转页面传递的参数
            Logger.e(TAG, "productId: " + mProductId);
        }

        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvTitle.setText("商品详情");


        // The title bar's right icon serves as the share button handled in onClick.
        binding.includeTitle.ivTitleSure.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_order_share));
        binding.tvShop.setOnClickListener(this);
        binding.includeTitle.ivTitleSure.setOnClickListener(this);


        List<String> stringList = new ArrayList<>();
        stringList.add("");
        // Numeric page indicator at the bottom right, with margins of 10dp on the right and 14dp
        // at the bottom.
        binding.banner.setIndicator(new NumIndicator(mContext))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, (int) BannerUtils.dp2px(10), (int) BannerUtils.dp2px(14)));

        binding.recyclerView.setAdapter(productDetailImgAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        productDetailImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A detail-list tap previews only that one image, so the list holds one URL made
                // from prefix plus relative path and the start index is 0.
                ProductDetail.ProductImgListBean bean = (ProductDetail.ProductImgListBean) productDetailImgAdapter.getItem(position);
                if (bean != null && mProductDetail != null) {
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(mProductDetail.getImgPrefix() + bean.getProductImg());
                    PicturePreviewActivity.start(mContext, photos, 0);
                }
            }
        });
        // The list scrolls with the enclosing scroll view instead of on its own.
        binding.recyclerView.setNestedScrollingEnabled(false);
        setLoadSir(binding.scrollView);

        //用于进行Js调用Android代码访问
        newsJavascript = new MyJavascript(this);
        binding.webView.addJavascriptInterface(newsJavascript, "android");
        WebSettings settings = binding.webView.getSettings();
        // encoding is an instance field declared further down; field initializers run before
        // onCreate, so it already holds "utf-8" here.
        settings.setDefaultTextEncodingName(encoding);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);//自适应屏幕

        settings.setBuiltInZoomControls(true); //设置显示缩放按钮
        settings.setJavaScriptEnabled(true); //支持js
        settings.setUseWideViewPort(false);

        //设置支持缩放
        settings.setSupportZoom(true);
        settings.supportMultipleWindows();

        //设置webview加载的时候，使用默认缓存机制
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //不允许访问文件
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //设置获取细节焦点
        settings.setNeedInitialFocus(true);
        //允许JS自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //加载的页面自适应手机屏幕
        settings.setLoadWithOverviewMode(true);
        //加载图片
        settings.setLoadsImagesAutomatically(true);

        // First load; later loads come only from onRetryBtnClick.
        getProductDetail();
    }

    private void getProductDetail() {
        NoLoginApi.getInstance().getProductDetailsById(mProductId, new BaseHttpObserver<BaseEntityResponse<ProductDetail>>() {
            @Override
            protected void onSuccess(BaseEntityResponse<ProductDetail> response) {
                showContent();
                // The entity may be null; bindView returns early in that case and the branch below
                // then hides the service block.
                mProductDetail = response.result.entity;
                bindView();
                if (mProductDetail != null && !TextUtils.isEmpty(mProductDetail.getServiceNoteContent())) {
                    // The service note is passed straight in as an HTML string with the shared
                    // mimeType and encoding; a missing or empty note hides the whole service
                    // section instead.
                    binding.webView.loadDataWithBaseURL(null, mProductDetail.getServiceNoteContent(), mimeType, encoding, null);
                } else {
                    binding.llService.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                // Switches to the failure state with the server or network message; the retry
                // button there calls onRetryBtnClick.
                showFailure(throwable.message);
            }
        });
    }


    /**
     * Shared by both WebView load paths and by the settings in onCreate.
     */
    final String mimeType = "text/html";
    final String encoding = "utf-8";

    private void setWebView() {
        try {
            byte[] buf = StringUtils.readInputStream(getAssets().open("product_context.html"));
            String data = new String(buf);
            data = data.replace("@title", "");
            data = data.replace("@source", "");
            data = data.replace("@content", mProductDetail.getServiceNoteContent());
            data = data.replace("@pubdate", "");
            binding.webView.loadDataWithBaseURL(null, data, mimeType, encoding, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindView() {
        // Nothing is bound for an empty response, so the layout keeps its default contents.
        if (mProductDetail == null)
            return;


        ArrayList<String> photos = new ArrayList<>();
        for (ProductDetail.ProductImgListBean bannerBean : mProductDetail.getProductImgList()) {
            photos.add(mProductDetail.getImgPrefix() + bannerBean.getProductImg());
        }

        // The banner adapter receives the raw image beans and the prefix, and builds full URLs
        // itself.
        ImageBannerNetAdapter mADBannerAdapter = new ImageBannerNetAdapter(mProductDetail.getProductImgList());
        mADBannerAdapter.setImgPrefix(mProductDetail.getImgPrefix());
        //设置adapter,必须
        binding.banner.setAdapter(mADBannerAdapter);
        // Rebuilds the full URL list on each click and opens the preview at the clicked position
        // so the user can swipe through every image; an empty list opens nothing.
        binding.banner.setOnBannerListener(new OnBannerListener<ProductDetail.ProductImgListBean>() {
            @Override
            public void OnBannerClick(ProductDetail.ProductImgListBean bean, int position) {
                ArrayList<String> photos = new ArrayList<>();
                for (ProductDetail.ProductImgListBean bannerBean : mProductDetail.getProductImgList()) {
                    photos.add(mProductDetail.getImgPrefix() + bannerBean.getProductImg());
                }
                if (photos.size() > 0)
                    PicturePreviewActivity.start(mContext, photos, position);
            }
        });



        // %.2f always gives two decimals, so a minimum price of 99.5 becomes "99.50" before
        // formatting; the struck-through list price below uses the same rule.
        binding.tvSalePrice.setText(StringUtils.makeFormatPrice(String.format("%.2f", mProductDetail.getProductPriceMin()), 28, 20));
        // setPaintFlags replaces every flag, so anti-aliasing has to be set again next to the
        // strike-through.
        binding.tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  //中间线 填充反锯齿
        binding.tvPrice.setText(StringUtils.makeFormatPrice(String.format("%.2f", mProductDetail.getProductPrice()), 14, 12));

        binding.tvSalesNumber.setText(String.format("月销%d", mProductDetail.getSalesNumber()));
        binding.tvName.setText(mProductDetail.getProductName());           // 名称
        binding.tvSubTitle.setText(mProductDetail.getProductTitle());        // 副标题
        productDetailImgAdapter.setImgPrefix(mProductDetail.getImgPrefix());
        // Replaces whatever the detail-image list showed before.
        productDetailImgAdapter.setNewData(mProductDetail.getProductDetailsImgList());

        // =============参数配置=================
        TextView textView = new TextView(mContext);
        textView.setPadding(Utils.dp2px(5), 0, 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_layer_excel_right_bottom));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.parseColor("#636363"));
        textView.setText(String.format("产品编码：%s", mProductDetail.getProductCode()));
        // Full-width rows, each 40dp high.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(40));
        binding.tableLayout.addView(textView, layoutParams);

        List<ProductDetail.ProductParamNodeListBean> productParamNodeList = mProductDetail.getProductParamNodeList();
        // The specification section is hidden only when there are no parameter groups; the code
        // row above is added either way.
        if (productParamNodeList != null && productParamNodeList.size() > 0) {
            for (ProductDetail.ProductParamNodeListBean bean : productParamNodeList) {
                textView = new TextView(mContext);
                textView.setPadding(Utils.dp2px(5), 0, 0, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_layer_excel_right_bottom));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.getPaint().setFakeBoldText(true);//强制加粗
                textView.setTextColor(Color.parseColor("#636363"));
                textView.setText(bean.getParamTypeName());
                binding.tableLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(40)));
                List<ProductDetail.ProductParamNodeListBean.ListBean> list = bean.getList();
                for (ProductDetail.ProductParamNodeListBean.ListBean listBean : list) {
                    TableRow tableRow = new TableRow(mContext);

                    TextView textView1 = new TextView(mContext);
                    textView1.setPadding(Utils.dp2px(5), 0, 0, 0);
                    textView1.setGravity(Gravity.CENTER_VERTICAL);
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                    textView1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_layer_excel_right_bottom));
                    textView1.setTextColor(getResources().getColor(R.color.text_gray));
                    textView1.setText(listBean.getParamName());

                    TextView textView2 = new TextView(mContext);
                    textView2.setGravity(Gravity.CENTER_VERTICAL);
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView2.setPadding(Utils.dp2px(5), 0, 0, 0);
                    textView2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_layer_excel_right_bottom));
                    textView2.setTextColor(getResources().getColor(R.color.text_gray));
                    textView2.setText(listBean.getParamExplain());

                    // With wrap-content widths, the weights 1 and 3 share the row's spare width
                    // between name and explanation in a 1:3 ratio.
                    tableRow.addView(textView1, new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Utils.dp2px(40), 1));
                    tableRow.addView(textView2, new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Utils.dp2px(40), 3));

                    binding.tableLayout.addView(tableRow);
                }

            }
        } else {
            binding.llProductSpecifications.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_shop:
                // The popup receives only the id, not the loaded detail, so it can open before the
                // product request finishes.
                PopupShopSelectConfiguration popupShopSelectConfiguration = new PopupShopSelectConfiguration(mContext, mProductId);
                popupShopSelectConfiguration.showPopupWindow();
                break;
            case R.id.iv_title_sure:
                // A popup built on an earlier tap is shown again, so its listeners are registered
                // only once.
                if (pop != null) {
                    pop.showPopupWindow();
                    return;
                }
                // Bottom-anchored share sheet; the true flag on each withClick closes the popup
                // after that click runs.
                pop = QuickPopupBuilder.with(mContext)
                        .contentView(R.layout.view_popupwindow_share)
                        .config(new QuickPopupConfig()
                                .gravity(Gravity.BOTTOM)
                                .withClick(R.id.iv_close, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // only dismisses the popup
                                    }
                                }, true)
                                .withClick(R.id.iv_wei_chat_friend, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Wechat.NAME shares to a single friend chat,
                                        // WechatMoments.NAME below to the Moments feed.
                                        shareToWeiXin(Wechat.NAME);
                                    }
                                }, true)
                                .withClick(R.id.iv_wei_chat_quan, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shareToWeiXin(WechatMoments.NAME);
                                    }
                                }, true)
                        )
                        .show();

                break;

        }
    }

    /**
     * 分享
     */
    private void shareToWeiXin(String platformsName) {
        // Sharing before the product has loaded does nothing.
        if (mProductDetail == null)
            return;
        Platform.ShareParams sp = new Platform.ShareParams();

        // The launcher icon is decoded as bitmap image data for every share; a product image URL
        // is added below only when one is available.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        //构造分享的URL
        String shareUrl = "http://res.example/jgqhh5/article.html?productId=" + mProductDetail.getId() + "&os=android&appid=YOUR_APP_ID&appkey=YOUR_APP_KEY&syscode=APP-CENTER";
        Logger.d(TAG, "分享到微信好友==" + shareUrl);
        sp.setUrl(shareUrl);
        sp.setImageData(bmp);
        // The URL is concatenated first but used only when the prefix is non-null and the image
        // path non-empty; a null prefix would otherwise give a string beginning with "null".
        String productImg = mProductDetail.getImgPrefix() + mProductDetail.getProductImg();
        if (mProductDetail.getImgPrefix() != null && !TextUtils.isEmpty(mProductDetail.getProductImg()))
            sp.setImageUrl(productImg);
        sp.setTitle(mProductDetail.getProductTitle());
        sp.setText("优选车服，专注于创造优质汽车生活，让用车成本更低，体验更爽。");
        Platform plat = ShareSDK.getPlatform(platformsName);
        // This activity receives the outcome through onComplete, onError or onCancel below.
        plat.setPlatformActionListener(this);//设置回调函数
        plat.share(sp);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Each outcome only shows a toast; the platform, action code and result arguments are
        // ignored.
        ToastUtils.show("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.show("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.show("取消分享");
    }
}
