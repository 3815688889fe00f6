/*
 * Shows a centred popup that can be closed only by its two buttons. Each button dismisses it, then
 * reports agree or refuse to the listener passed at construction.
 */
package com.quavoza.kingkongcar.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quavoza.kingkongcar.R;

import razerdp.basepopup.BasePopupWindow;

public class OilBuyElectronicCouponsSuccessDialog extends BasePopupWindow implements View.OnClickListener {

    private AgreeListener listener;
    private TextView content, stvRefuse, stvAgree;

    public OilBuyElectronicCouponsSuccessDialog(Context context, AgreeListener listener) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        // Outside taps and the back key are both disabled, so a button is the only way out.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        this.listener = listener;


    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.popup_oil_buy_e_c_success);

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_agree:
                // The popup is dismissed before the listener hears the choice; with a null
                // listener the button only closes it.
                dismiss();
                if (listener != null) {
                    listener.callBack(true);
                }
                break;
            case R.id.stv_refuse:
                dismiss();
                if (listener != null) {
                    listener.callBack(false);
                }
                break;
        }
    }


    /**
     * callBack receives true for the agree button and false for the refuse button.
     */
    public interface AgreeListener {
        void callBack(boolean isAgree);
    }
}
