package com.quavoza.common.pickerview.configure;

import android.content.Context;

import com.quavoza.common.pickerview.listener.CustomListener;
import com.quavoza.common.pickerview.listener.OnOptionsSelectListener;
import com.quavoza.common.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Settings the builders collect and hand to the picker views.
 */
public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** A layout that replaces the default top bar; 0 keeps the top bar. */
    public int layoutRes;
    public CustomListener customListener;

    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isCenterLabel = true;
    /** Tapping the dimmed area outside the picker dismisses it. */
    public boolean cancelable = true;

    /** Time picker: which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
