/*
 * Runs a three-level address picker (province, then city, then district) on one list. onCreate
 * loads the province list. Each tap in onItemClick reads the adapter's type to learn which level
 * is on screen, stores the tapped entry and requests the next level. Each load sets the adapter
 * type together with the new rows. The province and city picks are kept in fields across the
 * steps, so the order must be province, then city, then district. The district tap ends the screen
 * with RESULT_OK and all three entries in the result intent.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.Logger;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.RuiYuanApi;
import com.quavoza.kingkongcar.bean.RuiYuanAddress;
import com.quavoza.kingkongcar.databinding.ActivityOilBuyElectronicCouponsSelectAddressBinding;
import com.quavoza.kingkongcar.ui.activity.home.adapter.OilBuySelectAddressAdapter;
import com.quavoza.network.beans.BaseDataResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.widget.LoadingDialog;

import java.util.List;

/**
 * 加油-选择地址（省-市-区县）
 */
public class OilBuyElectronicCouponsSelectAddressActivity extends MvcActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Shown at the start of every one of the three requests and dismissed in both the success and
     * the error callback, so it never stays up after an answer.
     */
    private LoadingDialog loadingDialog;

    private final String TAG = OilBuyElectronicCouponsSelectAddressActivity.class.getSimpleName();

    private ActivityOilBuyElectronicCouponsSelectAddressBinding viewBinding;

    /**
     * The same adapter is reused for all three levels. Its type (1 province, 2 city, 3 district)
     * is what onItemClick switches on.
     */
    private OilBuySelectAddressAdapter oilBuySelectAddressAdapter = new OilBuySelectAddressAdapter();

    /**
     * Filled one per step. The province and city stay set while later lists load, so the final
     * result can carry all three.
     */
    private RuiYuanAddress mProvinceAddress, mCityAddress, mAreaAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = ActivityOilBuyElectronicCouponsSelectAddressBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        loadingDialog = new LoadingDialog(mContext);

        // The extra is optional. Without it the current-city line keeps its layout text.
        if (getIntent().hasExtra("provinceName")) {
            String provinceName = getIntent().getStringExtra("provinceName");

            String content = String.format("当前城市：%s", provinceName);
            viewBinding.tvCurrentAddress.setText(content);
        }

        viewBinding.includeTitle.ivBack.setOnClickListener(this);
        viewBinding.includeTitle.tvTitle.setText("选择省份");

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        viewBinding.recyclerView.addItemDecoration(dividerItemDecoration);

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        viewBinding.recyclerView.setAdapter(oilBuySelectAddressAdapter);
        oilBuySelectAddressAdapter.setOnItemClickListener(this);

        getAllProvince();
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The type changes only when a new list arrives, so a tap always reads the level of the
        // rows on screen. For example, after cities load the type is 2, and tapping position 0
        // stores that city and requests its districts.
        int adapterType = oilBuySelectAddressAdapter.getType();

        switch (adapterType) {
            case 1:// 选择省
                mProvinceAddress = oilBuySelectAddressAdapter.getItem(position);

                viewBinding.includeTitle.tvTitle.setText("选择市");
                // The current-city hint only makes sense at the province level, so it is hidden
                // once the user moves past it.
                viewBinding.tvCurrentAddress.setVisibility(View.GONE);
                // This is the overload that takes a province code, which loads cities, not
                // provinces.
                getAllProvince(mProvinceAddress.getProvinceCode());
                break;
            case 2:// 选择市
                mCityAddress = oilBuySelectAddressAdapter.getItem(position);

                viewBinding.includeTitle.tvTitle.setText("选择区县");
                viewBinding.tvCurrentAddress.setVisibility(View.GONE);
                getAreaByCityCode(mCityAddress.getCityCode());
                break;
            case 3:// 选择区 - 县
                mAreaAddress = oilBuySelectAddressAdapter.getItem(position);

                // The caller receives the chosen entries under the keys province, city and area.
                Intent data = new Intent();
                data.putExtra("province", mProvinceAddress);
                data.putExtra("city", mCityAddress);
                data.putExtra("area", mAreaAddress);

                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * 查询合作省份列表
     */
    private void getAllProvince() {
        loadingDialog.show();

        RuiYuanApi.getInstance().getAllProvince(new BaseHttpObserver<BaseDataResponse<List<RuiYuanAddress>>>() {
            @Override
            protected void onSuccess(BaseDataResponse<List<RuiYuanAddress>> result) {

                loadingDialog.dismiss();

                List<RuiYuanAddress> data = result.data;
                Logger.d(TAG, "询合作省份列表：" + data.toString());

                // The type is switched together with the data, so the next tap lands in the branch
                // that matches the rows just shown.
                oilBuySelectAddressAdapter.setType(1);
                oilBuySelectAddressAdapter.setNewData(data);

            }

            // On failure only the dialog closes. The adapter keeps its previous rows and type, so
            // the earlier list stays selectable.
            @Override
            protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 根据省code获取市（列表）
     */
    private void getAllProvince(String provinceCode) {
        loadingDialog.show();

        // This follows the same flow as the province load, but asks for the cities of provinceCode
        // and marks the list as type 2.
        RuiYuanApi.getInstance().getCityByProvinceCode(provinceCode, new BaseHttpObserver<BaseDataResponse<List<RuiYuanAddress>>>() {
            @Override
            protected void onSuccess(BaseDataResponse<List<RuiYuanAddress>> result) {
                loadingDialog.dismiss();

                List<RuiYuanAddress> data = result.data;
                Logger.d(TAG, "根据省code获取市（列表）：" + data.toString());

                oilBuySelectAddressAdapter.setType(2);
                oilBuySelectAddressAdapter.setNewData(data);
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 根据市code获取区-县（列表）
     */
    private void getAreaByCityCode(String cityCode) {
        loadingDialog.show();

        // Districts are the last level. Type 3 makes the next tap return the result instead of
        // loading more.
        RuiYuanApi.getInstance().getAreaByCityCode(cityCode, new BaseHttpObserver<BaseDataResponse<List<RuiYuanAddress>>>() {
            @Override
            protected void onSuccess(BaseDataResponse<List<RuiYuanAddress>> result) {
                loadingDialog.dismiss();
                List<RuiYuanAddress> data = result.data;
                Logger.d(TAG, "根据市code获取区-县（列表）：" + data.toString());

                oilBuySelectAddressAdapter.setType(3);
                oilBuySelectAddressAdapter.setNewData(data);
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                loadingDialog.dismiss();
            }
        });

    }
}
