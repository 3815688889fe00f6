/*
 * Shows headline news as a paged list with pull-to-refresh and load-more, fetching 20 items per
 * page from FindHeadLineApi. The first time the fragment becomes visible it loads page 1 and
 * appends it. A swipe resets currentPage to 1 and replaces the data, while load-more bumps
 * currentPage and appends, stepping it back if the request fails. The fragment stays subscribed to
 * EventBus from onCreate to onDestroy, and a matching MasterEvent patches the thumbs-up count of
 * one row in place. Tapping a row opens NewsWebViewActivity with the item's id and its adapter
 * position.
 */
package com.quavoza.kingkongcar.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.base.fragment.LazyFragment;
import com.quavoza.base.utils.Logger;
import com.quavoza.common.widget.MyDividerItemDecoration;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.FindHeadLineApi;
import com.quavoza.kingkongcar.bean.HeadLineNews;
import com.quavoza.kingkongcar.bean.post.EventUpDateNew;
import com.quavoza.kingkongcar.ui.activity.find.HeadLineNewsAdapter;
import com.quavoza.kingkongcar.ui.activity.find.NewsWebViewActivity;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindHeadLineNewsFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, IComponentCallback {


    public static final int ViewPageIndex = 1;
    /**
     * Bundle key under which newInstance stores param1 in the fragment arguments.
     */
    private static final String ARG_PARAM1 = "param1";

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    HeadLineNewsAdapter headLineNewsAdapter = new HeadLineNewsAdapter();
    /**
     * One-based page number sent as pageNumber: reset to 1 on refresh, raised by one before each
     * load-more request and lowered again if that request fails.
     */
    private int currentPage =1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events arrive for the fragment's whole life,
        // not only while its view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because it changes adapter data and redraws a row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterEvent(MasterEvent event){
        Logger.d("HomeFragment","onMasterEvent()");
        // Only this action is handled, and its payload in reson is cast to EventUpDateNew.
        if("com.quavoza.kingkongcar.FIND_UPDATE_NEW".equals(event.result)) {
            EventUpDateNew eventUpDateNew = (EventUpDateNew) event.reson;
            int position = eventUpDateNew.position;
            // A position outside the current data is ignored, e.g. with 20 loaded rows a position
            // of 25 or -1 does nothing, so an index from before a refresh that shrank the list
            // cannot throw.
            if (headLineNewsAdapter != null && position >= 0 && position < headLineNewsAdapter.getData().size()) {
                HeadLineNews headLineNews = headLineNewsAdapter.getItem(position);
                if(headLineNews!=null) {
                    headLineNews.setThumbsupNumber(eventUpDateNew.thumbsupNumber);
                    // Puts the updated item back at the same index so the adapter redraws just
                    // that row.
                    headLineNewsAdapter.setData(position,headLineNews);
                }
            }
        }
    }

    @Override
    protected void initView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Placeholder shown by the adapter while it has no items; inflated without a parent and
        // given its own text below.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry,null);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无头条");
        headLineNewsAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        MyDividerItemDecoration myDividerItemDecoration = new MyDividerItemDecoration(mContext,1);
        // The divider uses this drawable instead of the decoration's default look.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_item_decoration);
        myDividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(myDividerItemDecoration);
        recyclerView.setAdapter(headLineNewsAdapter);
        headLineNewsAdapter.setOnItemChildClickListener(this);
        headLineNewsAdapter.setEnableLoadMore(true);
        // Binding the listener to the RecyclerView lets the adapter call onLoadMoreRequested when
        // the list scrolls to its end.
        headLineNewsAdapter.setOnLoadMoreListener(this,recyclerView);
        headLineNewsAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true when logged in; otherwise shows a toast, starts the login action of
     * UserCenterComponent asynchronously and returns false, with the outcome delivered to onResult
     * on the main thread.
     */
    private boolean verifyLogin(){
        if(isLogined()){
            return true;
        }
        ToastUtils.show("请先登录");
        CC.obtainBuilder("UserCenterComponent").setActionName("login").setContext(mContext).build().callAsyncCallbackOnMainThread(this);
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_find_headline;
    }
    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; onError decrements it, so a retry asks for the same page
        // again.
        currentPage++;
        getHeadLineNews(false);
    }


    @Override
    protected void onFragmentFirstVisible() {
        getHeadLineNews(false);
    }

    public static FindHeadLineNewsFragment newInstance(String param1) {
        FindHeadLineNewsFragment fragment = new FindHeadLineNewsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        getHeadLineNews(true);
    }

    /**
     * Builds the page request and feeds the reply into the adapter; isRefresh decides whether the
     * list is replaced or extended and whether the swipe spinner or the load-more footer gets
     * updated.
     */
    private void getHeadLineNews(boolean isRefresh) {
        if(isRefresh){
            currentPage = 1;
        }
        // TreeMap keeps the query fields sorted by key.
        Map<String, String> fields = new TreeMap<>();
        fields.put("pageNumber", String.valueOf(currentPage));
        // Page size 20 must match the 20 used to count pages in onSuccess.
        fields.put("pageSize",String.valueOf(20));
        FindHeadLineApi.getInstance().getHeadLines(fields, new BaseHttpObserver<BaseListResponse<List<HeadLineNews>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<HeadLineNews>> stringCarBaseResponse) {
                if(isRefresh){
                    swipeRefreshLayout.setRefreshing(false);
                }

                // A missing result or list ends paging on load-more; on refresh the current rows
                // stay as they were. currentPage is not stepped back here.
                if(stringCarBaseResponse.result==null||stringCarBaseResponse.result.list==null){
                    if(!isRefresh){
                        headLineNewsAdapter.loadMoreEnd();
                    }
                    return;
                }
                if(isRefresh){
                    headLineNewsAdapter.setNewData(stringCarBaseResponse.result.list);
                }else{
                    headLineNewsAdapter.addData(stringCarBaseResponse.result.list);
                }
                int totalCount = stringCarBaseResponse.result.count;
                // Page count is the ceiling of count/20: for count 45, (44/20)+1 = 3, so pages 1
                // and 2 keep load-more open and page 3 ends it; for count 0, Java's truncation
                // gives (-1/20)+1 = 1, so page 1 ends it.
                if(currentPage<((totalCount-1)/20+1)){
                    headLineNewsAdapter.loadMoreComplete();
                }else{
                    headLineNewsAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                if(isRefresh){
                    swipeRefreshLayout.setRefreshing(false);
                }else{
                    // Undoes the increment from onLoadMoreRequested so the failed page is
                    // requested again when the footer retries.
                    currentPage--;
                    headLineNewsAdapter.loadMoreFail();
                }

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HeadLineNews headLineNews = headLineNewsAdapter.getItem(position);

        // Skips the tap when the adapter returns no item for this position.
        if(headLineNews==null){
            return;
        }
        Intent intent = new Intent(mContext, NewsWebViewActivity.class);
        intent.putExtra("id", headLineNews.getId());
        intent.putExtra("is_from_list",true);
        // The adapter index of the tapped row is passed along with the id and the is_from_list
        // flag.
        intent.putExtra("position",position);
        startActivity(intent);
    }

    @Override
    public void onResult(CC cc, CCResult ccResult) {
        if(!ccResult.isSuccess()){
            ToastUtils.show(ccResult.getErrorMessage());
        }
    }
}
