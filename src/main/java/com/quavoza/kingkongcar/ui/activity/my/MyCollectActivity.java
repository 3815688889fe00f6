/*
 * Shows the user's collections in a list that loads 20 items per page: onResume and retry reload
 * page 1 and replace the rows, and scrolling to the end fetches the next page and appends it.
 * currentPage is shared by these paths; it is raised before a load-more request and lowered again
 * if that request fails. A long press asks for confirmation, deletes that one collection on the
 * server and removes its row after success. A tap opens NewsWebViewActivity, but only for items of
 * the HeadLine type.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.common.widget.MyDividerItemDecoration;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.bean.Collection;
import com.quavoza.kingkongcar.bean.CollectionType;
import com.quavoza.kingkongcar.ui.activity.find.NewsWebViewActivity;
import com.quavoza.kingkongcar.ui.activity.my.adapter.MyCollectAdapter;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 我的收藏
 */
public class MyCollectActivity extends MvcActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * One-based page number: reset to 1 on refresh, raised before each load-more and lowered when
     * one fails, so it names the last page that loaded.
     */
    private int currentPage = 1;

    MyCollectAdapter myCollectAdapter = new MyCollectAdapter();

    @Override
    protected void onRetryBtnClick() {
        getData(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(myCollectAdapter);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无收藏");
        myCollectAdapter.setEmptyView(emptyView);

        // With load-more on, the adapter calls onLoadMoreRequested when the list is scrolled to
        // its end.
        myCollectAdapter.setEnableLoadMore(true);
        myCollectAdapter.setOnLoadMoreListener(this, recyclerView);
        myCollectAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Kept final so the delete callback can find this same object in the data, even if
                // rows have shifted since the press.
                final Collection item = myCollectAdapter.getItem(position);
                if (item != null) {
                    new AlertDialog.Builder(mContext)
                            .setMessage("确定删除收藏？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The delete call takes a list of content ids; here it carries
                                    // one.
                                    List<String> list = new ArrayList<>();
                                    list.add(item.getCollectionContentid());
                                    AppApi.getInstance().delMyCollections(list, new BaseHttpObserver<BaseResultResponse>() {

                                        @Override
                                        protected void onSuccess(BaseResultResponse response) {
                                            ToastUtils.show(response.message);
                                            // Removes the row that now holds this item, and only
                                            // after the server confirms.
                                            int index = myCollectAdapter.getData().indexOf(item);
                                            if (index >= 0) {
                                                myCollectAdapter.remove(index);
                                            }
                                        }

                                        @Override
                                        protected void onError(ExceptionHandle.ResponseThrowable throwable) {

                                        }
                                    });
                                }
                            }).show();
                }
                // Returning true consumes the long press, so it is not reported as a tap as well.
                return true;
            }
        });
        myCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Collection item = myCollectAdapter.getItem(position);
                if (item == null) return;
                // Items of any other type do nothing on tap.
                if (item.getCollectionType() == CollectionType.HeadLine.getType()) {
                    startActivity(new Intent(mContext, NewsWebViewActivity.class).putExtra("id", item.getCollectionContentid()));
                }
            }
        });
        setLoadSir(recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts again from page 1, so after three pages have loaded, coming back
        // shows only the first 20 items.
        getData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request because getData(false) asks for currentPage as it stands.
        currentPage++;
        getData(false);
    }

    private void getData(final boolean isRefresh) {
        // Loading is shown for load-more requests too, and both callbacks switch back to content.
        showLoading();
        if (isRefresh) {
            // Resetting before the request makes a refresh always ask for page 1.
            currentPage = 1;
        }
        AppApi.getInstance().getMyCollections(currentPage, 20, new BaseHttpObserver<BaseListResponse<List<Collection>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<Collection>> response) {
                showContent();
                // A null result or list leaves the list as it is. A load-more is reported as
                // failed.
                if (response.result == null || response.result.list == null) {
                    if (!isRefresh) {
                        currentPage--;
                        myCollectAdapter.loadMoreFail();
                    }
                    return;
                }
                if (isRefresh) {
                    myCollectAdapter.setNewData(response.result.list);
                } else {
                    myCollectAdapter.addData(response.result.list);
                }
                int count = response.result.count;
                // Rounds up: count 41 gives 40 / 20 + 1 = 3 pages, count 20 gives 1, and count 0
                // gives -1 / 20 + 1 = 1, since integer division truncates toward zero.
                int totalPage = (count - 1) / 20 + 1;
                // On page 2 of 3, loadMoreComplete leaves load-more open; on page 3 of 3,
                // loadMoreEnd marks that no more pages follow.
                if (currentPage < totalPage) {
                    myCollectAdapter.loadMoreComplete();
                } else {
                    myCollectAdapter.loadMoreEnd();
                }
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                showContent();
                // A failed refresh keeps the current rows, while a failed load-more rolls the page
                // back so the next attempt asks for the same page.
                if (!isRefresh) {
                    currentPage--;
                    myCollectAdapter.loadMoreFail();
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
