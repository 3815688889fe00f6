/*
 * Shows the recharge history of one oil card, whose id comes from the oilCardId extra.
 * getRechargeList requests the list from OilApi on open and again from the failure screen's retry,
 * and replaces the adapter's rows on success.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.OilApi;
import com.quavoza.kingkongcar.bean.OilCardRecode;
import com.quavoza.kingkongcar.ui.activity.home.adapter.OilCardRecodeAdapter;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;

import java.util.List;

/**
 * 首页 - 油卡充值记录（extra oilCardId：油卡 id）
 */
public class OilCardPayRecodeActivity extends MvcActivity {

    /**
     * One adapter for the screen's whole life; each successful load swaps its rows.
     */
    private final OilCardRecodeAdapter adapter = new OilCardRecodeAdapter();
    /**
     * Read once in onCreate and sent unchanged with every request, including retries.
     */
    private String oilCardId;

    @Override
    protected void onRetryBtnClick() {
        getRechargeList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_oil_card_recode);
        oilCardId = getIntent().getStringExtra("oilCardId");
        ((TextView) findViewById(R.id.tv_title)).setText("充值记录");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Shown by the adapter when the loaded list is empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无充值记录");
        adapter.setEmptyView(emptyView);
        // The recycler view is the area over which the content and failure states are shown.
        setLoadSir(recyclerView);
        getRechargeList();
    }

    private void getRechargeList() {
        OilApi.getInstance().getOilRechargeList(oilCardId, new BaseObserver<BaseListResponse<List<OilCardRecode>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<OilCardRecode>> response) {
                showContent();
                // A reply without a result still switches to content, but leaves the adapter's
                // rows as they were.
                if (response.result != null) {
                    adapter.setNewData(response.result.list);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                // The failure screen's retry runs getRechargeList again with the same card id.
                showFailure(throwable.message);
            }
        });
    }
}
