/*
 * A third consent popup with no links in its text. Both buttons go through dissmiss, which writes
 * false under a fixed preference key and then closes the popup, so either answer marks it as
 * shown. The listener then gets true for agree and false for refuse. Outside taps and back presses
 * are disabled.
 */
package com.quavoza.kingkongcar.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quavoza.base.preference.BasicDataPreferenceUtil;
import com.quavoza.kingkongcar.R;

import razerdp.basepopup.BasePopupWindow;

public class AppAgreeDialog3 extends BasePopupWindow implements View.OnClickListener {
    private TextView stvRefuse, stvAgree;
    private TextView content;
    private AgreeListener listener;

    public AppAgreeDialog3(Context context, AgreeListener listener) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_app_start_agreen_3);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        content = contentView.findViewById(R.id.content);
        stvRefuse = contentView.findViewById(R.id.stv_refuse);
        stvAgree = contentView.findViewById(R.id.stv_agree);
        stvRefuse.setOnClickListener(this);
        stvAgree.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_refuse:
                // The preference is written and the popup closed before the listener runs.
                dissmiss();
                if (null != listener) {
                    listener.callBack(false);
                }
                break;
            case R.id.stv_agree:
                dissmiss();
                if (null != listener) {
                    listener.callBack(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A single exit path shared by both buttons, so the flag is saved whichever answer is given.
     */
    private void dissmiss() {
        BasicDataPreferenceUtil.getInstance().setBoolean("SP_KEY_show_first_app_agree_dialog_3", false);
        dismiss();
    }

    /**
     * Separate from AppAgreeDialog1.AgreeListener, so callers of the two dialogs cannot share one
     * listener instance.
     */
    public interface AgreeListener {
        void callBack(boolean isAgree);
    }
}
