/*
 * Screen for the user's move-car codes, reloaded from the server each time it becomes visible.
 * While the list is empty it shows an introduction with apply buttons; once codes exist it shows
 * them in a list. A tapped code opens its detail screen, and applying passes the current list on
 * to CompleteInformationActivity.
 */
package com.quavoza.kingkongcar.ui.activity.home.move_car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.MoveCarInfo;
import com.quavoza.kingkongcar.databinding.ActivityHomeMoveCarHomeBinding;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 挪车码首页：没有挪车码时介绍并申请，有则列出我的挪车码
 */
public class HomeActivity extends MvcActivity implements View.OnClickListener {

    private ActivityHomeMoveCarHomeBinding viewBinding;

    /**
     * The adapter gets its own copy of the list on each load, separate from moveCarInfos.
     */
    private CarMoveQrAdapter carMoveQrAdapter = new CarMoveQrAdapter();

    /**
     * The last loaded codes, kept so the apply buttons can hand them to the next screen; empty
     * until the first load succeeds.
     */
    private ArrayList<MoveCarInfo> moveCarInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = ActivityHomeMoveCarHomeBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        viewBinding.recyclerView.setAdapter(carMoveQrAdapter);
        carMoveQrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is passed as the extra moveCarInfo, so the detail screen works
                // on this snapshot, not on live data.
                startActivity(new Intent(mContext, MyQrCodeDetailActivity.class)
                        .putExtra("moveCarInfo", carMoveQrAdapter.getItem(position)));
            }
        });

        viewBinding.stvApply.setOnClickListener(this);
        viewBinding.stvAddApply.setOnClickListener(this);
        viewBinding.tvUseHelp.setOnClickListener(this);
    }

    /**
     * The list is fetched again each time the screen shows, so codes applied for, changed or
     * deleted on the other screens appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMyMoveCarInfo();
    }

    private void getMyMoveCarInfo() {
        MyCarApi.getInstance().getMyMoveCarInfo(new BaseHttpObserver<BaseListResponse<List<MoveCarInfo>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<MoveCarInfo>> response) {
                // Cleared before refilling, so a load on every resume replaces the list instead of
                // appending duplicates.
                moveCarInfos.clear();
                // A missing result or list counts as no codes, which switches the screen to the
                // apply introduction.
                if (response.result != null && response.result.list != null) {
                    moveCarInfos.addAll(response.result.list);
                }
                // No code yet shows the introduction with the apply button; otherwise the list.
                viewBinding.nsContentApply.setVisibility(moveCarInfos.isEmpty() ? View.VISIBLE : View.GONE);
                viewBinding.nsContentQr.setVisibility(moveCarInfos.isEmpty() ? View.GONE : View.VISIBLE);
                // A fresh copy, so clearing moveCarInfos on the next load cannot empty the
                // adapter's list under the RecyclerView.
                carMoveQrAdapter.setNewData(new ArrayList<>(moveCarInfos));
            }

            // A failed load changes nothing, so the previous list and visibility stay as they
            // were.
            @Override
            protected void onError(ExceptionHandle.ResponseThrowable throwable) {

            }
        });
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public void onClick(View v) {
        // Both apply buttons lead to the same screen with the codes already held. Before the first
        // successful load that list is empty.
        if (v == viewBinding.stvApply || v == viewBinding.stvAddApply) {
            startActivity(new Intent(mContext, CompleteInformationActivity.class)
                    .putParcelableArrayListExtra("MoveCarInfoList", moveCarInfos));
        } else if (v == viewBinding.tvUseHelp) {
            WebViewActivity.startActivity(mContext,
                    "http://res.movecar-help.example/jgqhh5/use-help.html", false, false, null);
        }
    }
}
