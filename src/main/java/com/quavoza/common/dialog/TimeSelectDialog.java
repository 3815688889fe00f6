/*
 * Single-time picker over a TimeWheels: the label mirrors the wheels on every change, and OK
 * closes the dialog and passes the wheels' current text.
 */
package com.quavoza.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.quavoza.common.databinding.DialogTimeSelectBinding;

/**
 * 底部时间选择框。type "ymd" 回调 yyyy-MM-dd，"all" 回调 yyyy-MM-dd HH:mm
 */
public class TimeSelectDialog extends Dialog {

    public interface OnDateSelectFinished {
        void onSelectFinished(String date);
    }

    private final DialogTimeSelectBinding binding;
    private final TimeWheels wheels;
    private OnDateSelectFinished onDateSelectFinished;

    public TimeSelectDialog(Context context, String type) {
        this(context, null, type);
    }

    /**
     * @param time 初始时间（与 type 同格式），空时为当前时间
     */
    public TimeSelectDialog(Context context, String time, String type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogTimeSelectBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        wheels = new TimeWheels(type, binding.year, binding.month, binding.day, binding.hour, binding.minute,
                binding.hour, binding.minute, binding.tvHourUnit, binding.tvMinuteUnit,
                binding.vDayAndHour, binding.vDayAndMinute);
        // Anything parse cannot read, not only an empty string, starts the wheels at the current
        // time.
        wheels.setTime(wheels.parse(time));
        // The label comes from the wheels, so the given text is shown reformatted, e.g. with the
        // time part dropped for ymd.
        binding.tvTclBeginTime.setText(wheels.getText());
        wheels.setOnChanged(() -> binding.tvTclBeginTime.setText(wheels.getText()));
        binding.tvTclCancel.setOnClickListener(v -> dismiss());
        binding.tvTclOk.setOnClickListener(v -> {
            // Closed before the callback, which reads the wheels at the moment OK is tapped.
            dismiss();
            if (onDateSelectFinished != null) {
                onDateSelectFinished.onSelectFinished(wheels.getText());
            }
        });
    }

    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        this.onDateSelectFinished = onDateSelectFinished;
    }
}
