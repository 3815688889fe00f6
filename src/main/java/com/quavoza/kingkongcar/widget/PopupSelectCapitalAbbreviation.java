/*
 * Shows a bottom grid of 34 one-character buttons and reports the tapped character to an
 * onItemListener. The constructor registers this popup as the click handler for every button and
 * for the bottom title. onClick turns the button id into an index into capitals, passes that entry
 * to the listener and dismisses. The bottom title only dismisses, without calling the listener.
 */
package com.quavoza.kingkongcar.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.quavoza.kingkongcar.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

public class PopupSelectCapitalAbbreviation extends BasePopupWindow implements View.OnClickListener{

    private View popupView;
    /**
     * Order must match the buttons: btn_capital_N returns capitals[N-1], so reordering or
     * inserting an entry changes what every later button returns.
     */
    private String[] capitals={"京","津","沪","渝","黑","吉","辽","蒙","冀","豫","鲁","晋","皖","鄂","苏","浙","湘","赣","闽","粤","桂","琼","川","贵","云","甘","陕","宁","新","青","藏","港","澳","台"};
    onItemListener listener;
    public PopupSelectCapitalAbbreviation(Context context, onItemListener l){
        super(context);
        listener=l;
        // popupView is filled by onCreateContentView; if it is null here no view is wired and taps
        // do nothing.
        if (popupView != null){
            setOverlayStatusbar(true);
            //初始化控件
            popupView.findViewById(R.id.tv_bottom_title).setOnClickListener(this);
            // Each of btn_capital_1 to btn_capital_34 needs this registration; a button left out
            // never reaches onClick.
            popupView.findViewById(R.id.btn_capital_1).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_2).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_3).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_4).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_5).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_6).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_7).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_8).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_9).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_10).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_11).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_12).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_13).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_14).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_15).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_16).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_17).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_18).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_19).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_20).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_21).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_22).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_23).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_24).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_25).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_26).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_27).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_28).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_29).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_30).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_31).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_32).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_33).setOnClickListener(this);
            popupView.findViewById(R.id.btn_capital_34).setOnClickListener(this);
        }
    }
    @Override
    public void onClick(View view) {
        // Starts at 0, and the default branch also gives 0, so the bottom title yields index 0 but
        // is excluded from the callback below.
        int index=0;
        switch (view.getId()){
            case R.id.btn_capital_1:
//                                快捷键          省名
                index=0;//"京","京"
                break;
            // Each case maps btn_capital_N to N-1; the trailing note pairs the returned character
            // with a longer name that the code never uses.
            case R.id.btn_capital_2:
                index=1;//"津","津"
                break;
            case R.id.btn_capital_3:
                index=2;//"沪","沪"
                break;
            case R.id.btn_capital_4:
                index=3;//"渝","渝"
                break;
            case R.id.btn_capital_5:
                index=4;//"黑","黑"
                break;
            case R.id.btn_capital_6:
                index=5;//"吉","吉"
                break;
            case R.id.btn_capital_7:
                index=6;//"辽","辽"
                break;
            case R.id.btn_capital_8:
                // E.g. btn_capital_8 gives index 7, and capitals[7] is 蒙; the listener receives
                // that single character, not the longer name in the note.
                index=7;//"蒙","内蒙"
                break;
            case R.id.btn_capital_9:
                // From here on the note's second column differs from the array entry; only the
                // first column is ever returned.
                index=8;//"冀","河北"
                break;
            case R.id.btn_capital_10:
                index=9;//"豫","河南"
                break;
            case R.id.btn_capital_11:
                index=10;//"鲁","山东"
                break;
            case R.id.btn_capital_12:
                index=11;//"晋","山西"
                break;
            case R.id.btn_capital_13:
                index=12;//"皖","安徽"
                break;
            case R.id.btn_capital_14:
                index=13;//"鄂","湖北"
                break;
            case R.id.btn_capital_15:
                index=14;//"苏","江苏"
                break;
            case R.id.btn_capital_16:
                index=15;//"浙","浙江"
                break;
            case R.id.btn_capital_17:
                index=16;//"湘","湖南"
                break;
            case R.id.btn_capital_18:
                index=17;//"赣","江西"
                break;
            case R.id.btn_capital_19:
                index=18;//"闽","福建"
                break;
            case R.id.btn_capital_20:
                index=19;//"粤","广东"
                break;
            case R.id.btn_capital_21:
                index=20;//"桂","广西"
                break;
            case R.id.btn_capital_22:
                index=21;//"琼","海南"
                break;
            case R.id.btn_capital_23:
                index=22;//"川","四川"
                break;
            case R.id.btn_capital_24:
                index=23;//"贵","贵州"
                break;
            case R.id.btn_capital_25:
                index=24;//"云","云南"
                break;
            case R.id.btn_capital_26:
                index=25;//"甘","甘肃"
                break;
            case R.id.btn_capital_27:
                index=26;//"陕","陕西"
                break;
            case R.id.btn_capital_28:
                index=27;//"宁","宁夏"
                break;
            case R.id.btn_capital_29:
                index=28;//"新","新疆"
                break;
            case R.id.btn_capital_30:
                index=29;//"青","青海"
                break;
            case R.id.btn_capital_31:
                index=30;//"藏","西藏"
                break;
            case R.id.btn_capital_32:
                index=31;//"港","香港"
                break;
            case R.id.btn_capital_33:
                index=32;//"澳","澳门"
                break;
            case R.id.btn_capital_34:
                // Index 33 is the last slot of the 34-element array, so a 35th button would also
                // need a new array element and a new case.
                index=33;//"台","台湾"
                break;
            // Reached by tv_bottom_title, the only other view registered with this handler.
            default:
                index=0;//"京","京"
                break;
        }
        // The id test keeps the bottom title from reporting capitals[0]; with no listener a button
        // tap does nothing and the popup stays open.
        if (listener != null && view.getId() != R.id.tv_bottom_title){
            listener.onItem(capitals[index]);
            dismiss();
        }

        // Closes without notifying the listener, so the caller gets no callback on cancel.
        if (view.getId() == R.id.tv_bottom_title){
            dismiss();
        }
    }


    @Override
    public View onCreateContentView() {
        // Called by BasePopupWindow to inflate the layout; the result is kept in popupView for the
        // constructor's lookups.
        popupView = createPopupById(R.layout.view_popupwindow_capital_abbreviation);
        return popupView;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the bottom edge on show.
        return AnimationHelper.asAnimation()
                .withTranslation(new TranslationConfig().from(Direction.BOTTOM))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Slides back out toward the bottom edge on dismiss.
        return AnimationHelper.asAnimation()
                .withTranslation(new TranslationConfig().to(Direction.BOTTOM))
                .toDismiss();
    }

    /**
     * str is one entry of capitals; there is no cancel callback.
     */
    public interface onItemListener{
        /**
         * 事件
         */
        void onItem(String str);
    }
}
