/*
 * The first privacy-consent popup. Its body text carries two tappable titles, the service
 * agreement and the privacy statement, and each opens a web page in WebViewActivity. Agreeing
 * writes false under the caller's preference key, reports true to the listener and closes.
 * Refusing opens AppAgreeDialog2 with the same listener, reports false and closes. The popup can
 * only be left through its two buttons. AppAgreeDialog2 can open a new instance of this dialog, so
 * one listener may hear false and later true.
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

import com.quavoza.base.preference.BasicDataPreferenceUtil;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;

import razerdp.basepopup.BasePopupWindow;

public class AppAgreeDialog1 extends BasePopupWindow implements View.OnClickListener {
    private TextView stvRefuse, stvAgree;
    private TextView content;
    private AgreeListener listener;
    private Context mContext;
    /**
     * Preference key that receives false once the user agrees.
     */
    private String spKey;
    public AppAgreeDialog1(Context context,String spKey,AgreeListener listener) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        // Tapping outside and pressing back are both disabled, so only the refuse or agree buttons
        // close the popup.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        mContext=context;
        this.spKey=spKey;
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_app_start_agreen_1);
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
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpans set in
        // getClickableSpan.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_refuse:
                // The follow-up popup is shown before this one is dismissed. The listener hears
                // false now, even though the user can still agree in AppAgreeDialog2.
                new AppAgreeDialog2(getContext(),listener).showPopupWindow();
                if (null != listener) {
                    listener.callBack(false);
                }
                dismiss();
                break;
            case R.id.stv_agree:
                // Only agreeing writes the key. Refusing leaves it unchanged.
                BasicDataPreferenceUtil.getInstance().setBoolean(spKey, false);
                if (null != listener) {
                    listener.callBack(true);
                }
                dismiss();
                break;
            default:
                break;
        }
    }


    public interface AgreeListener {
        void callBack(boolean isAgree);
    }

    /**
     * 获取点击文本
     */
    private SpannableString getClickableSpan() {
        String resultStr = getContext().getResources().getString(R.string.show_dear);
        // Both titles must appear in the string resource. Otherwise indexOf returns -1 and setSpan
        // throws on the negative start.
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
