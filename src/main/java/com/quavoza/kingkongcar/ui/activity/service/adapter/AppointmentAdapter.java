/*
 * Binds each Appointment to one item_service_appointment row, copying its time, type, department,
 * name, plate number, mileage and phone into text views.
 */
package com.quavoza.kingkongcar.ui.activity.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.Appointment;

public class AppointmentAdapter extends BaseQuickAdapter<Appointment, BaseViewHolder> {

    public AppointmentAdapter() {
        super(R.layout.item_service_appointment);
    }

    @Override
    protected void convert(BaseViewHolder helper, Appointment item) {
        // Mileage is shown divided by 1000 with a KM suffix; the other fields are passed through
        // unchanged, so their getters decide the text.
        helper.setText(R.id.tv_time, item.getAppoinTime())
                .setText(R.id.tv_type, item.getAppoinType())
                .setText(R.id.tv_dept_name, item.getDeptName())
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_car_number, item.getCarNumber())
                .setText(R.id.tv_driver_mi, item.getAppionMileage()/1000 + "KM")
                .setText(R.id.tv_phone, item.getPhone())
        ;
    }
}
