package com.quavoza.common.pickerview.builder;

import android.content.Context;

import com.quavoza.common.pickerview.configure.PickerOptions;
import com.quavoza.common.pickerview.listener.CustomListener;
import com.quavoza.common.pickerview.listener.OnOptionsSelectListener;
import com.quavoza.common.pickerview.view.OptionsPickerView;

/**
 * Builds an {@link OptionsPickerView}; the listener fires when the choice is confirmed.
 */
public class OptionsPickerBuilder {

    private final PickerOptions mPickerOptions = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mPickerOptions.context = context;
        mPickerOptions.optionsSelectListener = listener;
    }

    /**
     * Replaces the default top bar with a layout of the caller's. If the layout holds no wheel
     * with id options1, the default wheels are added below it.
     */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        mPickerOptions.layoutRes = res;
        mPickerOptions.customListener = listener;
        return this;
    }

    /** Wheel text size in sp. */
    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        mPickerOptions.textSizeContent = textSizeContent;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mPickerOptions.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mPickerOptions);
    }
}
