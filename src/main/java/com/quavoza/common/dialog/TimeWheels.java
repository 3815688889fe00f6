/*
 * Keeps five WheelViews in step with a Calendar: setTime moves the wheels to a date and getTime
 * reads them back. Each selection refreshes the day list for the chosen year and month before
 * notifying the owner. One SimpleDateFormat, chosen by type, both parses incoming text and formats
 * results.
 */
package com.quavoza.common.dialog;

import android.text.TextUtils;
import android.view.View;

import com.quavoza.common.scrollerpicker.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 年、月、日、时、分五个滚轮的联动（选择年月后日数随之变化），两个时间选择框共用。
 * type "ymd" 只选日期（yyyy-MM-dd），"all" 选到分钟（yyyy-MM-dd HH:mm）。
 */
class TimeWheels implements WheelView.OnItemSelectedListener {

    /**
     * Year index 0 is 1950, so a year maps to index year minus 1950, e.g. 2000 to 50.
     */
    private static final int START_YEAR = 1950;

    private final SimpleDateFormat format;
    private final WheelView year, month, day, hour, minute;
    private Runnable onChanged;

    TimeWheels(String type, WheelView year, WheelView month, WheelView day, WheelView hour, WheelView minute,
               View... timeViews) {
        boolean withTime = "all".equals(type);
        format = new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA);
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        // Any type other than all is date-only; the hidden wheels still hold values but the format
        // drops them.
        if (!withTime) {
            for (View view : timeViews) {
                view.setVisibility(View.GONE);
            }
        }
        year.setItems(numbers(START_YEAR, Calendar.getInstance().get(Calendar.YEAR) + 10));
        // Month indexes 0 to 11 match Calendar.MONTH, which also starts at 0.
        month.setItems(numbers(1, 12));
        hour.setItems(numbers(0, 23));
        minute.setItems(numbers(0, 59));
        for (WheelView wheel : new WheelView[]{year, month, day, hour, minute}) {
            wheel.setOnItemSelectedListener(this);
        }
    }

    void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    /** 按本框格式解析，空或解析不了时为当前时间 */
    Calendar parse(String text) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(text)) {
            try {
                calendar.setTime(format.parse(text));
            } catch (ParseException ignored) {
            }
        }
        return calendar;
    }

    String format(Calendar calendar) {
        return format.format(calendar.getTime());
    }

    void setTime(Calendar calendar) {
        // Year and month go first so updateDays builds the right number of days before the day
        // index is set.
        year.setCurrentItem(calendar.get(Calendar.YEAR) - START_YEAR);
        month.setCurrentItem(calendar.get(Calendar.MONTH));
        updateDays();
        day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        hour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setCurrentItem(calendar.get(Calendar.MINUTE));
    }

    Calendar getTime() {
        Calendar calendar = Calendar.getInstance();
        // Cleared so seconds and milliseconds are zero and two reads of the same wheels compare
        // equal.
        calendar.clear();
        calendar.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), day.getCurrentItem() + 1,
                hour.getCurrentItem(), minute.getCurrentItem());
        return calendar;
    }

    String getText() {
        return format(getTime());
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day count of the selected month, e.g. year 2000 with month index 1 gives 29.
        calendar.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
        int current = day.getCurrentItem();
        day.setItems(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // The previous day index is put back so changing only the year or month keeps the chosen
        // day.
        day.setCurrentItem(current);
    }

    @Override
    public void onItemSelected(int index) {
        // Every wheel, hour and minute included, refreshes the day list before the owner hears of
        // the change.
        updateDays();
        if (onChanged != null) {
            onChanged.run();
        }
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Two digits with a leading zero, e.g. 5 becomes 05; four-digit years are unchanged.
            list.add(String.format(Locale.CHINA, "%02d", i));
        }
        return list;
    }
}
