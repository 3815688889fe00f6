/*
 * Renders month chips from MyDate entries, each showing the month and year of its date and styled
 * by its selection flag. The list is supplied at construction, and selection lives on the MyDate
 * objects, so whoever changes it must refresh the adapter for convert to restyle the chip.
 */
package com.quavoza.kingkongcar.ui.activity.service.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyDrivingDateAdapter extends BaseQuickAdapter<MyDrivingDateAdapter.MyDate, BaseViewHolder> {

    public MyDrivingDateAdapter(List<MyDate> data) {
        super(R.layout.item_service_my_driving_date, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyDate item) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(item.getDate());
        // Calendar.MONTH is zero-based, so a March date yields 2 and is shown as 3月; the calendar
        // uses the device's default time zone.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        helper.setText(R.id.tv_month, month + "月")
                .setText(R.id.tv_year, String.valueOf(year));

        LinearLayout viewRoot = (LinearLayout) helper.getView(R.id.ll_root);
        // Both branches set text colours and background because recycled row views keep the
        // styling of whatever item they last showed.
        if(item.isSelected()) {
            helper.setTextColor(R.id.tv_month, mContext.getResources().getColor(R.color.white))
            .setTextColor(R.id.tv_year, mContext.getResources().getColor(R.color.white));

            viewRoot.setBackground(mContext.getDrawable(R.drawable.shape_solid_blue_stroke_blue));
        } else {
            helper.setTextColor(R.id.tv_month, mContext.getResources().getColor(R.color.blue))
            .setTextColor(R.id.tv_year, mContext.getResources().getColor(R.color.blue));
            viewRoot.setBackground(mContext.getDrawable(R.drawable.shape_solid_white_stroke_blue));

        }

    }

    /**
     * Holder pairing a date with whether its chip is selected; getDate must not return null once
     * the row is bound, since Calendar.setTime dereferences it.
     */
    public static class MyDate {
        private Date date;
        private boolean isSelected;

        public MyDate() {}

        public MyDate(Date date, boolean isSelected) {
            this.date = date;
            this.isSelected = isSelected;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
