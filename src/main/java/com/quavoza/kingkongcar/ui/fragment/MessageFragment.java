/*
 * Shows the message tab as a list of message types fetched from AlarmApi. The list reloads each
 * time the fragment resumes and on pull-to-refresh. When the user is logged out, the list is
 * cleared and a refresh asks for login instead. Tapping an item opens the alarm or push message
 * screen, chosen by its type code. On resume it also restyles the status and navigation bars and
 * keeps the toolbar padded below the status bar.
 */
package com.quavoza.kingkongcar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.fragment.LazyFragment;
import com.quavoza.base.utils.StatusBarUtil;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AlarmApi;
import com.quavoza.kingkongcar.bean.MessageType;
import com.quavoza.kingkongcar.ui.activity.message.MyCarAlarmMessageActivity;
import com.quavoza.kingkongcar.ui.activity.message.MyPushMessageActivity;
import com.quavoza.kingkongcar.ui.activity.message.adapter.MyMessageAdapter;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;

import java.util.List;

/**
 * 消息
 */
public class MessageFragment extends LazyFragment implements IComponentCallback {
    public static final int ViewPageIndex = 3;
    private static final String ARG_PARAM1 = "param1";
    private RelativeLayout toolBar;

    /**
     * Copy of the param1 argument, filled in onCreate when arguments exist.
     */
    private String mParam1;
    private RecyclerView recyclerView;
    private MyMessageAdapter mySystemMessageAdapter = new MyMessageAdapter();
    private SwipeRefreshLayout swipeRefreshLayout;


    public static MessageFragment newInstance(String param1) {
        MessageFragment fragment = new MessageFragment();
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
        return R.layout.fragment_message_new;
    }

    @Override
    protected void initView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        toolBar = view.findViewById(R.id.tool_bar);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        // Top padding equal to the status bar height keeps the toolbar's content out from under
        // the status bar.
        toolBar.setPadding(0,statusBarHeight,0,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mySystemMessageAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When logged out, the spinner is stopped at once and the login flow starts
                // instead of a request.
                if(!verifyLogin()){
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                getSystemMessage(true);
            }
        });
        mySystemMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageType messageType = mySystemMessageAdapter.getItem(position);
                String msgTypeCode = messageType.getMsgTypeCode();
                // An item with a null or empty type code is not clickable.
                if(TextUtils.isEmpty(msgTypeCode)){
                    return;
                }
                // Only "msgTypeAlarm" and "msgTypePush" open a screen; any other code does
                // nothing.
                if (msgTypeCode.equals("msgTypeAlarm")) {
                    startActivity(new Intent(mContext, MyCarAlarmMessageActivity.class));
                } else if (msgTypeCode.equals("msgTypePush")) {
                    startActivity(new Intent(mContext, MyPushMessageActivity.class));
                }
            }
        });
        // Placeholder the adapter shows when the list is empty, including after a logout clears
        // it.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry,null);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无系统消息");
        mySystemMessageAdapter.setEmptyView(emptyView);
    }

    /**
     * Returns true when logged in; otherwise shows a toast, starts the login action of
     * UserCenterComponent asynchronously and returns false, with the outcome reported to onResult.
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
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Bar colours and icon tints are applied again on every resume rather than once.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.windowBackgroundColor)
                .init();
        // Reloads on every resume without the swipe spinner, so the list follows login state and
        // new messages.
        getSystemMessage(false);
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    /**
     * Fetches all message types in one call with no paging; isRefresh only decides whether the
     * swipe spinner is stopped when the reply arrives.
     */
    private void getSystemMessage(boolean isRefresh) {
        if (!isLogined()) {
            // Logged out: empties the list so the empty view shows, and sends no request.
            mySystemMessageAdapter.setNewData(null);
            return;
        }
        AlarmApi.getInstance().getMsgTypes(new BaseObserver<BaseListResponse<List<MessageType>>>(false) {
            @Override
            public void onSuccess(BaseListResponse<List<MessageType>> listBaseListResponse) {
                if(isRefresh){
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Replaces the whole list with the returned types.
                mySystemMessageAdapter.setNewData(listBaseListResponse.result.list);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                // On failure the spinner stops and the current list is left unchanged.
                if(isRefresh){
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onResult(CC cc, CCResult ccResult) {
        // Login component callback: a failure shows its error message, success does nothing here.
        if(!ccResult.isSuccess()){
            ToastUtils.show(ccResult.getErrorMessage());
        }
    }
}
