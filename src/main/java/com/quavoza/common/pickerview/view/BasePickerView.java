package com.quavoza.common.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavoza.common.databinding.IncludePickerviewTopbarBinding;
import com.quavoza.common.databinding.LayoutBasepickerviewBinding;
import com.quavoza.common.pickerview.configure.PickerOptions;
import com.quavoza.common.scrollerpicker.WheelView;

/**
 * Shared part of the pickers: a dimmed overlay laid over the activity's content with the picker
 * at the bottom. The top is either the default bar (取消 / 确定) or the caller's custom layout;
 * below it sit the wheels.
 */
public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    private final LayoutBasepickerviewBinding binding;

    protected BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        binding = LayoutBasepickerviewBinding.inflate(LayoutInflater.from(pickerOptions.context));
        binding.outmostContainer.setOnClickListener(v -> {
            if (mPickerOptions.cancelable) {
                dismiss();
            }
        });
    }

    /**
     * Builds the content: top bar or custom layout, then wheelsLayout unless the custom layout
     * already holds a view with wheelId.
     */
    protected View initViews(int wheelsLayout, int wheelId) {
        Context context = mPickerOptions.context;
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setClickable(true);
        if (mPickerOptions.layoutRes != 0) {
            View custom = inflater.inflate(mPickerOptions.layoutRes, box, false);
            box.addView(custom);
            if (mPickerOptions.customListener != null) {
                mPickerOptions.customListener.customLayout(custom);
            }
        } else {
            IncludePickerviewTopbarBinding topBar = IncludePickerviewTopbarBinding.inflate(inflater, box, true);
            topBar.btnCancel.setOnClickListener(v -> dismiss());
            topBar.btnSubmit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
        }
        if (box.findViewById(wheelId) == null) {
            inflater.inflate(wheelsLayout, box, true);
        }
        binding.contentContainer.addView(box);
        return box;
    }

    /** Applies the builder's text settings to a wheel. */
    protected WheelView setUpWheel(WheelView wheel) {
        wheel.setTextSize(mPickerOptions.textSizeContent);
        wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheel.isCenterLabel(mPickerOptions.isCenterLabel);
        return wheel;
    }

    protected View findViewById(int id) {
        return binding.contentContainer.findViewById(id);
    }

    /** Reports the current choice to the select listener. */
    public abstract void returnData();

    public void show() {
        if (binding.getRoot().getParent() != null) {
            return;
        }
        Context context = mPickerOptions.context;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup decor = ((Activity) context).findViewById(android.R.id.content);
        decor.addView(binding.getRoot());
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        if (parent != null) {
            parent.removeView(binding.getRoot());
        }
    }
}
