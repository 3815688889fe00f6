/*
 * Binds each express-log entry into one timeline row. convert picks a status label from the log
 * text and, when one applies, puts it on its own line in larger type above the text and uses the
 * delivery icon instead of the gray dot. setColor then tints phone numbers found in the text blue.
 * The first-info entry is drawn in black and every other entry in gray.
 */
package com.quavoza.kingkongcar.ui.activity.my.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.base.utils.RegexUtils;
import com.quavoza.base.utils.Utils;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.ExpressDetail;

import java.util.ArrayList;

public class OrderExpressLogAdapter extends BaseQuickAdapter<ExpressDetail.OrderExpressLogListBean, BaseViewHolder> {
    public OrderExpressLogAdapter() {
        super(R.layout.item_order_express_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressDetail.OrderExpressLogListBean item) {
        ImageView acceptTimeVi = helper.getView(R.id.dot_iv);
        String acceptStation = item.getLogContent();
        String status = "";
        // The delivering label applies only to the first-info entry whose text mentions dispatch;
        // the signed-for label can apply to an entry at any position, and any other text gets no
        // label.
        if ((acceptStation.contains("派送") || acceptStation.contains("派件")) && item.isFirstInfo())
            status = "派送中";
        else if (acceptStation.contains("已签收")) {
            status = "已签收";
        }
        boolean isSpan = !TextUtils.isEmpty(status);
        SpannableString ss = new SpannableString(acceptStation);
        if (isSpan) {
            ss = new SpannableString(status + "\n" + acceptStation);
            // Both labels are three characters long, so the span 0..3 enlarges exactly the label
            // and leaves the newline and log text at normal size.
            ss.setSpan(new AbsoluteSizeSpan(Utils.sp2px(16), false), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            acceptTimeVi.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_order_express_song));
        } else {
            acceptTimeVi.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_dot_gray));
        }
        // The text searched must be the same text that ss holds, so when a label is present ss
        // itself is searched; the bare log text would give offsets four characters short
        // (three-character label plus newline).
        setColor(isSpan ? ss.toString() : acceptStation, ss);
        // The connecting line is hidden only when the holder's layout position equals the number
        // of data items.
        helper.setText(R.id.accept_station_tv, ss)
                .setText(R.id.accept_time_tv, item.getLogTime())
                .setTextColor(R.id.accept_station_tv, item.isFirstInfo() ? mContext.getResources().getColor(R.color.text_black) : mContext.getResources().getColor(R.color.text_gray))
                .setTextColor(R.id.accept_time_tv, item.isFirstInfo() ? mContext.getResources().getColor(R.color.text_black) : mContext.getResources().getColor(R.color.text_gray))
                .setVisible(R.id.time_line_view, helper.getLayoutPosition() == getData().size() ? false : true);

    }

    private void setColor(String acceptStation, SpannableString ss) {
        ArrayList<String> matchs = new ArrayList<>();
        // Collects 11-digit mobile-style numbers with the listed leading digits, then
        // landline-style numbers: a leading 0, 2–3 more digits, an optional dash or space and 7–8
        // digits.
        matchs.addAll(RegexUtils.getMatches("((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(147))\\d{8}", acceptStation));
        matchs.addAll(RegexUtils.getMatches("0\\d{2,3}[- ]?\\d{7,8}", acceptStation));
        if (matchs.size() > 0) {
            for (String mat : matchs) {
                // indexOf returns the first occurrence, so a number that appears twice gets both
                // spans on its first copy.
                int index = acceptStation.indexOf(mat);
                ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue)), index, index + mat.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }
}
