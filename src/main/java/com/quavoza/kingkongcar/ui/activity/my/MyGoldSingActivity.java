/*
 * Shows the signed-in user's gold-coin balance and check-in streak, lets them check in once a day,
 * and below that shows a banner strip and a paged two-column product grid. onCreate wires the
 * views and listeners, then starts three independent requests: getSingInfo for balance and streak,
 * getProduceList(true) for page 1, and getCenterBanner. A successful check-in posts saveCoinSign,
 * calls getSingInfo again to redraw the streak and button, and shows a reward popup. Paging state
 * in mCurrentPage is shared by getProduceList and onLoadMoreRequested. Every view update happens
 * inside a network observer callback.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.Utils;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.api.VersionApi;
import com.quavoza.kingkongcar.bean.BannerData;
import com.quavoza.kingkongcar.bean.BannerType;
import com.quavoza.kingkongcar.bean.MyCoinSingInfo;
import com.quavoza.kingkongcar.bean.MyCoinSingSuccessInfo;
import com.quavoza.kingkongcar.bean.MyGoldCoin;
import com.quavoza.kingkongcar.bean.ProductList;
import com.quavoza.kingkongcar.bean.post.PostProductList;
import com.quavoza.kingkongcar.databinding.ActivityMyGoldSingBinding;
import com.quavoza.kingkongcar.ui.activity.home.czb.FilterBean;
import com.quavoza.kingkongcar.ui.activity.shop.ProductDetailActivity;
import com.quavoza.kingkongcar.ui.activity.shop.adapter.ProductAdapter;
import com.quavoza.kingkongcar.utils.banner.ImageNetAdapter;
import com.quavoza.kingkongcar.widget.PopupMyCoinSingSuccess;
import com.quavoza.kingkongcar.widget.PopupShopSelectConfiguration;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.observer.ProgressObserver;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的金币签到
 */
public class MyGoldSingActivity extends MvcActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned in onCreate and read by every callback, so all requests must start after
     * setContentView.
     */
    private ActivityMyGoldSingBinding binding;
    /**
     * Built with null data before the layout is set; listeners and the empty view are attached
     * later in onCreate.
     */
    private ProductAdapter productAdapter;
    /**
     * Kept so getProduceList can attach the load-more listener to the same list view.
     */
    private RecyclerView recyclerView;
    private View headView;
    /**
     * True, its starting value, gives every fetched product item type 0; false would give type 1.
     */
    private boolean isGradLayoutDisplay = true;

    /**
     * One-based page index: reset to 1 on refresh, raised by onLoadMoreRequested and lowered again
     * when a load-more request fails.
     */
    private int mCurrentPage = 1;//商品列表分页使用
    private boolean mFilterPriceDown = false;// 筛选-价格是否是降序
    private boolean mFilterSalesDown = false;// 筛选-销量是否是降序
    private String mSortFiled = "";//排序的字依
    private String mSortWay = "";//删选升降序的字段
    /**
     * When null, the product sort code is sent as an empty string.
     */
    private FilterBean mLastfilterBean;// 记住筛选上次选择的值
    private List<ProductList> productLists = new ArrayList<>();

    /**
     * The three requests are started last so that their callbacks find the adapter, listeners and
     * empty view already in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productAdapter = new ProductAdapter(mContext, null);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_gold_sing);
        binding.includeTitle.toolBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        // White status and navigation bars need dark icons and font to stay readable; titleBar
        // lets the library fit the toolbar under the status bar.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBar(binding.includeTitle.toolBar)
                .init();
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.ivHistory.setOnClickListener(this);
        binding.btnSing.setOnClickListener(this);

        binding.includeTitle.tvTitle.setText("金币签到");

        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(productAdapter);

        // A tap on a product opens its detail page, passing the product id under the "product_id"
        // extra.
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductList productList = productAdapter.getItem(position);
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("product_id", productList.getId());
                startActivity(intent);
            }
        });

        // Only taps on the buy button react; a null item for the position is ignored, otherwise
        // the configuration popup opens for that product id.
        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.stv_buy) {
                    ProductList item = productAdapter.getItem(position);
                    if (item == null)
                        return;
                    new PopupShopSelectConfiguration(mContext,item.getId()).showPopupWindow();
                }
            }
        });

        // Shown by the adapter whenever the product list is empty; inflated with no parent because
        // the adapter hosts it.
        View errorView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        TextView tvEmpty = errorView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无商品");
        productAdapter.setEmptyView(errorView);

        getSingInfo();
        getProduceList(true);
        getCenterBanner();
    }

    /**
     * Sends two independent requests whose replies may arrive in any order. Both error handlers do
     * nothing, so a failed call leaves the balance or streak views as they were. Also called after
     * each successful check-in to refresh the screen.
     */
    private void getSingInfo() {
        //我的金币
        AppApi.getInstance().getMyCoin(new BaseObserver<BaseResultResponse<MyGoldCoin>>() {
            @Override
            public void onSuccess(BaseResultResponse<MyGoldCoin> baseResultResponse) {
                MyGoldCoin result = baseResultResponse.result;
                // A null result clears the balance text instead of showing a stale number.
                if (result == null) {
                    binding.tvMyGoldCount.setText("");
                } else {
                    binding.tvMyGoldCount.setText(String.valueOf(result.getAvailableBalance()));
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

            }
        });

        //金币签到信息
        AppApi.getInstance().getCoinSignInfo(new BaseObserver<BaseResultResponse<MyCoinSingInfo>>() {
            @Override
            public void onSuccess(BaseResultResponse<MyCoinSingInfo> baseResultResponse) {
                MyCoinSingInfo result = baseResultResponse.result;
                // Without check-in info the screen has nothing to show, so it closes.
                if (result == null) {
                    finish();
                    return;
                }
                List<MyCoinSingInfo.SignListBean> singList = result.getSignList();
                // The streak length is the number of entries in the sign list; a null list counts
                // as 0.
                int singedDays = singList == null ? 0 : singList.size();
                String content = "已连续签到" + singedDays + "天";
                SpannableString spannableString = new SpannableString(content);
                // The span runs from the character after "到" up to "天", so only the number is
                // coloured. For 3 days the text is "已连续签到3天": "到" is at index 4 and "天" at 6, so
                // the span covers [5, 6), which is "3"; for 12 days it covers [5, 7).
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4848")),
                        content.indexOf("到") + 1, content.indexOf("天"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                //已连续签到xx天
                binding.tvSingedDays.setText(spannableString);

                boolean todayIsSign = result.getTodayIsSign();
                // The button is enabled or disabled on every refresh, so a new day's data can
                // enable it again.
                binding.btnSing.setEnabled(!todayIsSign);//如果今日已签到，不能再点了
                binding.btnSing.setText(todayIsSign ? "今日已签到" : "立即签到");
                if (todayIsSign)
                    binding.btnSing.setAlpha(0.3f);
                // Marks the first N of seven day slots as checked, with white text, for a streak
                // of 1 to 7. A streak of 0 or above 7 matches no branch and leaves every slot as
                // it is. Slots are only ever set to checked here, never reset.
                if (singedDays == 1) {
                    binding.ivSing01.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.tvSing01.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else if (singedDays == 2) {
                    binding.ivSing01.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing02.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.tvSing01.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing02.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else if (singedDays == 3) {
                    binding.ivSing01.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing02.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing03.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.tvSing01.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing02.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing03.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else if (singedDays == 4) {
                    binding.ivSing01.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing02.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing03.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing04.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.tvSing01.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing02.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing03.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing04.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else if (singedDays == 5) {
                    binding.ivSing01.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing02.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing03.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing04.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing05.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.tvSing01.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing02.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing03.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing04.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing05.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else if (singedDays == 6) {
                    binding.ivSing01.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing02.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing03.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing04.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing05.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing06.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.tvSing01.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing02.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing03.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing04.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing05.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing06.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else if (singedDays == 7) {
                    binding.ivSing01.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing02.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing03.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing04.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing05.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    binding.ivSing06.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed));
                    // The seventh slot uses its own checked drawable, unlike slots one to six.
                    binding.ivSing07.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_singed_7));
                    binding.tvSing01.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing02.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing03.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing04.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing05.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing06.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.tvSing07.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

            }
        });
    }

    /**
     * Overrides the base-class retry hook with no action, so a retry click does nothing on this
     * screen.
     */
    @Override
    protected void onRetryBtnClick() {

    }


    /**
     * Handles the three views given this listener in onCreate, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_history:
                startActivity(new Intent(mContext, MyGoldHistoryListActivity.class));
                // Finishing after opening history means back from history does not return to this
                // screen.
                finish();
                break;
            case R.id.btn_sing:
                // The progress observer shows the "签到中..." message while the request runs. Errors
                // are ignored, so the button stays enabled for another try.
                AppApi.getInstance().saveCoinSign(new ProgressObserver<BaseResultResponse<MyCoinSingSuccessInfo>>("签到中...", 1000L) {
                    @Override
                    public void onSuccess(BaseResultResponse<MyCoinSingSuccessInfo> baseResultResponse) {
                        // Refreshing first updates the streak and disables the button before the
                        // popup appears.
                        getSingInfo();
                        MyCoinSingSuccessInfo result = baseResultResponse.result;
                        if (result != null) {
                            // The reward is shown with a plus sign: a todayCoin of 10 is shown as
                            // "+10".
                            new PopupMyCoinSingSuccess(result.getDays(), "+" + result.getTodayCoin(), mContext).showPopupWindow();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

                    }
                });
                break;
            default:

                break;
        }

    }

    /**
     * 商品列表
     */
    private void getProduceList(boolean isRefresh) {
        // Load-more is switched on for every request, refresh or not, before the page number is
        // read.
        productAdapter.setEnableLoadMore(true);
        if (isRefresh) {
            // A refresh always asks for page 1, whatever page load-more had reached.
            mCurrentPage = 1;
        }
        PostProductList postProductList = new PostProductList();
        postProductList.setPageNumber(mCurrentPage);
        // The page size of 20 must match the 20 used below for the load-more check and the page
        // count.
        postProductList.setPageSize(20);
        // The sort code comes from the last chosen filter, or is empty when none has been chosen.
        postProductList.setProductSortCode(mLastfilterBean != null ? mLastfilterBean.id : "");
        postProductList.setSortFiled(String.valueOf(mSortFiled));
        postProductList.setSortWay(mSortWay);
        NoLoginApi.getInstance().getProductList(postProductList, new BaseHttpObserver<BaseListResponse<List<ProductList>>>() {

            @Override
            protected void onSuccess(BaseListResponse<List<ProductList>> baseListResponse) {
                // productLists is the adapter's own list: a refresh refills it with page 1, and
                // load-more appends each later page to it through addData.
                if (isRefresh) {
                    productLists.clear();
                    productLists.addAll(baseListResponse.result.list);
                }

                // The load-more listener is only attached when the total is above one page; with
                // 20 or fewer products it is never set, so scrolling never asks for page 2.
                if (baseListResponse.result.count > 20) {
                    productAdapter.setEnableLoadMore(true);
                    productAdapter.setOnLoadMoreListener(MyGoldSingActivity.this, recyclerView);
                }
                for (ProductList productList : baseListResponse.result.list) {
                    // Item types are set before the page reaches the adapter, so every row uses
                    // the layout type in effect at load time.
                    productList.setItemType(!isGradLayoutDisplay ? 1 : 0);
                }

                // A refresh hands over productLists, which already holds page 1; load-more appends
                // only the newly fetched page.
                if (isRefresh) {
                    productAdapter.setNewData(productLists);
                } else {
                    productAdapter.addData(baseListResponse.result.list);
                }

                // Ceiling division of count by the page size. A count of 45 gives 44 / 20 + 1 = 3
                // pages, 20 gives 19 / 20 + 1 = 1, and 0 gives -1 / 20 + 1 = 1, since Java integer
                // division truncates toward zero.
                int totalPage = (baseListResponse.result.count - 1) / 20 + 1;
                // While pages remain the adapter may ask again; on the last page loadMoreEnd stops
                // further load-more calls.
                if (mCurrentPage < totalPage) {
                    productAdapter.loadMoreComplete();
                } else {
                    productAdapter.loadMoreEnd();
                }
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                // A failed refresh leaves the page at 1 and keeps the current list. A failed
                // load-more undoes the increment from onLoadMoreRequested, so the next attempt
                // asks for the same page, and loadMoreFail lets the adapter offer another try.
                if (!isRefresh) {
                    mCurrentPage--;
                    productAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Called by the adapter when the user scrolls to the end of the list, once the listener is
     * attached in getProduceList.
     */
    @Override
    public void onLoadMoreRequested() {
        Logger.e("ShopFragment", "onLoadMoreRequested");
        // The page is raised before the request; onError lowers it again if the request fails.
        mCurrentPage++;
        getProduceList(false);
    }

    /**
     * 获取广告
     */
    private void getCenterBanner() {
        // Indicator styling is set up front, before any data arrives: a rectangle indicator,
        // centred, 5 dp above the bottom edge.
        binding.bannerCenter.setIndicator(new RectangleIndicator(mContext));
        binding.bannerCenter.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        binding.bannerCenter.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, Utils.dp2px(5)));

        // Asks only for banners of the gold-coin type.
        VersionApi.getInstance().getBannersByType(BannerType.MyGoldCoin.getType(),new BaseHttpObserver<BaseListResponse<List<BannerData>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<BannerData>> response) {
                List<BannerData> listBeans = response.result.list;

                // With no banners the whole llGoldGames container is hidden, not just the banner;
                // onError hides it too.
                if (listBeans == null || listBeans.size() == 0) {
                    binding.llGoldGames.setVisibility(View.GONE);
                    return;
                }
                // Shows the container again in case an earlier empty or failed response hid it.
                if (binding.llGoldGames.getVisibility()==View.GONE) {
                    binding.llGoldGames.setVisibility(View.VISIBLE);
                }
                // Each response builds a new adapter, replacing whatever banners were shown
                // before.
                ImageNetAdapter bannerAdapter = new ImageNetAdapter(listBeans);
                binding.bannerCenter.setAdapter(bannerAdapter);
                binding.bannerCenter.setOnBannerListener(new OnBannerListener<BannerData>() {
                    @Override
                    public void OnBannerClick(BannerData data, int position) {
                        String actionUrl = data.getActionUrl();
                        // Banners without an action URL do nothing on tap; others open the URL in
                        // the in-app web view.
                        if (TextUtils.isEmpty(actionUrl))
                            return;
                        WebViewActivity.startActivity(mContext, actionUrl, false, false, null);
                    }
                });
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                binding.llGoldGames.setVisibility(View.GONE);
            }
        });
    }
}
