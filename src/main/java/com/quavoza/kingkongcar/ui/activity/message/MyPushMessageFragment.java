/*
 * Shows the user's push messages as a paged list. It loads on first visibility, refreshes on
 * swipe, loads further pages on scroll, opens an item's link on tap and deletes an item on long
 * press after confirmation. Messages come from AlarmApi, and currentPage is shared by the refresh,
 * load-more and error paths, which reset it, advance it and roll it back. Without a login, a swipe
 * refresh asks for login through a CC component call whose result arrives in onResult, and any
 * load clears the list. clearMessage deletes every loaded message in one request.
 */
package com.quavoza.kingkongcar.ui.activity.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.quavoza.base.fragment.LazyFragment;
import com.quavoza.base.utils.Logger;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.AlarmApi;
import com.quavoza.kingkongcar.bean.MySystemAlarmMessage;
import com.quavoza.kingkongcar.ui.activity.message.adapter.MyPushMessageAdapter;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;

import java.util.IdentityHashMap;
import java.util.List;

public class MyPushMessageFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, IComponentCallback {
    private static final String ARG_PARAM1 = "param1";
    private SwipeRefreshLayout swipeRefreshLayout;//下拉刷新
    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    /**
     * Page number for the next request, starting at 1. A refresh resets it to 1, each load-more
     * adds one before the request, and a failed load-more subtracts it again.
     */
    private int currentPage = 1;
    private MyPushMessageAdapter mySystemMessageAdapter = new MyPushMessageAdapter();

    public MyPushMessageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment MyPushMessageFragment.
     */
    public static MyPushMessageFragment newInstance(String param1) {
        MyPushMessageFragment fragment = new MyPushMessageFragment();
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
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_message_system;
    }

    @Override
    protected void initView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mySystemMessageAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh without a login stops the spinner at once, since no request will run
                // to stop it.
                if (!verifyLogin()) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                getSystemMessage(true);
            }
        });

        mySystemMessageAdapter.setEnableLoadMore(true);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list scrolls
        // near its end.
        mySystemMessageAdapter.setOnLoadMoreListener(this, recyclerView);

        mySystemMessageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                new AlertDialog.Builder(mContext)
                        .setMessage("是否删除该消息")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // This position was captured at the long click. After the server
                                // deletes the item, that item is removed from the list.
                                MySystemAlarmMessage mySystemAlarmMessage = mySystemMessageAdapter.getData().get(position);
                                delMyAlarm(mySystemAlarmMessage, position);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                // Returning true consumes the long press, so it does not also count as a click.
                return true;
            }
        });

        mySystemMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MySystemAlarmMessage data = mySystemMessageAdapter.getItem(position);
                if (data != null) {
                    // Items without a link do nothing on tap. The web view opens only for a
                    // non-empty message URL.
                    if (!TextUtils.isEmpty(data.getMsgUrl())) {
                        WebViewActivity.startActivity(mContext, data.getMsgUrl(), false, false, null);
                    }
                }
            }
        });
        // The adapter shows this view in place of rows whenever its data is empty, including after
        // a failed login check clears the list.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.empty_message));
        tvEmpty.setText("暂无系统消息");
        mySystemMessageAdapter.setEmptyView(emptyView);
    }

    private boolean verifyLogin() {
        //未登录
        if (!isLogined()) {
            ToastUtils.show("请先登录");
            // Asks the user-center component to run its login action. The outcome is delivered on
            // the main thread to this fragment's onResult.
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
        getSystemMessage(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request so the next page is fetched. onError undoes this if the load
        // fails.
        currentPage++;
        getSystemMessage(false);
    }

    private void delMyAlarm(final MySystemAlarmMessage mySystemAlarmMessage, final int position) {
        AlarmApi.getInstance().deleteSystemMsgById(mySystemAlarmMessage.getId(), new BaseHttpObserver<BaseResultResponse>() {
            @Override
            public void onSuccess(BaseResultResponse baseResultResponse) {
                ToastUtils.show(baseResultResponse.message);
                // Finds the item again instead of trusting the captured position, since rows may
                // have shifted between the long press and the server reply. If the item is already
                // gone, nothing is removed.
                int index = mySystemMessageAdapter.getData().indexOf(mySystemAlarmMessage);
                if (index >= 0) {
                    mySystemMessageAdapter.remove(index);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                ToastUtils.show(e.message);
            }
        });
    }

    private void getSystemMessage(final boolean isRefresh) {
        if (isRefresh) {
            currentPage = 1;
        }
        // Without a login, the list is emptied and no request is sent, so the empty view appears.
        if (!isLogined()) {
            mySystemMessageAdapter.setNewData(null);
            return;
        }
        AlarmApi.getInstance().getSystemMessages(currentPage, new BaseObserver<BaseResultResponse<List<MySystemAlarmMessage>>>(null, false) {
            @Override
            public void onSuccess(BaseResultResponse<List<MySystemAlarmMessage>> baseResultResponse) {
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A refresh replaces all rows with page 1. A load-more appends the new page below
                // the rows already shown.
                if (isRefresh) {
                    mySystemMessageAdapter.setNewData(baseResultResponse.result);
                } else {
                    mySystemMessageAdapter.addData(baseResultResponse.result);
                }
                // A page shorter than 20 items is taken as the last one. For example, 13 results
                // end load-more, while exactly 20 leave it on for the next page.
                if (baseResultResponse.result.size() < 20) {
                    mySystemMessageAdapter.loadMoreEnd();
                } else {
                    mySystemMessageAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // A failed refresh only stops the spinner and leaves the current rows and page
                // number as they were.
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    // Marks the load-more as failed in the adapter. The list keeps the pages
                    // already shown. The page counter goes back so a retry asks for the same page.
                    currentPage--;
                    mySystemMessageAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 清空全部消息
     */
    public void clearMessage() {
        Logger.d("MessageSystemFragment", "clearMessage");
        List<MySystemAlarmMessage> data = mySystemMessageAdapter.getData();
        // With no loaded messages there is nothing to delete, and no request is sent.
        if (data.size() <= 0) {
            return;
        }
        // IdentityHashMap compares keys by reference, so each new String("arr") is a separate key
        // and every id is kept. A HashMap would collapse them into one entry holding only the last
        // id.
        IdentityHashMap<String, String> map = new IdentityHashMap();
        for (MySystemAlarmMessage mySystemAlarmMessage : data) {
            map.put(new String("arr"), mySystemAlarmMessage.getId());
        }
        Logger.d("MessageSystemFragment", map.toString());
        AlarmApi.getInstance().deleteSystemMsgs(map, new BaseHttpObserver<BaseResultResponse>() {
            @Override
            public void onSuccess(BaseResultResponse baseResultResponse) {
                ToastUtils.show(baseResultResponse.message);
                // On success the whole list is emptied, which brings up the empty view.
                mySystemMessageAdapter.setNewData(null);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }

    @Override
    public void onResult(CC cc, CCResult result) {
        // Only a failed login call is reported, with the component's error message. A success
        // needs no action here.
        if (!result.isSuccess()) {
            ToastUtils.show(result.getErrorMessage());
        }
    }
}
