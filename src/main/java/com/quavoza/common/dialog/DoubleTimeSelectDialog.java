/*
 * Lets the user pick a start and an end with one shared TimeWheels. editEnd says which end the
 * wheels are editing, and selectEnd loads that end's stored text into the wheels. Every wheel
 * change writes back into that end and its label. OK refuses an end earlier than the start;
 * otherwise it closes the dialog and passes both strings.
 */
package com.quavoza.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.hjq.toast.ToastUtils;
import com.quavoza.common.R;
import com.quavoza.common.databinding.DialogDoubleTimeSelectBinding;

/**
 * 底部时间段选择框：点“开始时间”/“结束时间”切换正在编辑的一端，滚轮改的是这一端。
 * type "ymd" 回调 yyyy-MM-dd，"all" 回调 yyyy-MM-dd HH:mm；结束时间默认为当前时间。
 */
public class DoubleTimeSelectDialog extends Dialog {

    public interface OnDateSelectFinished {
        void onSelectFinished(String start, String end);
    }

    private final DialogDoubleTimeSelectBinding binding;
    private final TimeWheels wheels;
    private String startTime;
    private String endTime;
    private boolean editEnd;
    private OnDateSelectFinished onDateSelectFinished;

    public DoubleTimeSelectDialog(Context context, String type) {
        this(context, null, type);
    }

    /**
     * @param start 初始开始时间（与 type 同格式），空时为当前时间
     */
    public DoubleTimeSelectDialog(Context context, String start, String type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogDoubleTimeSelectBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The hour and minute wheels are passed again, with their unit labels and separators, as
        // the views hidden for the date-only type.
        wheels = new TimeWheels(type, binding.year, binding.month, binding.day, binding.hour, binding.minute,
                binding.hour, binding.minute, binding.tvHourUnit, binding.tvMinuteUnit,
                binding.vDayAndHour, binding.vDayAndMinute);
        // Run through parse and format so an empty or unparsable start shows as the current time;
        // the end always starts as now.
        startTime = wheels.format(wheels.parse(start));
        endTime = wheels.format(wheels.parse(null));
        binding.tvTclBeginTime.setText(startTime);
        binding.tvTclEndTime.setText(endTime);
        // Runs after both labels are set and before the change listener exists, loading the start
        // into the wheels.
        selectEnd(false);
        wheels.setOnChanged(() -> {
            if (editEnd) {
                endTime = wheels.getText();
                binding.tvTclEndTime.setText(endTime);
            } else {
                startTime = wheels.getText();
                binding.tvTclBeginTime.setText(startTime);
            }
        });
        binding.llBeginTime.setOnClickListener(v -> selectEnd(false));
        binding.llEndTime.setOnClickListener(v -> selectEnd(true));
        binding.tvTclCancel.setOnClickListener(v -> dismiss());
        binding.tvTclOk.setOnClickListener(v -> {
            // Equal times pass since only strictly earlier is refused; e.g. an end one day before
            // the start shows the toast and leaves the dialog open.
            if (wheels.parse(endTime).before(wheels.parse(startTime))) {
                ToastUtils.show("结束时间不能早于开始时间");
                return;
            }
            dismiss();
            if (onDateSelectFinished != null) {
                onDateSelectFinished.onSelectFinished(startTime, endTime);
            }
        });
    }

    private void selectEnd(boolean end) {
        editEnd = end;
        int selected = getContext().getResources().getColor(R.color.common_text_blue);
        int normal = getContext().getResources().getColor(R.color.common_text_black);
        binding.tvTclBeginTime.setTextColor(end ? normal : selected);
        binding.tvTclEndTime.setTextColor(end ? selected : normal);
        // Switching ends only reloads the wheels; it does not change either stored time.
        wheels.setTime(wheels.parse(end ? endTime : startTime));
    }

    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        this.onDateSelectFinished = onDateSelectFinished;
    }
}
