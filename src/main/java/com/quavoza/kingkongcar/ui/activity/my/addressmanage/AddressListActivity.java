/*
 * Shows the user's delivery addresses and either opens one for editing or, in select mode, returns
 * the tapped one to the caller. The list is fetched from the server in every onResume, so
 * returning from the add/edit screen shows fresh data. An address passed in under KEY_ADDRESS is
 * marked selected when a fetched item equals it. Load failures go to the failure view, whose retry
 * fetches again.
 */
package com.quavoza.kingkongcar.ui.activity.my.addressmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.bean.Address;
import com.quavoza.kingkongcar.databinding.ActivityMyAddressListBinding;
import com.quavoza.kingkongcar.ui.activity.my.adapter.AddressAdapter;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;

import java.util.List;

/**
 * @ClassName AddressListActivity
 * @Description 地址列表
 */
public class AddressListActivity extends MvcActivity implements View.OnClickListener {

    /**
     * Created with the activity, so setSelect and setEmptyView can be applied before the
     * RecyclerView is attached.
     */
    private AddressAdapter addressAdapter = new AddressAdapter();
    private ActivityMyAddressListBinding binding;
    private boolean isLinerLayoutManager = true;

    /**
     * The address the caller currently uses; compared with equals against each fetched item to
     * mark it selected.
     */
    private Address mSelectedAddress;

    /**
     * Boolean extra; when true, tapping an item finishes with RESULT_OK and that address instead
     * of opening the editor.
     */
    public static final String KEY_SELECT = "key_select";
    /**
     * Key for both the incoming current address and the outgoing chosen one;
     * AddAndEditAddressActivity also uses it to return a saved-and-used address.
     */
    public static final String KEY_ADDRESS = "key_address";

    @Override
    protected void onRetryBtnClick() {
        // Retry simply repeats the list request.
        getAddress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_address_list);

        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvTitle.setText("收货地址");

        binding.llAdd.setOnClickListener(this);

        if (getIntent().hasExtra(KEY_SELECT)) {
            // The adapter receives the flag so rows can render in select mode, and the title
            // changes to match.
            addressAdapter.setSelect(getIntent().getBooleanExtra(KEY_SELECT, false));
            binding.includeTitle.tvTitle.setText("选择收货地址");
        }

        if (getIntent().hasExtra(KEY_ADDRESS)) {
            mSelectedAddress = getIntent().getParcelableExtra(KEY_ADDRESS);
        }

        // Inflated with a null parent, so the empty layout's root layout params are not applied.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无收货地址");
        addressAdapter.setEmptyView(emptyView);


        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(addressAdapter);

        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击编辑
                if (view.getId() == R.id.iv_edit) {
                    Address address = (Address) addressAdapter.getData().get(position);
                    if (address == null) return;
                    // Passes the address under the key "address", which the edit screen reads to
                    // enter edit mode.
                    startActivity(new Intent(mContext, AddAndEditAddressActivity.class).putExtra("address", address));
                }
            }
        });

        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击条目
                Address address = (Address) addressAdapter.getData().get(position);
                if (address == null) return;
                // 选择收货地址时，点击地址后带结果直接返回
                if (getIntent().getBooleanExtra(KEY_SELECT, false)) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_ADDRESS, address);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    startActivity(new Intent(mContext, AddAndEditAddressActivity.class).putExtra("address", address));
                }
            }
        });

        setLoadSir(binding.recyclerView);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the list after the user adds, edits or
        // deletes an address on the next screen.
        getAddress();
    }

    private void getAddress() {
        AppApi.getInstance().getAddressList(new BaseObserver<BaseResultResponse<List<Address>>>() {
            @Override
            public void onSuccess(BaseResultResponse<List<Address>> addressListBaseResultResponse) {
                showContent();
                List<Address> result = addressListBaseResultResponse.result;

                // A null result clears the list, which lets the adapter show the empty view.
                if (result == null) {
                    addressAdapter.setNewData(null);
                    return;
                }

                // 设置当前地址
                for (Address address : result) {
                    // Marking relies on Address.equals; with no current address nothing is marked.
                    if (mSelectedAddress != null && mSelectedAddress.equals(address)) {
                        address.setSelected(true);
                    }
                }

                addressAdapter.setNewData(result);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                showFailure(responseThrowable.message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add:
                startActivity(new Intent(mContext, AddAndEditAddressActivity.class));
                break;
            default:
                break;
        }
    }


}
