/*
 * Renders guarantee policies: product name, insured person, a date range, the whole days elapsed
 * since the start date, and a status badge whose text and colors depend on the order state code.
 */
package com.quavoza.kingkongcar.ui.activity.my.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.MyCarGuaranteeSlip;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyGuaranteeAdapter extends BaseQuickAdapter<MyCarGuaranteeSlip, BaseViewHolder> {
    /**
     * Parses only the leading yyyy-MM-dd part. DateFormat.parse stops after the pattern, so any
     * trailing time text in beginTime is ignored.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public MyGuaranteeAdapter() {
        super(R.layout.item_my_my_guarantee1);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MyCarGuaranteeSlip item) {
        // Stays 0 if the begin time is missing or unparseable, because the catch swallows the
        // failure.
        long days = 0;
        try {
            Date beginDate = simpleDateFormat.parse(item.getBeginTime());
            long beginTime = beginDate.getTime();

            long nowTime = System.currentTimeMillis();
            // Integer division truncates toward zero. A start 36 hours ago gives 1, a start 10
            // hours ahead gives 0, and a start 36 hours ahead gives -1.
            days = (nowTime - beginTime) / 1000 / 60 / 60 / 24;
        } catch (Exception e) {
            e.printStackTrace();
        }

        SuperTextView ivStatus = (SuperTextView) helper.getView(R.id.iv_status);
        // The badge shows the server's state text by default; only state 9002 replaces it with a
        // fixed label.
        ivStatus.setText(item.getOrderStateName());
        // State 9002 gets the blue style, 9001 gets the orange style with the server's label, and
        // every other code gets the gray style.
        if (item.getOrderSingleState() == 9002) {
            ivStatus.setText("已保障");
            ivStatus.setSolid(Color.parseColor("#FFEDF8FF"));
            ivStatus.setTextColor(mContext.getResources().getColor(R.color.blue));
        } else if (item.getOrderSingleState() == 9001) {
            ivStatus.setSolid(Color.parseColor("#FFF3DE"));
            ivStatus.setTextColor(Color.parseColor("#FF9F01"));
        } else {
            ivStatus.setSolid(Color.parseColor("#F5F2F5FF"));
            ivStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }

        // Keeps the first ten characters, the length of a yyyy-MM-dd date. An empty value prints
        // as nothing on that side of the range.
        String bgTime = TextUtils.isEmpty(item.getBeginTime()) ? "" : item.getBeginTime().substring(0, 10);
        String endTime = TextUtils.isEmpty(item.getReallyEndTime()) ? "" : item.getReallyEndTime().substring(0, 10);

        helper.setText(R.id.tv_bao_dan_name, item.getProductName())
                .setText(R.id.tv_days, days + "")
                .setText(R.id.tv_number, "投保人:" + item.getRealname())
                .setText(R.id.tv_bao_service_time, "保障期限:" + bgTime + "至" + endTime);
    }
}
