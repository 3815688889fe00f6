/*
 * Shows a bottom sheet where the user picks a payment channel for an amount, then reports the
 * choice to an onItemListener. The constructor binds the views and restores the last submitted
 * channel by simulating a click on its row. It then calls getWay, which fetches the offered
 * channels and shows only their rows. onClick is the single handler: row taps set currentPayWay
 * and the check boxes, and submit saves the choice, looks up the channel id and calls the
 * listener. currentPayWay, wayAlipay and wayWeixin are the state shared between the fetch callback
 * and onClick.
 */
package com.quavoza.kingkongcar.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoza.base.preference.BasicDataPreferenceUtil;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.bean.OrderPayWay;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

public class PopupPayWay extends BasePopupWindow implements View.OnClickListener{

    private View popupView;
    private Context context;
    private onItemListener listener;
    private TextView tvPrice;
    private RelativeLayout rlAliPay;
    private RelativeLayout rlWeixin;
    private LinearLayout llProgress;
    private LinearLayout llWays;
    private TextView tvError;

    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;

    /**
     * Filled by the last successful fetch; both stay null until one arrives, and submit treats
     * that as a signal to refetch instead of paying.
     */
    private OrderPayWay wayAlipay;
    private OrderPayWay wayWeixin;

    /**
     * One of the pay constants, set by row taps and by the restored preference; close sets it to
     * -1 when a listener is present.
     */
    private int currentPayWay=ALI_PAY;
    private TextView stvSubmit;

    public static final int ALI_PAY=1;
    public static final int WEI_XIN_PAY=2;
    public static final int YUN_SAN_FU_PAY=3;
    public static final int PAY_CANCEL=-1;

    public PopupPayWay(Context context, double price, onItemListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // popupView is assigned in onCreateContentView; all setup below is skipped if it is still
        // null here.
        if (popupView != null) {
            setOverlayStatusbar(true);
            checkBox1=popupView.findViewById(R.id.cb_01);
            checkBox2=popupView.findViewById(R.id.cb_02);
            checkBox3=popupView.findViewById(R.id.cb_03);
            tvPrice=popupView.findViewById(R.id.tv_price);
            rlAliPay=popupView.findViewById(R.id.rl_ali_pay);
            rlWeixin=popupView.findViewById(R.id.rl_we_xin);
            llWays=popupView.findViewById(R.id.ll_way);
            llProgress=popupView.findViewById(R.id.ll_progress);
            tvError=popupView.findViewById(R.id.tv_error);
            // Two decimals, e.g. 12.5 shows as 12.50; the price row is hidden when price is zero
            // or negative.
            tvPrice.setText(String.format("%.2f",price));
            popupView.findViewById(R.id.ll_price).setVisibility(price>0?View.VISIBLE:View.GONE);
            popupView.findViewById(R.id.iv_close).setOnClickListener(this);
            popupView.findViewById(R.id.rl_ali_pay).setOnClickListener(this);
            popupView.findViewById(R.id.rl_we_xin).setOnClickListener(this);
            popupView.findViewById(R.id.rl_yun_san_fu).setOnClickListener(this);
            popupView.findViewById(R.id.tv_bottom_title).setOnClickListener(this);
            stvSubmit = popupView.findViewById(R.id.tv_bottom_title);
            // restore the last chosen pay way
            int type=BasicDataPreferenceUtil.getInstance().getInt("PopupPayWayType",ALI_PAY);
            currentPayWay=type;
            // performClick goes through onClick, so the check boxes match the field; a stored
            // value outside 1..3 sets currentPayWay but checks no box.
            switch (type){
                case ALI_PAY:
                    popupView.findViewById(R.id.rl_ali_pay).performClick();
                    break;
                case WEI_XIN_PAY:
                    popupView.findViewById(R.id.rl_we_xin).performClick();
                    break;
                case YUN_SAN_FU_PAY:
                    popupView.findViewById(R.id.rl_yun_san_fu).performClick();
                    break;
            }
            getWay();
        }
    }

    private void getWay(){
        llWays.setVisibility(View.GONE);
        llProgress.setVisibility(View.VISIBLE);
        tvError.setText("加载中...");
        NoLoginApi.getInstance().getPayWayList(new BaseHttpObserver<BaseResultResponse<List<OrderPayWay>>>(false){
            @Override
            public void onSuccess(BaseResultResponse<List<OrderPayWay>> t) {
                llWays.setVisibility(View.VISIBLE);
                llProgress.setVisibility(View.GONE);
                stvSubmit.setText("立即支付");
                boolean haveWeixin=false,haveAlipay=false;
                // Codes match case-insensitively, a later entry with the same code overwrites an
                // earlier one, and the YUN_SAN_FU row is never hidden here.
                for (OrderPayWay way:t.result) {
                    if ("WEIXIN".equalsIgnoreCase(way.getChannelCode())){
                        wayWeixin=way;
                        haveWeixin=true;
                    }
                    if ("ALIPAY".equalsIgnoreCase(way.getChannelCode())){
                        wayAlipay=way;
                        haveAlipay=true;
                    }
                }
                rlWeixin.setVisibility(haveWeixin?View.VISIBLE:View.GONE);
                rlAliPay.setVisibility(haveAlipay?View.VISIBLE:View.GONE);
                // the remembered channel may not be offered: choose one that is
                if (currentPayWay==ALI_PAY&&!haveAlipay&&haveWeixin){
                    rlWeixin.performClick();
                }else if (currentPayWay==WEI_XIN_PAY&&!haveWeixin&&haveAlipay){
                    rlAliPay.performClick();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // Rows stay hidden and the message replaces the loading text; the retry label is
                // handled by the null check in onClick.
                tvError.setText(e.message);
                stvSubmit.setText("重试");
            }
        });
    }
    /**
     * Only reassigned for ALI_PAY or WEI_XIN_PAY, so other cases pass its previous value,
     * initially empty.
     */
    private String currentPayId="";

    @Override
    public void onClick(View view) {
        // Ids are distinct, so one branch runs per tap; close reports -1, the PAY_CANCEL value,
        // and dismisses even without a listener.
        if (view.getId() == R.id.iv_close){
            if (listener != null){
                currentPayWay=-1;
                listener.onItem(-1,currentPayId);
            }
            dismiss();
        }
        if (view.getId() == R.id.rl_ali_pay){
            currentPayWay=ALI_PAY;
            checkBox1.setChecked(true);
            checkBox2.setChecked(false);
            checkBox3.setChecked(false);
        }
        if (view.getId() == R.id.rl_we_xin){
            currentPayWay=WEI_XIN_PAY;
            checkBox1.setChecked(false);
            checkBox2.setChecked(true);
            checkBox3.setChecked(false);
        }
        if (view.getId() == R.id.rl_yun_san_fu){
            currentPayWay=YUN_SAN_FU_PAY;
            checkBox1.setChecked(false);
            checkBox2.setChecked(false);
            checkBox3.setChecked(true);
        }
        if (view.getId() == R.id.tv_bottom_title){
            if (listener != null){
                // Saved before the fetch check, so a retry tap still remembers the choice.
                BasicDataPreferenceUtil.getInstance().setInt("PopupPayWayType",currentPayWay);
                // No channel loaded yet: refetch and keep the popup open.
                if (wayAlipay==null&&wayWeixin==null){
                    getWay();
                    return;
                }
                if (currentPayWay==ALI_PAY){
                    currentPayId=wayAlipay.getId();
                }else if (currentPayWay==WEI_XIN_PAY){
                    currentPayId=wayWeixin.getId();
                }
                listener.onItem(currentPayWay,currentPayId);
            }
            dismiss();
        }
    }


    @Override
    public View onCreateContentView() {
        // Called by BasePopupWindow to build the content; also fills popupView for the
        // constructor.
        popupView = createPopupById(R.layout.view_popupwindow_pay_way);
        return popupView;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(new TranslationConfig().from(Direction.BOTTOM))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(new TranslationConfig().to(Direction.BOTTOM))
                .toDismiss();
    }

    /**
     * index is a pay constant on submit or -1 on close; payWayId is currentPayId.
     */
    public interface onItemListener{
        /**
         * 事件
         */
        void onItem(int index,String payWayId);
    }
}
