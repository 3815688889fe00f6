/*
 * Lets the user pick a location for a fuel search. Typed keywords go to AMap's input-tips service
 * for the given city, and the tips that carry a coordinate fill the search box's drop-down.
 * Picking a row, or tapping the current-location line, ends the screen through back. The tips list
 * and the drop-down names are rebuilt together on every answer, so a chosen name can be mapped
 * back to its point.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.databinding.ActivityHomeCzbSelectAddressBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 加油站 - 选择地址：输入关键字得到高德输入提示，选中一条或使用当前位置后，
 * 以 RESULT_OK 返回 latLng 与 address
 */
public class CBZSelectAddressActivity extends MvcActivity {

    private ActivityHomeCzbSelectAddressBinding binding;
    /**
     * Holds the tips with a point from the latest answer, in the same order as the drop-down
     * names. Only this list is used to resolve a picked row.
     */
    private final List<Tip> tips = new ArrayList<>();
    /**
     * Position and city passed in by the caller. The position may be null, and then the
     * current-location line does nothing.
     */
    private LatLng mLatLng;
    private String mCity;

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeCzbSelectAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mLatLng = getIntent().getParcelableExtra("latLng");
        mCity = getIntent().getStringExtra("city");
        binding.tvAddress.setText(getIntent().getStringExtra("address"));
        binding.tvLocation.setText(R.string.fuel_current_location);
        // 当前位置：原样返回进入时的位置
        binding.tvLocation.setOnClickListener(v -> {
            if (mLatLng != null) {
                back(mLatLng, binding.tvAddress.getText().toString());
            }
        });

        // Threshold 1 lets the drop-down open after a single character.
        binding.etSearch.setThreshold(1);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = s.toString().trim();
                // A blank keyword sends no request and leaves the last drop-down and tips as they
                // were.
                if (keyword.isEmpty()) {
                    return;
                }
                // Each non-blank keystroke starts a new asynchronous request, and every successful
                // answer replaces the list.
                Inputtips inputtips = new Inputtips(mContext, new InputtipsQuery(keyword, mCity));
                inputtips.setInputtipsListener((list, rCode) -> {
                    // A failed request or a null list keeps the previous tips.
                    if (rCode != AMapException.CODE_AMAP_SUCCESS || list == null) {
                        return;
                    }
                    tips.clear();
                    List<String> names = new ArrayList<>();
                    // Example: if the reply holds a shop with a point and a bus line without one,
                    // tips and names each end up with just the shop, at index 0.
                    for (Tip tip : list) {
                        // 没有坐标的提示（公交线路等）不能作为位置
                        if (tip.getPoint() != null) {
                            tips.add(tip);
                            names.add(tip.getName());
                        }
                    }
                    // 下拉列表可能被再次过滤，点选的行按名称在 tips 中找到对应的提示
                    binding.etSearch.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_map_route_inputs, R.id.online_user_list_item_textview, names));
                    binding.etSearch.showDropDown();
                });
                inputtips.requestInputtipsAsyn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etSearch.setOnItemClickListener((parent, view, position, id) -> {
            Object item = parent.getItemAtPosition(position);
            // The first tip whose name equals the picked text wins, so with duplicate names the
            // earlier tip is returned. If nothing matches, the screen stays open.
            for (Tip tip : tips) {
                if (item != null && item.equals(tip.getName())) {
                    back(new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()),
                            tip.getName());
                    return;
                }
            }
        });
    }

    /**
     * Puts the point and address into the result intent and finishes; callers read them under the
     * keys latLng and address.
     */
    private void back(LatLng latLng, String address) {
        Intent intent = new Intent();
        intent.putExtra("latLng", latLng);
        intent.putExtra("address", address);
        setResult(RESULT_OK, intent);
        finish();
    }
}
