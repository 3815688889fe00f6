/*
 * Shows a bottom-sheet notice after a daily sign-in with two lines, one giving the consecutive-day
 * count and one the coins earned today, each number highlighted in color. Its single button only
 * dismisses it.
 */
package com.quavoza.kingkongcar.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.quavoza.kingkongcar.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

public class PopupMyCoinSingSuccess extends BasePopupWindow implements View.OnClickListener {


    private View popupView;
    private TextView tv01;
    private TextView tv02;

    public PopupMyCoinSingSuccess(int days, String singOutCoin, Context context) {
        super(context);
        if (popupView == null) {
            return;
        }
        setOverlayStatusbar(true);
        popupView.findViewById(R.id.stv_buy).setOnClickListener(this);

        tv01 = popupView.findViewById(R.id.tv_01);
        tv02 = popupView.findViewById(R.id.tv_02);
        // The span runs from just after "到" up to "天", so only the tab-wrapped day count is
        // colored. For days = 3 the text is "已连续签到\t3\t天", and the span covers indices 5 up to 8,
        // that is "\t3\t".
        String text = "已连续签到\t" + days + "\t天";
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF7700"));
        ss.setSpan(colorSpan, text.indexOf("到")+1, text.indexOf("天"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv01.setText(ss);

        // The same scheme is keyed on "得" and "个". The end index is the first "个", so a
        // singOutCoin containing that character would end the span early, and a null value prints
        // as "null".
        String text02 = "今日签到获得\t" + singOutCoin + "\t个金币";
        SpannableString ss02 = new SpannableString(text02);
        ForegroundColorSpan colorSpan02 = new ForegroundColorSpan(Color.parseColor("#FF7700"));
        ss02.setSpan(colorSpan02, text02.indexOf("得")+1, text02.indexOf("个"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv02.setText(ss02);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_buy:
                dismiss();
                break;
        }
    }


    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.view_popupwindow_my_coin_singed);
        return popupView;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().from(Direction.BOTTOM)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().to(Direction.BOTTOM)).toDismiss();
    }
}
