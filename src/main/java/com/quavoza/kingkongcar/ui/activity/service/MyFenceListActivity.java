/*
 * Lists the user's fences from getMyFenceList in a vertical RecyclerView and hands a choice back
 * to the caller through setResult. The "resultData" extra is 0 for the title confirm button, 1
 * plus a "MyFence" parcelable for a tapped row, and 2 for the system back key. The toolbar back
 * icon finishes without a result. getData loads the list on create and again from the empty view's
 * retry button.
 */
package com.quavoza.kingkongcar.ui.activity.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.MyFenceList;
import com.quavoza.kingkongcar.ui.activity.service.adapter.MyFenceAdapter;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.widget.LoadingDialog;

import java.util.List;

/**
 * 我的电子围栏列表
 */

public class MyFenceListActivity extends MvcActivity {
    private LoadingDialog loadingDialog;
    private RecyclerView recyclerView;
    private MyFenceAdapter myFenceAdapter = new MyFenceAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fence_list);
        // No result is set on this path, so the caller receives the default RESULT_CANCELED with
        // no data.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_title_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Code 0: the confirm button was pressed without picking a fence.
                intent.putExtra("resultData", 0);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        loadingDialog = new LoadingDialog(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(myFenceAdapter);

        // Inflated without a parent and given to the adapter, which shows it while the data list
        // is empty. Its retry button calls getData again.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        ((TextView)emptyView.findViewById(R.id.tv_empty)).setText("暂无电子围栏");
        emptyView.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        myFenceAdapter.setEmptyView(emptyView);
        myFenceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The cast requires MyFenceList items to be Parcelable, otherwise it throws
                // ClassCastException.
                intent.putExtra("MyFence",(Parcelable) myFenceAdapter.getData().get(position));
                // Code 1: a fence was selected and travels under "MyFence".
                intent.putExtra("resultData",1);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
        getData();
    }

    /**
     * Shows the dialog on every call, including retries; both callbacks dismiss it.
     */
    private void getData() {
        loadingDialog.show();
        MyCarApi.getInstance().getMyFenceList(new BaseObserver<BaseListResponse<List<MyFenceList>>>(null) {
            @Override
            public void onSuccess(BaseListResponse<List<MyFenceList>> response) {
                loadingDialog.dismiss();
                // If the screen is already closing, the list is not updated; the dialog has
                // already been dismissed above.
                if (MyFenceListActivity.this.isFinishing()) {
                    return;
                }
                // Replaces the whole list. An empty list makes the adapter show the empty view
                // with its retry button.
                myFenceAdapter.setNewData(response.result.list);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                loadingDialog.dismiss();
                // On failure the server message is toasted and the list keeps its previous
                // content.
                ToastUtils.show(throwable.message);
            }
        });
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("resultData",2);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
