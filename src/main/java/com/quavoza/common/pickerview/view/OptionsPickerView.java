/*
 * Drives three wheels linked by index: the first wheel's row picks the list the second shows, and
 * both rows pick the third's list. setPicker stores the nested lists and resets the selection. The
 * item-selected listeners and setSelectOptions refill the dependent wheels from the current rows,
 * and returnData reads the three current rows for the listener.
 */
package com.quavoza.common.pickerview.view;

import android.view.View;

import com.quavoza.common.R;
import com.quavoza.common.pickerview.configure.PickerOptions;
import com.quavoza.common.scrollerpicker.WheelView;

import java.util.List;

/**
 * Up to three linked wheels: the second lists options2.get(first), the third
 * options3.get(first).get(second). Confirming reports the three indexes.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final View contentView;
    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private final WheelView wvOption3;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        contentView = initViews(R.layout.pickerview_options, R.id.options1);
        wvOption1 = setUpWheel((WheelView) findViewById(R.id.options1));
        wvOption2 = setUpWheel((WheelView) findViewById(R.id.options2));
        wvOption3 = setUpWheel((WheelView) findViewById(R.id.options3));
        wvOption1.setOnItemSelectedListener(index -> {
            if (mOptions2Items != null) {
                // setItems keeps the second wheel's row index, clamped to the new list, instead of
                // resetting it to 0. Example: row 4 selected and a new list of 3 items gives row
                // 2. Needs one inner list per first-wheel row.
                wvOption2.setItems(mOptions2Items.get(index));
            }
            refreshOption3();
        });
        wvOption2.setOnItemSelectedListener(index -> refreshOption3());
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /**
     * A null options2Items or options3Items hides that wheel, and returnData reports 0 for it.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        wvOption1.setItems(options1Items);
        wvOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wvOption3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        setSelectOptions(0);
    }

    /** Selects a row of the first wheel; the linked wheels start at their first row. */
    public void setSelectOptions(int option1) {
        wvOption1.setCurrentItem(option1);
        if (mOptions2Items != null) {
            // Reads the first wheel back because setCurrentItem has clamped option1 into its list.
            wvOption2.setItems(mOptions2Items.get(wvOption1.getCurrentItem()));
            wvOption2.setCurrentItem(0);
        }
        refreshOption3();
    }

    private void refreshOption3() {
        if (mOptions3Items != null) {
            // Uses the current rows of both wheels, so it must run after the second wheel is
            // refilled.
            wvOption3.setItems(mOptions3Items.get(wvOption1.getCurrentItem()).get(wvOption2.getCurrentItem()));
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(),
                    mOptions2Items == null ? 0 : wvOption2.getCurrentItem(),
                    mOptions3Items == null ? 0 : wvOption3.getCurrentItem(), contentView);
        }
    }
}
