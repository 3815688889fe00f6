/*
 * Shows a two-option bottom sheet and reports which option was tapped to an onItemListener. The
 * constructor wires tv_title1, tv_title2 and the bottom title to the single onClick handler, which
 * sends 0 or 1 and dismisses.
 */
package com.quavoza.kingkongcar.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.quavoza.kingkongcar.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

public class PopupSelectPhoto extends BasePopupWindow implements View.OnClickListener{

    private View popupView;
    private Context context;
    onItemListener listener;
    private TextView mTitle1;
    private TextView mTitle2;
    private TextView mBottomTile;

    public PopupSelectPhoto(Context context, onItemListener l){
        super(context);
        this.context = context;
        listener=l;
        // popupView is set in onCreateContentView; if it is null here nothing is wired and taps do
        // nothing.
        if (popupView != null){
            setOverlayStatusbar(true);
            //初始化控件
            mTitle1 = popupView.findViewById(R.id.tv_title1);
            mTitle2 = popupView.findViewById(R.id.tv_title2);
            mBottomTile = popupView.findViewById(R.id.tv_bottom_title);
            mTitle1.setOnClickListener(this);
            mTitle2.setOnClickListener(this);
            mBottomTile.setOnClickListener(this);
        }
    }
    @Override
    public void onClick(View view) {
        // Both options dismiss even when no listener was given; the bottom title dismisses with no
        // callback, so cancelling is silent.
        if (view.getId() == R.id.tv_title1){
            if (listener != null){
                listener.onItem(0);
            }
            dismiss();
        }
        if (view.getId() == R.id.tv_title2){
            if (listener != null){
                listener.onItem(1);
            }
            dismiss();
        }
        if (view.getId() == R.id.tv_bottom_title){
            dismiss();
        }
    }


    @Override
    public View onCreateContentView() {
        // Inflated when BasePopupWindow builds the content, and kept for the constructor's
        // lookups.
        popupView = createPopupById(R.layout.view_popupwindow_imitate_ios);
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
     * index is 0 for tv_title1 and 1 for tv_title2.
     */
    public interface onItemListener{
        /**
         * 事件
         */
        void onItem(int index);
    }
}
