/*
 * Shows the shop's products as a paged grid or list below a banner header, with category filtering
 * and price or sales sorting. When the fragment first becomes visible it requests the category
 * tree, page 1 of products and the banners. Pull-to-refresh, a MasterEvent whose result is
 * "refresh_product_list", a filter choice and each sort tap reload from page 1, while the
 * adapter's load-more callback asks for the next page. Every product request is built from the
 * shared fields mCurrentPage, mLastfilterBean, mSortFiled and mSortWay. Taps on a product or its
 * buy button first check login, and a login call reports back through onResult.
 */
package com.quavoza.kingkongcar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.base.fragment.LazyFragment;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.StatusBarUtil;
import com.quavoza.base.utils.Utils;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.api.VersionApi;
import com.quavoza.kingkongcar.bean.BannerData;
import com.quavoza.kingkongcar.bean.BannerType;
import com.quavoza.kingkongcar.bean.ProductList;
import com.quavoza.kingkongcar.bean.ProductSortTreeNode;
import com.quavoza.kingkongcar.bean.post.PostProductList;
import com.quavoza.kingkongcar.databinding.FragmentShopBinding;
import com.quavoza.kingkongcar.ui.activity.home.czb.FilterBean;
import com.quavoza.kingkongcar.ui.activity.home.czb.FilterDataUtils;
import com.quavoza.kingkongcar.ui.activity.home.czb.FilterGrop;
import com.quavoza.kingkongcar.ui.activity.shop.ProductDetailActivity;
import com.quavoza.kingkongcar.ui.activity.shop.adapter.ProductAdapter;
import com.quavoza.kingkongcar.utils.banner.ImageNetAdapter;
import com.quavoza.kingkongcar.widget.FilterLayout;
import com.quavoza.kingkongcar.widget.PopupShopSelectConfiguration;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.widget.LoadingDialog;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own callback for component results, view clicks, adapter load-more and swipe
 * refresh, so each of these arrives at one of the methods below.
 */
public class ShopFragment extends LazyFragment implements IComponentCallback, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;

    private ImageView ivTitleChang;
    /**
     * True shows two products per row in a grid with item type 0. False shows one per row in a
     * vertical list with item type 1. Each loaded page is tagged from this flag.
     */
    private boolean isGradLayoutDisplay = true;
    private List<BannerData> topBanners = new ArrayList<>();
    private View headView;
    /**
     * The category filter picked last. Null means no category and is sent as an empty sort code.
     * It is also handed back to the filter panel so the panel can mark the current choice.
     */
    private FilterBean mLastfilterBean;
    /**
     * Filled by getProductSortTreeNode: a leading "综合" group holding only "全部" with an empty id,
     * then one group per top-level category.
     */
    private List<FilterGrop> filterGropList = new ArrayList<>();
    private Banner bannerTop;
    /**
     * One-based page of the latest product request. A refresh resets it to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int mCurrentPage = 1;
    private RecyclerView recyclerView;
    /**
     * Flipped on each price tap; true means descending. It is kept apart from the sales flag, so
     * each sort resumes its own alternation.
     */
    private boolean mFilterPriceDown = false;  //价格筛选
    private boolean mFilterSalesDown = false;  //销量筛选
    /**
     * Empty until the first sort tap, so the first requests carry no sort field or direction.
     */
    private String mSortFiled = "";   // 1：价格；2：销量
    private String mSortWay = "";   // asc：升序，desc：降序
    private FilterLayout filterLayout;
    private ProductAdapter productAdapter;
    /**
     * Products shown after the last refresh; a layout switch re-tags them and gives them to the
     * adapter again.
     */
    private List<ProductList> productLists = new ArrayList<>();
    private FragmentShopBinding binding;
    private LoadingDialog loadingDialog;
    private RelativeLayout rlToolBar;

    public ShopFragment() {
    }

    public static ShopFragment newInstance(String param1) {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
        loadingDialog = new LoadingDialog(mContext);
        // Created before the view exists so that initView can attach the header, the empty view
        // and the listeners to it.
        productAdapter = new ProductAdapter(mContext, null);
        // Registered here and unregistered in onDestroy, so onMasterEvent only receives events
        // during that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterEvent(MasterEvent event) {
        // Shows the spinner and reloads page 1; the success or error callback in getProduceList
        // clears it. This uses binding, which initView sets.
        if ("refresh_product_list".equals(event.result)) {
            binding.swipeRefreshLayout.setRefreshing(true);
            getProduceList(true);
        }
    }

    public void hideToolBar() {
        if (rlToolBar != null) {
            rlToolBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View view) {
        binding = DataBindingUtil.bind(view);
        ivTitleChang = view.findViewById(R.id.iv_title_sure);
        rlToolBar = view.findViewById(R.id.tool_bar);
        // Pads the toolbar by the status bar height so that its contents sit below the status bar.
        binding.toolBar.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        //头布局
        headView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_title_banner, null);
        bannerTop = headView.findViewById(R.id.item_banner);
        //顶部banner配置
        productAdapter.addHeaderView(headView);
        bannerTop.setIndicator(new RectangleIndicator(mContext));
        bannerTop.setIndicatorGravity(1);
        bannerTop.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, Utils.dp2px(5)));

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        filterLayout = (FilterLayout) view.findViewById(R.id.filter_layout);

        view.findViewById(R.id.ll_goods_types).setOnClickListener(this);
        view.findViewById(R.id.ll_goods_price).setOnClickListener(this);
        view.findViewById(R.id.ll_goods_sales).setOnClickListener(this);
        ivTitleChang.setOnClickListener(this);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // Starts as a two-column grid to match the initial value of isGradLayoutDisplay.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Not logged in: verifyLogin has already started the login flow, so the tap does
                // nothing more.
                if (!verifyLogin()) {
                    return;
                }
                ProductList productList = (ProductList) productAdapter.getItem(position);
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("product_id", productList.getId());
                startActivity(intent);
            }
        });
        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!verifyLogin()) {
                    return;
                }
                // Only the buy button opens the configuration popup; taps on other child views are
                // ignored.
                if (view.getId() == R.id.stv_buy) {
                    ProductList item = productAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    new PopupShopSelectConfiguration(mContext, item.getId()).showPopupWindow();
                }
            }
        });
        //empty_layout
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无商品");
        productAdapter.setEmptyView(emptyView);
    }

    /**
     * Returns true when logged in. Otherwise it shows a toast, calls the "login" action of
     * UserCenterComponent asynchronously with this fragment as the callback, and returns false so
     * the caller stops.
     */
    private boolean verifyLogin() {
        if (!isLogined()) {
            ToastUtils.show("请先登录");
            CC.obtainBuilder("UserCenterComponent")
                    .setActionName("login")
                    .setContext(mContext)
                    .build()
                    .callAsyncCallbackOnMainThread(this);
            return false;
        }
        return true;
    }

    @Override
    protected void onFragmentFirstVisible() {
        getProductSortTreeNode();
        getProduceList(true);
        getTopBanner();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        ImmersionBar.with(this).navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true).statusBarDarkFont(true)
                .statusBarColor(R.color.windowBackgroundColor).init();
        // Each resume retries the banners while none are held, whether the last fetch failed or
        // returned an empty list.
        if (topBanners.size() == 0) {
            getTopBanner();
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_shop;
    }

    @Override
    public void onLoadMoreRequested() {
        Logger.e("ShopFragment", "onLoadMoreRequested");
        // The page moves forward before the request. The error path in getProduceList steps it
        // back, so a retry asks for the same page: page 2 fails, mCurrentPage returns to 1, and
        // the next load-more asks for 2 again.
        mCurrentPage++;
        getProduceList(false);
    }

    /**
     * 获取商品列表
     */
    private void getProduceList(final boolean isRefresh) {
        productAdapter.setEnableLoadMore(true);
        if (isRefresh) {
            mCurrentPage = 1;
        }
        PostProductList postMode = new PostProductList();
        postMode.setPageNumber(mCurrentPage);
        // The page size of 20 is also used by the count > 20 check and by the totalPage formula
        // below; all three must change together.
        postMode.setPageSize(20);
        // No filter and the "全部" choice both send an empty code, so both request every category.
        postMode.setProductSortCode(mLastfilterBean == null ? "" : mLastfilterBean.id);
        postMode.setSortFiled(mSortFiled + "");
        postMode.setSortWay(mSortWay);
        NoLoginApi.getInstance().getProductList(postMode, new BaseHttpObserver<BaseListResponse<List<ProductList>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<ProductList>> response) {
                if (isRefresh) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                // productLists is the adapter's own list: a refresh refills it with page 1, and
                // load-more appends each later page to it through addData.
                if (isRefresh) {
                    productLists.clear();
                    productLists.addAll(response.result.list);
                }
                // The load-more listener is attached only when the total exceeds one page. With 20
                // products or fewer it is never attached, so no further page is requested.
                if (response.result.count > 20) {
                    productAdapter.setEnableLoadMore(true);
                    productAdapter.setOnLoadMoreListener(ShopFragment.this, recyclerView);
                }
                // New items are tagged with the current layout before they reach the adapter, so
                // appended pages render like the rows already shown.
                for (ProductList productList : response.result.list) {
                    productList.setItemType(isGradLayoutDisplay ? 0 : 1);
                }
                if (isRefresh) {
                    productAdapter.setNewData(productLists);
                } else {
                    productAdapter.addData(response.result.list);
                }
                // Ceiling of count / 20 in integer math: count 45 gives 44 / 20 + 1 = 3, count 40
                // gives 39 / 20 + 1 = 2, and count 0 gives 0 + 1 = 1 because -1 / 20 truncates to
                // 0.
                int totalPage = (response.result.count - 1) / 20 + 1;
                // More pages remain, so load-more stays armed; on the last page loadMoreEnd stops
                // further requests.
                if (mCurrentPage < totalPage) {
                    productAdapter.loadMoreComplete();
                } else {
                    productAdapter.loadMoreEnd();
                }
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {
                if (isRefresh) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                } else {
                    // Undoes the increment made in onLoadMoreRequested, so the failed page is
                    // asked for again.
                    mCurrentPage--;
                    productAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 获取商品分类
     */
    private void getProductSortTreeNode() {
        // Turns the category tree into filterGropList for the filter panel. The groups are
        // appended and the list is never cleared here.
        NoLoginApi.getInstance().getProductSortTreeNode(new BaseHttpObserver<BaseListResponse<List<ProductSortTreeNode>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<ProductSortTreeNode>> response) {
                // An empty or missing result leaves filterGropList as it was.
                if (response.result == null) {
                    return;
                }
                List<ProductSortTreeNode> productSortTreeNodes = response.result.list;
                if (productSortTreeNodes == null || productSortTreeNodes.size() == 0) {
                    return;
                }
                //拼装
                FilterGrop filterGrop0 = new FilterGrop();
                filterGrop0.key = "";
                filterGrop0.gropName = "综合";
                List<FilterBean> filterBeans0 = new ArrayList<>();
                FilterBean filterBean0 = new FilterBean();
                filterBean0.name = "全部";
                filterBean0.id = "";

                filterBeans0.add(filterBean0);
                filterGrop0.filters = filterBeans0;

                filterGropList.add(filterGrop0);
                for (ProductSortTreeNode dataBean : productSortTreeNodes) {
                    FilterGrop filterGrop = new FilterGrop();
                    filterGrop.gropName = dataBean.getName();
                    filterGrop.key = dataBean.getCode();
                    List<ProductSortTreeNode> children = dataBean.getChildren();
                    List<FilterBean> filterBeans = new ArrayList<>();
                    // Each group's first filter is the category itself, followed by its children.
                    // For example, category A with two children gives three filters: A, child 1
                    // and child 2.
                    FilterBean filterBean = new FilterBean();
                    filterBean.id = dataBean.getCode();
                    filterBean.name = dataBean.getName();

                    filterBeans.add(filterBean);
                    for (ProductSortTreeNode child : children) {
                        FilterBean filterBeanChild = new FilterBean();
                        filterBeanChild.id = child.getCode();
                        filterBeanChild.name = child.getName();

                        filterBeans.add(filterBeanChild);
                    }
                    filterGrop.filters = filterBeans;
                    filterGropList.add(filterGrop);
                }
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }

    /**
     * 获取顶部bannar
     */
    private void getTopBanner() {
        VersionApi.getInstance().getBannersByType(BannerType.ShopMall.getType(), new BaseHttpObserver<BaseListResponse<List<BannerData>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<BannerData>> response) {
                List<BannerData> bannerDataList = response.result.list;
                if (bannerDataList == null || bannerDataList.size() == 0) {
                    // With no banners the header is removed, so the product rows start at the top.
                    productAdapter.removeHeaderView(headView);
                    return;
                }
                // Sets the header again, so banners appear after an earlier empty response removed
                // it.
                productAdapter.setHeaderView(headView);
                topBanners.clear();
                topBanners.addAll(bannerDataList);
                List<String> images = new ArrayList<>();
                for (BannerData bannerData : topBanners) {
                    images.add(bannerData.getImg());
                }
                bannerTop.setAdapter(new ImageNetAdapter(bannerDataList));
                bannerTop.setOnBannerListener(new OnBannerListener<BannerData>() {
                    @Override
                    public void OnBannerClick(BannerData data, int position) {
                        String bannerBusinessId = data.getBannerBusinessId();
                        if (!TextUtils.isEmpty(bannerBusinessId)) {
                            Intent intent = new Intent(mContext, ProductDetailActivity.class);
                            intent.putExtra("product_id", bannerBusinessId);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }

    @Override
    public void onResult(CC cc, CCResult result) {
        if (!result.isSuccess()) {
            ToastUtils.show(result.getErrorMessage());
        }
    }

    @Override
    public void onRefresh() {
        getProduceList(true);
        getTopBanner();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_sure:
                // Switches between grid and list. The loaded items are re-tagged and given to the
                // adapter again so that they rebind with the new item type before the layout
                // manager is replaced.
                if (isGradLayoutDisplay) {
                    isGradLayoutDisplay = false;
                    ivTitleChang.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_shop_title_grad));

                    for (ProductList productList : productLists) {
                        productList.setItemType(1);
                    }
                    productAdapter.setNewData(productLists);
                    // Load-more stays on after a switch so that later pages keep loading.
                    productAdapter.setEnableLoadMore(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                } else {
                    isGradLayoutDisplay = true;
                    ivTitleChang.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_shop_title_liner));

                    for (ProductList productList : productLists) {
                        productList.setItemType(0);
                    }
                    productAdapter.setNewData(productLists);
                    productAdapter.setEnableLoadMore(true);

                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                }
                Logger.d("ShopFragment", "mCurrentPage:" + mCurrentPage);
                break;
            case R.id.ll_goods_types:
                // A second tap closes the filter panel. Opening it fills it from filterGropList
                // and marks mLastfilterBean.
                if (filterLayout.getVisibility() == View.VISIBLE) {
                    filterLayout.setVisibility(View.GONE);
                } else {
                    filterLayout.setVisibility(View.VISIBLE);
                    filterLayout.setFilterData(FilterDataUtils.getFilterData(filterGropList, mLastfilterBean));
                    filterLayout.setOnFilterChangeListener(new FilterLayout.OnFilterChangeListener() {
                        @Override
                        public void result(Map<String, List<FilterBean>> dataMap) {
                            // Picking a filter stores it and reloads page 1 with that category;
                            // the current sort settings are kept.
                            if (dataMap == null) return;
                            // only the first entry's first filter is used
                            for (Map.Entry<String, List<FilterBean>> entry : dataMap.entrySet()) {
                                mLastfilterBean = entry.getValue().get(0);
                                Logger.d("ShopFragment", "filterBean:" + mLastfilterBean);
                                getProduceList(true);
                                return;
                            }
                        }
                    });
                }
                break;
            case R.id.ll_goods_price:
                // Any open filter panel is closed before sorting.
                if (filterLayout.getVisibility() == View.VISIBLE) {
                    filterLayout.setVisibility(View.GONE);
                }
                mSortFiled = "1";
                // The first price tap turns the flag true and sorts descending, the next sorts
                // ascending, and so on.
                mFilterPriceDown = !mFilterPriceDown;
                // The sales arrows are reset because only one sort field is sent at a time.
                binding.ivSalesUp.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tv_select_up_normal));
                binding.ivSalesDown.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tv_select_down_normal));
                if (mFilterPriceDown) {
                    mSortWay = "desc";
                    binding.ivPriceUp.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tv_select_up_normal));
                    binding.ivPriceDown.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tv_select_down_press));
                } else {
                    mSortWay = "asc";
                    binding.ivPriceUp.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tv_select_up_press));
                    binding.ivPriceDown.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tv_select_down_normal));
                }
                getProduceList(true);
                break;
            case R.id.ll_goods_sales:
                if (filterLayout.getVisibility() == View.VISIBLE) {
                    filterLayout.setVisibility(View.GONE);
                }
                mSortFiled = "2";
                // Toggled on its own flag, so switching between sorts keeps each one's direction:
                // after price descending, one sales tap and another price tap, price sorts
                // ascending.
                mFilterSalesDown = !mFilterSalesDown;
                binding.ivPriceUp.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tv_select_up_normal));
                binding.ivPriceDown.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tv_select_down_normal));
                if (mFilterSalesDown) {
                    mSortWay = "desc";
                    binding.ivSalesUp.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tv_select_up_normal));
                    binding.ivSalesDown.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tv_select_down_press));
                } else {
                    mSortWay = "asc";
                    binding.ivSalesUp.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tv_select_up_press));
                    binding.ivSalesDown.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tv_select_down_normal));
                }
                getProduceList(true);
                break;
        }
    }
}
