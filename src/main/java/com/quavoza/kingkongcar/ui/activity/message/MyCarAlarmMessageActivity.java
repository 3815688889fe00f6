/*
 * Shows a paged list of car alarm messages that the user can pull to refresh, scroll to load more,
 * tap to open on a map, and select for deletion. onCreate binds the views and wires swipe refresh,
 * load-more, tap and long-press listeners onto one adapter, then loads page 1. getAlarms shares
 * currentPage with onLoadMoreRequested: load-more increments it before fetching and rolls it back
 * on failure, while a refresh resets it to 1. Edit mode is held by the adapter, while
 * selectedCount and isSelectedAll follow the selection flag on each message and feed the edit
 * title. Deleting selected or all messages goes through a confirmation dialog, and the list
 * changes only in the request's success callback.
 */
package com.quavoza.kingkongcar.ui.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.Logger;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AlarmApi;
import com.quavoza.kingkongcar.bean.MyCarAlarmMessage;
import com.quavoza.kingkongcar.bean.post.PostDelModifyAlarm;
import com.quavoza.kingkongcar.ui.activity.message.adapter.MyCarAlarmMessageAdapter;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Implements RequestLoadMoreListener so the adapter can call onLoadMoreRequested when the list is
 * scrolled to its end.
 */
public class MyCarAlarmMessageActivity extends MvcActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_sure)
    TextView tvTitleSure;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_edit_close)
    ImageView ivEditClose;
    @BindView(R.id.iv_edit_title)
    TextView ivEditTitle;
    @BindView(R.id.iv_edit_select_all)
    ImageView ivEditSelectAll;
    @BindView(R.id.tool_bar_edit)
    Toolbar toolBarEdit;
    @BindView(R.id.tv_delete)
    SuperTextView tvDelete;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    /**
     * Decides whether the next press on the select-all button selects or clears every row. It also
     * picks that button's icon, and a long press that opens edit mode resets it to false.
     */
    private boolean isSelectedAll = false;
    /**
     * Number shown as the edit title's count. Taps and long presses adjust it, and select-all sets
     * it to 0 or to the list size. It starts at 1 because edit mode is only entered by a long
     * press, which selects one row.
     */
    private int selectedCount = 1;
    /**
     * 1-based page number of the latest request, used by both refresh and load-more.
     */
    private int currentPage = 1;
    private MyCarAlarmMessageAdapter myCarAlarmMessageAdapter;

    public MyCarAlarmMessageActivity() {
        // The adapter is built in the constructor so it already exists when onCreate attaches
        // listeners and the empty view.
        myCarAlarmMessageAdapter = new MyCarAlarmMessageAdapter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_fragment);
        // Must follow setContentView, because the binding looks the views up under the window's
        // decor view.
        ButterKnife.bind(this);
        tvTitle.setText("车辆安全助手");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1 and replaces the whole list.
                getAlarms(true);
            }
        });


        myCarAlarmMessageAdapter.setEnableLoadMore(true);
        myCarAlarmMessageAdapter.setOnLoadMoreListener(this, recyclerView);
        myCarAlarmMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap toggles the row's selection instead of opening the map
                // detail.
                if (myCarAlarmMessageAdapter.isEdit()) {
                    MyCarAlarmMessage carAlarmMessage = (MyCarAlarmMessage) myCarAlarmMessageAdapter.getItem(position);
                    carAlarmMessage.setSelected(!carAlarmMessage.isSelected());
                    // Writing the changed item back through setData makes the adapter redraw that
                    // row with its new selection state.
                    myCarAlarmMessageAdapter.setData(position, carAlarmMessage);
                    if (carAlarmMessage.isSelected()) {
                        selectedCount++;
                    } else {
                        selectedCount--;
                    }
                    ivEditTitle.setText("已选择" + selectedCount + "项");
                    // Deselecting the last selected row leaves edit mode. For example, a long
                    // press sets the count to 1, and tapping that same row drops it to 0, which
                    // hides the edit toolbar and the delete bar.
                    if (selectedCount == 0) {
                        myCarAlarmMessageAdapter.setEditMode(false);
                        toolBarEdit.setVisibility(View.GONE);

                        rlDelete.setVisibility(View.GONE);
                    }
                } else {
                    MyCarAlarmMessage carAlarmMessage = (MyCarAlarmMessage) myCarAlarmMessageAdapter.getItem(position);
                    // Reports the message as viewed before the coordinates are checked, so a
                    // message without a location is still marked. viewMyAlarm ignores null itself.
                    viewMyAlarm(carAlarmMessage);
                    if (carAlarmMessage != null) {
                        String lat = carAlarmMessage.getGaodeLat();
                        String lng = carAlarmMessage.getGaodeLng();
                        // The map detail opens only when both coordinates are non-empty. Otherwise
                        // the user gets a position-error toast.
                        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                            Intent intent = new Intent(mContext, MyCarAlarmMessageMapDetailActivity.class);
                            intent.putExtra("title", carAlarmMessage.getMsgTypeName());
                            intent.putExtra("lat", lat);
                            intent.putExtra("lng", lng);
                            // Passing the whole message as an extra requires MyCarAlarmMessage to
                            // be Serializable or Parcelable.
                            intent.putExtra("carAlarmMessage", carAlarmMessage);
                            startActivity(intent);
                        } else {
                            ToastUtils.show("车辆位置有误");
                        }
                    }
                }
            }
        });

        myCarAlarmMessageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // A long press outside edit mode starts with just this item selected, so the count
                // is set to 1. Inside edit mode it adds this item to the selection.
                boolean wasEdit = myCarAlarmMessageAdapter.isEdit();
                myCarAlarmMessageAdapter.setEditMode(true);
                toolBarEdit.setVisibility(View.VISIBLE);
                rlDelete.setVisibility(View.VISIBLE);
                MyCarAlarmMessage carAlarmMessage = (MyCarAlarmMessage) myCarAlarmMessageAdapter.getItem(position);
                if (!wasEdit) {
                    selectedCount = 1;
                    isSelectedAll = false;
                    ivEditSelectAll.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_radio_circle_btn_normal));
                } else if (!carAlarmMessage.isSelected()) {
                    selectedCount++;
                }
                carAlarmMessage.setSelected(true);
                myCarAlarmMessageAdapter.setData(position, carAlarmMessage);
                ivEditTitle.setText("已选择" + selectedCount + "项");
                // Returning true marks the long press as handled.
                return true;
            }
        });
        // Inflated with no parent; the adapter shows it whenever the list has no items.
        View emptyView2 = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        TextView tvEmpty = (TextView) emptyView2.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无车辆提醒");
        myCarAlarmMessageAdapter.setEmptyView(emptyView2);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(myCarAlarmMessageAdapter);

        // First load, done after the adapter is attached so the results have somewhere to go.
        getAlarms(true);
    }

    /**
     * One handler serves five views; the generated binding routes their clicks here through
     * debouncing listeners.
     */
    @OnClick({R.id.tv_delete, R.id.iv_back, R.id.iv_edit_close, R.id.iv_edit_select_all, R.id.tv_title_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                clearMessage();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_sure:
                // The title's confirm button clears every message, not just the selected ones.
                clearMessageAll();
                break;
            case R.id.iv_edit_close:
                // Closing edit mode clears every selection flag and re-sets the list so all rows
                // redraw unselected. selectedCount is left as is, since the next long press resets
                // it to 1.
                myCarAlarmMessageAdapter.setEditMode(false);
                toolBarEdit.setVisibility(View.GONE);

                rlDelete.setVisibility(View.GONE);
                List<MyCarAlarmMessage> myCarAlarmMessage = myCarAlarmMessageAdapter.getData();
                for (MyCarAlarmMessage item : myCarAlarmMessage) {
                    item.setSelected(false);
                }
                myCarAlarmMessageAdapter.setNewData(myCarAlarmMessage);

                break;
            case R.id.iv_edit_select_all:
                // Toggles between selecting and clearing every loaded row, switching the button
                // icon to match.
                if (isSelectedAll) {
                    isSelectedAll = false;
                    ivEditSelectAll.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_radio_circle_btn_normal));
                    List<MyCarAlarmMessage> myCarAlarmMessage2 = myCarAlarmMessageAdapter.getData();
                    for (MyCarAlarmMessage item : myCarAlarmMessage2) {
                        item.setSelected(false);
                    }
                    myCarAlarmMessageAdapter.setNewData(myCarAlarmMessage2);
                    selectedCount = 0;
                    ivEditTitle.setText("已选择" + selectedCount + "项");
                } else {
                    isSelectedAll = true;
                    ivEditSelectAll.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_radio_circle_btn_selected));
                    List<MyCarAlarmMessage> myCarAlarmMessage3 = myCarAlarmMessageAdapter.getData();
                    for (MyCarAlarmMessage item : myCarAlarmMessage3) {
                        item.setSelected(true);
                    }
                    myCarAlarmMessageAdapter.setNewData(myCarAlarmMessage3);
                    // The count covers only rows loaded so far; for example, two loaded pages give
                    // at most 20 even if the server holds more.
                    selectedCount = myCarAlarmMessage3.size();
                    ivEditTitle.setText("已选择" + selectedCount + "项");
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. The error path in getAlarms steps it back so a
        // retry asks for the same page.
        currentPage++;
        getAlarms(false);
    }

    private void delMyAlarm(MyCarAlarmMessage data, int position) {
        // Ignores a null message, then sends a one-item delete through delApi.
        if (data == null) return;
        delApi(data, position);
    }

    /**
     * Builds a delete request from two parallel lists, ids and msgTypes, where index i of each
     * belongs to the same message.
     */
    private void delApi(MyCarAlarmMessage data, int position) {
        PostDelModifyAlarm postDelModifyAlarm = new PostDelModifyAlarm();
        List<String> ids = new ArrayList<>();
        ids.add(data.getId());
        postDelModifyAlarm.setIds(ids);
        List<String> msgTypes = new ArrayList<>();
        msgTypes.add(data.getMsgType());
        postDelModifyAlarm.setMsgTypes(msgTypes);
        AlarmApi.getInstance().delMyAlarm(postDelModifyAlarm, new BaseHttpObserver<BaseResultResponse>() {
            @Override
            public void onSuccess(BaseResultResponse result) {
                ToastUtils.show(result.message);
                // The server message is toasted either way, but the row is removed only when the
                // code is 200.
                if (result.code.intValue() == 200) {
                    myCarAlarmMessageAdapter.remove(position);

                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                ToastUtils.show(e.message);
            }
        });
    }

    /**
     * Marks a single message as viewed on the server. Both callbacks are empty, so the outcome
     * never changes the screen.
     */
    private void viewMyAlarm(MyCarAlarmMessage data) {
        if (data == null) return;
        PostDelModifyAlarm postDelModifyAlarm = new PostDelModifyAlarm();
        List<String> ids = new ArrayList<>();
        ids.add(data.getId());
        postDelModifyAlarm.setIds(ids);
        List<String> msgTypes = new ArrayList<>();
        msgTypes.add(data.getMsgType());
        postDelModifyAlarm.setMsgTypes(msgTypes);
        AlarmApi.getInstance().viewMyAlarm(postDelModifyAlarm, new BaseHttpObserver<BaseResultResponse>() {
            @Override
            public void onSuccess(BaseResultResponse result) {
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }

    private void getAlarms(boolean isRefresh) {
        // A refresh always starts over from page 1; load-more keeps the page already advanced by
        // onLoadMoreRequested.
        if (isRefresh) {
            currentPage = 1;
        }

        // When the user is not logged in, no request is sent: the list is cleared and the refresh
        // spinner is stopped.
        if (!isLogined()) {
            myCarAlarmMessageAdapter.setNewData(null);
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        AlarmApi.getInstance().getMyCarAlarmMessage(currentPage, new BaseObserver<BaseListResponse<List<MyCarAlarmMessage>>>(null) {
            @Override
            public void onSuccess(BaseListResponse<List<MyCarAlarmMessage>> result) {
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (isRefresh) {
                    // A refresh replaces the rows, while a later page is appended to them.
                    myCarAlarmMessageAdapter.setNewData((List) result.result.list);
                } else {
                    myCarAlarmMessageAdapter.addData((Collection) result.result.list);
                }
                int count = result.result.count;
                // 10 items per page
                if (currentPage < ((count - 1) / 10 + 1)) {
                    myCarAlarmMessageAdapter.loadMoreComplete();
                } else {
                    myCarAlarmMessageAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // A failed refresh only stops the spinner. A failed page steps currentPage back
                // and marks load-more as failed, so the next attempt requests the same page.
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    currentPage--;
                    myCarAlarmMessageAdapter.loadMoreFail();
                }
            }
        });
    }

    public void clearMessage() {
        Logger.d("MessageCarFragment", "clearMessage");
        // Collects the rows whose selection flag is set. On success those rows are removed from
        // this same list, which is then handed back through setNewData.
        final List<MyCarAlarmMessage> data = myCarAlarmMessageAdapter.getData();
        final List<MyCarAlarmMessage> dataDelete = new ArrayList<>();
        for (MyCarAlarmMessage item : data) {
            if (item.isSelected()) {
                dataDelete.add(item);
            }
        }
        // With nothing selected, no dialog opens and a hint toast is shown instead.
        if (dataDelete.size() > 0) {
            new AlertIOSDialog(mContext).builder().setMsg("确定清除选中的消息？").setPositive(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    PostDelModifyAlarm postDelModifyAlarm = new PostDelModifyAlarm();
                    List<String> ids = new ArrayList<>();
                    postDelModifyAlarm.setIds(ids);
                    List<String> msgTypes = new ArrayList<>();
                    postDelModifyAlarm.setMsgTypes(msgTypes);
                    // Adds one id and one message type per selected row, in the same order, so the
                    // two lists stay paired by index.
                    for (MyCarAlarmMessage item : dataDelete) {
                        ids.add(item.getId());
                        msgTypes.add(item.getMsgType());
                    }
                    AlarmApi.getInstance().delMyAlarm(postDelModifyAlarm, new BaseHttpObserver<BaseResultResponse>() {
                        @Override
                        public void onSuccess(BaseResultResponse result) {
                            ToastUtils.show(result.message);
                            // Any success callback leaves edit mode and drops the deleted rows;
                            // the result code is not checked here.
                            myCarAlarmMessageAdapter.setEditMode(false);
                            toolBarEdit.setVisibility(View.GONE);
                            rlDelete.setVisibility(View.GONE);

                            data.removeAll(dataDelete);
                            myCarAlarmMessageAdapter.setNewData(data);
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable e) {
                            ToastUtils.show(e.message);
                        }
                    });
                }
            }).show();
        } else {
            ToastUtils.show("请先选择需要删除的消息");
        }
    }

    public void clearMessageAll() {
        Logger.d("MessageCarFragment", "clearMessageAll");
        final List<MyCarAlarmMessage> data = myCarAlarmMessageAdapter.getData();
        // With an empty list nothing happens, not even a toast.
        if (data.size() > 0) {
            new AlertIOSDialog(mContext).builder().setMsg("确定清除所有消息？").setPositive(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    AlarmApi.getInstance().delMyAlarmAll(new BaseHttpObserver<BaseResultResponse>() {
                        @Override
                        public void onSuccess(BaseResultResponse result) {
                            ToastUtils.show(result.message);
                            // After a successful clear-all the loaded list is emptied, so the
                            // empty view shows.
                            myCarAlarmMessageAdapter.setNewData(null);
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable e) {
                            ToastUtils.show(e.message);
                        }
                    });
                }
            }).show();
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
