/*
 * A popup telling the user that a friend gave them fuel coupons and/or discount coupons. The
 * constructor reads both counts from MyCustomerCouponGive, shows only the rows with a positive
 * count, picks a matching title and fills both row texts. onViewCreated finds those views and
 * wires up the close icon and the two rows. Tapping a row opens the matching coupon page in
 * WebViewActivity and dismisses the popup.
 */
package com.quavoza.kingkongcar.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.bean.MyCustomerCouponGive;

import razerdp.basepopup.BasePopupWindow;

public class CustomerCouponGiveDialog extends BasePopupWindow {
    private TextView tvTitle;
    private RelativeLayout rlDianZi;
    private RelativeLayout rlYouHui;
    private TextView tvDianZiContent;
    private TextView tvYouHuiContent;
    /**
     * Stored but only read in the constructor.
     */
    private MyCustomerCouponGive myCustomerCouponGive;
    private Context mContext;

    public CustomerCouponGiveDialog(Context context, MyCustomerCouponGive myCustomerCouponGive) {
        super(context);
        this.mContext=context;
        this.myCustomerCouponGive = myCustomerCouponGive;
        // The views used below are assigned in onViewCreated.
        int couponCount = myCustomerCouponGive.getCouponCount();
        int oilCount = myCustomerCouponGive.getOilCount();
        // A row is hidden when its count is zero or negative. For example, oilCount 2 and
        // couponCount 0 show only the fuel row.
        rlDianZi.setVisibility(oilCount > 0 ? View.VISIBLE : View.GONE);
        rlYouHui.setVisibility(couponCount > 0 ? View.VISIBLE : View.GONE);
        // The title is chosen in order: both counts positive gives the combined title, then
        // coupons only, and the final else covers fuel only. With both counts 0, both rows are
        // hidden but the fuel title is still set.
        if (couponCount > 0 && oilCount > 0) tvTitle.setText("收到加油券/优惠券");
        else if (couponCount > 0) tvTitle.setText("收到优惠券");
        else tvTitle.setText("收到加油券");
        // Both texts are filled even for a hidden row. %d takes the count, so 3 gives
        // "收到好友赠送3张加油券".
        tvDianZiContent.setText(String.format("收到好友赠送%d张加油券", oilCount));
        tvYouHuiContent.setText(String.format("收到好友赠送%d张优惠券", couponCount));
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        rlDianZi = (RelativeLayout) contentView.findViewById(R.id.rl_dian_zi);
        rlYouHui = (RelativeLayout) contentView.findViewById(R.id.rl_you_hui);
        tvDianZiContent = (TextView) contentView.findViewById(R.id.tv_dian_zi_content);
        tvYouHuiContent = (TextView) contentView.findViewById(R.id.tv_you_hui_content);
        // The close icon only dismisses the popup.
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerCouponGiveDialog.this.dismiss();
            }
        });
        rlDianZi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fuel-coupon page with the same boolean flags as the discount row, then
                // closes the popup.
                WebViewActivity.startActivity(mContext, "https://coupon.example/discountsRefuel/#/pages/fuelTicket/fuelTicket?tokencb=", false, true, null);
                CustomerCouponGiveDialog.this.dismiss();
            }
        });

        rlYouHui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startActivity(mContext, "https://coupon.example/discountsRefuel/#/pages/discountCoupon/discountCoupon?tokencb=", false, true, null);
                CustomerCouponGiveDialog.this.dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popupwindow_customer_coupon_give);
    }
}
