/*
 * The second consent popup, shown after the first one is refused. It repeats both agreement links
 * using a different string resource. Refusing here dismisses the popup and ends the process with
 * System.exit(0). Agreeing dismisses it and opens a new AppAgreeDialog1 with a fixed preference
 * key and the listener it received. Outside taps and back presses are disabled, so the user must
 * choose one of the two buttons.
 */
package com.quavoza.kingkongcar.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;

import razerdp.basepopup.BasePopupWindow;

public class AppAgreeDialog2 extends BasePopupWindow implements View.OnClickListener {
    private TextView stvRefuse, stvAgree;
    private TextView content;
    /**
     * The listener belongs to the first dialog's type, so it can be passed back into the
     * AppAgreeDialog1 opened on agreement.
     */
    private AppAgreeDialog1.AgreeListener listener;
    private Context mContext;

    public AppAgreeDialog2(Context context, AppAgreeDialog1.AgreeListener listener) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        mContext=context;
        setOutSideDismiss(false);
        setBackPressEnable(false);
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_app_start_agreen_2);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        content = contentView.findViewById(R.id.content);
        stvRefuse = contentView.findViewById(R.id.stv_refuse);
        stvAgree = contentView.findViewById(R.id.stv_agree);
        stvRefuse.setOnClickListener(this);
        stvAgree.setOnClickListener(this);
        content.setText(getClickableSpan());
        // Needed so that taps reach the two ClickableSpans.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_refuse:
                dismiss();
                // Ends the whole process rather than just returning to a screen. The listener is
                // not told.
                System.exit(0);
                break;
            case R.id.stv_agree:
                dismiss();
                // The listener gets its answer only through this new AppAgreeDialog1. On
                // agreement, that dialog writes false under the fixed key given here.
                new AppAgreeDialog1(getContext(),"SP_KEY_show_first_app_agree_dialog_1",listener).showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * 获取点击文本
     */
    private SpannableString getClickableSpan() {
        // Uses the "again" text, which must also contain both titles, or setSpan fails on index
        // -1.
        String resultStr = getContext().getResources().getString(R.string.show_dear_again);
        int index1 = resultStr.indexOf("《服务协议》");
        int index2 = resultStr.indexOf("《隐私声明》");
        SpannableString spannableString = new SpannableString(resultStr);
        // 显示服务协议
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startActivity(mContext, "http://agreement.example/h5/ServiceAgreement.html",false,false,null);
            }
        };
        // 设置点击事件 及 样式
        spannableString.setSpan(clickableSpan1, index1, index1 + "《服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置前景色
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_green)), index1,
                index1 + "《服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 显示隐私政策
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startActivity(mContext, "http://agreement.example/h5/PrivacyPolicy.html",false,false,null);
            }
        };
        // 设置点击事件 及 样式
        spannableString.setSpan(clickableSpan2, index2, index2 + "《隐私声明》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置前景色
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_green)), index2,
                index2 + "《隐私声明》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spannableString;
    }
}
