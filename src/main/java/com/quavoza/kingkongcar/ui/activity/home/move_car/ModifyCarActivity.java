/*
 * Car picker for a move-car code. It reads the user's cars from a JSON list cached in preferences
 * and preselects the car whose plate matches the carNumber extra. Tapping a row moves the single
 * selection to that car, adding a car reloads the cache, and submit returns the chosen car once it
 * has a plate number.
 */
package com.quavoza.kingkongcar.ui.activity.home.move_car;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.databinding.ActivityHomeMoveCarModifyCarBinding;
import com.quavoza.kingkongcar.ui.activity.my.AddCarActivity;

import java.util.List;

/**
 * 修改挪车码的车辆：从我的车辆中选一辆，返回 car
 */
public class ModifyCarActivity extends MvcActivity implements View.OnClickListener {

    private ActivityHomeMoveCarModifyCarBinding viewBinding;

    private CarListAdapter carListAdapter = new CarListAdapter();

    /**
     * The one car with its selected flag set, or null; select keeps the flag and this field in
     * step.
     */
    private MyCarList selectedCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = ActivityHomeMoveCarModifyCarBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        viewBinding.recyclerView.setAdapter(carListAdapter);
        carListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                select(carListAdapter.getItem(position));
            }
        });

        viewBinding.tvAddCar.setOnClickListener(this);
        viewBinding.stvSubmit.setOnClickListener(this);

        getMyCars();
    }

    /** Loads the cached car list and marks the car of the code (extra carNumber). */
    private void getMyCars() {
        String string = PreferencesUtil.getInstance().getString("sp_key_my_car_list");
        // An empty or missing cache gives null, and the adapter is then given null, which shows no
        // rows.
        List<MyCarList> myCars = TextUtils.isEmpty(string) ? null : (List<MyCarList>) GsonUtils.fromLocalJson(string, new TypeToken<List<MyCarList>>() {
        }.getType());
        // Reset because each load parses new objects, so the old reference no longer points into
        // the shown list.
        selectedCar = null;
        carListAdapter.setNewData(myCars);
        if (myCars != null) {
            // Every match goes through select, so if two cars share the plate the last one stays
            // selected.
            for (MyCarList car : myCars) {
                // A car without a plate number never matches, even when the extra is also null.
                if (car.getCarNumber() != null && car.getCarNumber().equals(getIntent().getStringExtra("carNumber"))) {
                    select(car);
                }
            }
        }
    }

    /**
     * Clearing the previous flag first keeps at most one car marked. The whole list is redrawn so
     * both the old and the new row update.
     */
    private void select(MyCarList car) {
        if (selectedCar != null) {
            selectedCar.setSelected(false);
        }
        selectedCar = car;
        car.setSelected(true);
        carListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used for AddCarActivity below, so only a successful add triggers
        // a reload.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // As on CompleteInformationActivity, the cached list is read again 500 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reloading resets the selection to the car from the extra, so a car just
                    // added is not selected automatically.
                    getMyCars();
                }
            }, 500);
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public void onClick(View v) {
        if (v == viewBinding.tvAddCar) {
            startActivityForResult(new Intent(mContext, AddCarActivity.class), 101);
        } else if (v == viewBinding.stvSubmit) {
            // Submit needs a chosen car that has a plate number; otherwise a toast explains and
            // the screen stays open.
            if (selectedCar == null) {
                ToastUtils.show("请选择车辆");
                return;
            }
            if (TextUtils.isEmpty(selectedCar.getCarNumber())) {
                ToastUtils.show("您的车辆未完善【车牌号】信息，无法申请挪车码！");
                return;
            }
            // The whole MyCarList object is returned under the key car for the caller to read.
            setResult(RESULT_OK, new Intent().putExtra("car", selectedCar));
            finish();
        }
    }
}
