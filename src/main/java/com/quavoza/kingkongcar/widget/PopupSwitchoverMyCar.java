/*
 * A popup for choosing which of the user's cars is the default. Rows whose isDefault is 1 are
 * drawn checked and tinted. Tapping another row moves that flag locally and immediately asks the
 * server to make that car the default; the confirm button sends the same request for the current
 * selection. lastSelectPosition, defaultPosition and selectedCar are shared between the tap
 * handler and the request callbacks. Those callbacks notify the caller on success and undo the
 * local flag change on failure.
 */
package com.quavoza.kingkongcar.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 车辆切换
 */
public class PopupSwitchoverMyCar extends BasePopupWindow {

    private View             popupView;
    private onItemListener   onItemListener;
    private RecyclerView     recyclerView;
    private ImageView        ivClose;
    private SwitchoverCarAdapter switchoverCarAdapter;
    /**
     * The row that currently carries the default flag in the adapter; it starts at 0, matching
     * selectedCar being the first list item.
     */
    private int              lastSelectPosition = 0;
    /**
     * The fallback row restored when a request fails; it starts at 0, so the first row is taken as
     * the starting default.
     */
    private int              defaultPosition = 0;
    private MyCarList        selectedCar;


    public PopupSwitchoverMyCar(Context context, List<MyCarList> list, onItemListener onItemListener) {
        super(context);
        // With no cars a message is shown and the popup closes before any view is wired, so the
        // fields below stay unset.
        if (list == null || list.size() == 0) {
            ToastUtils.show("无车辆可切换");
            dismiss();
            return;
        }
        // The first car is the initial selection, so confirming without a tap sends it.
        this.selectedCar = list.get(0);
        this.onItemListener = onItemListener;
        recyclerView = popupView.findViewById(R.id.recycler_view);
        ivClose = popupView.findViewById(R.id.iv_close);
        popupView.findViewById(R.id.tv_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        popupView.findViewById(R.id.tv_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefaultMyCar(context, selectedCar);
            }
        });


        switchoverCarAdapter = new SwitchoverCarAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(switchoverCarAdapter);

        switchoverCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // Tapping the already flagged row does nothing, so no repeat request is sent.
                if (lastSelectPosition == i) return;
                // The flag is moved on the in-memory items and redrawn through setData before the
                // request, so the list shows the new choice at once. For example, tapping row 2
                // clears row 0's flag, sets row 2's and sends row 2's ID.
                MyCarList item = switchoverCarAdapter.getItem(lastSelectPosition);
                item.setIsDefault(0);
                switchoverCarAdapter.setData(lastSelectPosition, item);
                lastSelectPosition = i;

                selectedCar = switchoverCarAdapter.getItem(i);
                selectedCar.setIsDefault(1);
                switchoverCarAdapter.setData(i, selectedCar);
                setDefaultMyCar(context, selectedCar);
            }
        });


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * 设置默认车辆
     *
     */
    private void setDefaultMyCar(Context context, MyCarList carList) {
        // On code 200, the listener is notified, then the car-list broadcast is sent, then the
        // popup closes. On error or another code a message is shown, the tapped row goes back to
        // the previous default, and the popup stays open.
        MyCarApi.getInstance().setDefaultById(carList.getId(), new BaseObserver<BaseResultResponse>(null) {
            @Override
            public void onSuccess(BaseResultResponse response) {
                if (response.code != 200) {
                    // A non-200 code goes through the same path as a network error, including the
                    // message and the revert.
                    onError(new ExceptionHandle.ResponseThrowable(null, response.code));
                    return;
                }
                if (onItemListener != null) {
                    onItemListener.onItem(carList);
                }
                context.sendBroadcast(new Intent("com.quavoza.kingkongcar.save_my_car_list"));
                dismiss();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                ToastUtils.show("设置默认车辆失败");
                // The revert happens only when the failed car is still the flagged row (compared
                // by reference) and is not already the fallback row, so a late failure for an
                // earlier tap leaves a newer selection alone. For example, after tapping row 2, a
                // failure clears row 2, flags row 0 again and sets lastSelectPosition back to 0.
                if (lastSelectPosition != defaultPosition && switchoverCarAdapter.getItem(lastSelectPosition) == carList) {
                    carList.setIsDefault(0);
                    switchoverCarAdapter.setData(lastSelectPosition, carList);
                    lastSelectPosition = defaultPosition;
                    selectedCar = switchoverCarAdapter.getItem(defaultPosition);
                    selectedCar.setIsDefault(1);
                    switchoverCarAdapter.setData(defaultPosition, selectedCar);
                }
            }
        });

    }

    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.view_popupwindow_switchover_my_car);
        return popupView;
    }

    public interface onItemListener {
        public void onItem(MyCarList carList);
    }

    /**
     * Draws each car as brand name and plate separated by a padded dot. The checkbox is ticked,
     * and the background is #F4FAFF instead of white, only when isDefault is 1. The logo is loaded
     * from the brand image URL.
     */
    public static class SwitchoverCarAdapter extends BaseQuickAdapter<MyCarList, BaseViewHolder> {
        public SwitchoverCarAdapter(List<MyCarList> data) {
            super(R.layout.item_view_popup_switchover_car, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyCarList bean) {
            holder.setText(R.id.stv_name, bean.getBrandname() + "\t\t·\t\t" + bean.getCarNumber())
                  .setChecked(R.id.cb, bean.getIsDefault() == 1)
                  .setBackgroundColor(R.id.rl_root, bean.getIsDefault() == 1 ? Color.parseColor("#F4FAFF") : Color.parseColor("#FFFFFF"));
            ImageView imageView = holder.getView(R.id.iv_car_logo);
            Glide.with(mContext).load(bean.getBrandImg()).into(imageView);
        }
    }
}
