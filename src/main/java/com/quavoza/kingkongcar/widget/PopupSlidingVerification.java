/*
 * A one-time slider check shown in a popup. Dragging the SlidingVerification bar to its maximum
 * marks it passed, reports true through the OnVerification callback and closes the popup.
 * Releasing it anywhere short of the end returns it to zero. Only success is reported; the
 * callback is never called with false.
 */
package com.quavoza.kingkongcar.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavoza.base.utils.Logger;
import com.quavoza.common.widget.SlidingVerification;
import com.quavoza.kingkongcar.R;

import razerdp.basepopup.BasePopupWindow;

public class PopupSlidingVerification extends BasePopupWindow {


    private OnVerification     listener;
    private SlidingVerification seekbar;
    private View               popupView;
    private final Context context;
    private       ImageView    ivPressed;
    private TextView mTvTop;

    public PopupSlidingVerification(Context context, OnVerification onVerification) {
        super(context);
        this.context = context;
        this.listener = onVerification;
        // Views are looked up right after super(), so the content view from onCreateContentView
        // must already exist at this point.
        seekbar = findViewById(R.id.sb_progress);
        mTvTop = findViewById(R.id.tv_top);
        ivPressed = findViewById(R.id.iv_pressed);

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger.i("Verification", "onStopTrackingTouch: "+ seekBar.getProgress());
                // This runs on every progress change, whether from the user or from code. Reaching
                // the maximum disables the bar against further dragging, shows the passed state,
                // reports success, then dismisses.
                if (seekBar.getProgress() == seekBar.getMax()) {
                    seekBar.setEnabled(false);
                    ivPressed.setVisibility(View.VISIBLE);
                    mTvTop.setVisibility(View.VISIBLE);
                    onVerification.result(true);
                    dismiss();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snap back unless the slider was dragged all the way
                if (seekBar.getProgress() < seekBar.getMax()) {
                    seekBar.setProgress(0);
                }
            }
        });
    }


    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.view_popupwindow_sliding_verification);
        return popupView;
    }


    public interface OnVerification {
        void result(boolean result);

    }


}
