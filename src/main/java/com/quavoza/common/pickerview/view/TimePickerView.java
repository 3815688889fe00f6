/*
 * Keeps one value per date field in values and shows each as a wheel limited to dates between
 * startDate and endDate. When a wheel settles, all values are rebuilt from the wheels' rows plus
 * mins. refresh then clamps them from year down to second, refills every wheel and puts each on
 * its value's row. Setting items or rows from code does not fire the wheels' listeners, so refresh
 * never calls itself.
 */
package com.quavoza.common.pickerview.view;

import android.view.View;

import com.quavoza.common.R;
import com.quavoza.common.pickerview.configure.PickerOptions;
import com.quavoza.common.scrollerpicker.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year / month / day / hour / minute / second wheels, the ones shown chosen by the type flags.
 * Each wheel only offers values inside the range given to the builder; confirming reports the
 * chosen date.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.minute, R.id.second};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final View contentView;
    private final WheelView[] wheels = new WheelView[6];
    /** The lowest value each wheel offers at the moment (its row 0). */
    private final int[] mins = new int[6];
    private final int[] values = new int[6];
    private final Calendar startDate;
    private final Calendar endDate;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        // Missing bounds default to the start of 1900 and the last second of 2100. Months are
        // 0-based here.
        startDate = pickerOptions.startDate != null ? pickerOptions.startDate : dateOf(1900, 0, 1, 0, 0, 0);
        endDate = pickerOptions.endDate != null ? pickerOptions.endDate : dateOf(2100, 11, 31, 23, 59, 59);
        contentView = initViews(R.layout.pickerview_time, R.id.year);
        Calendar date = pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            wheels[i] = setUpWheel((WheelView) findViewById(IDS[i]));
            wheels[i].setLabel(LABELS[i]);
            wheels[i].setVisibility(pickerOptions.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(index -> {
                for (int j = 0; j < 6; j++) {
                    values[j] = mins[j] + wheels[j].getCurrentItem();
                }
                refresh();
            });
            // Month comes from Calendar as 0–11 and stays so; only the wheel text adds 1.
            values[i] = date.get(FIELDS[i]);
        }
        refresh();
    }

    private static Calendar dateOf(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, milliseconds included, before the six are set.
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    /** Clamps each value into the range left by the ones before it and refills the wheels. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            // A field is bounded by startDate only while every earlier field equals startDate;
            // otherwise its natural range applies. Example: start 15 March 2020 with year 2020
            // lets month run from March. With April chosen, day runs from 1.
            int min = atStart ? startDate.get(FIELDS[i]) : (i == 2 ? 1 : 0);
            int max = atEnd ? endDate.get(FIELDS[i]) : maxOf(i);
            values[i] = Math.max(min, Math.min(max, values[i]));
            atStart = atStart && values[i] == startDate.get(FIELDS[i]);
            atEnd = atEnd && values[i] == endDate.get(FIELDS[i]);
            List<String> items = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                int shown = i == 1 ? v + 1 : v;
                items.add(i == 0 ? String.valueOf(shown) : String.format("%02d", shown));
            }
            mins[i] = min;
            wheels[i].setItems(items);
            // Row = value minus the lowest offered value. mins keeps that value so the listener
            // can map rows back.
            wheels[i].setCurrentItem(values[i] - min);
        }
    }

    private int maxOf(int i) {
        switch (i) {
            case 1:
                return 11;
            case 2:
                // Days in the month already clamped for the chosen year, e.g. February 2024 gives
                // 29. This relies on year and month being handled before day.
                return dateOf(values[0], values[1], 1, 0, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(
                    dateOf(values[0], values[1], values[2], values[3], values[4], values[5]).getTime(), contentView);
        }
    }
}
