/*
 * Keeps eight cell TextViews and a selected index. select redraws all cell borders and, once the
 * keyboard exists, shows the province keys only for cell 0. Each key calls input, which writes
 * into the selected cell and advances, and getEditContent reads back the first count cells. count
 * switches between 7 and 8 through hideLastView and showLastView; cell 7 always exists but is
 * hidden when count is 7.
 */
package com.quavoza.kingkongcar.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 车牌号输入: a row of plate cells (7 for a fuel car, 8 with the last one shown for a new-energy
 * car) and a plate keyboard put into the container given by setKeyboardContainerLayout. The first
 * cell takes a province abbreviation, the others letters (no I or O) and digits; a key fills the
 * selected cell and moves on, "删除" clears backwards, tapping a cell selects it.
 */
public class LicensePlateView extends LinearLayout {

    /**
     * 34 abbreviations, split into keyboard rows of 9, 9, 9 and 7.
     */
    private static final String[] PROVINCES = {"京", "津", "沪", "渝", "黑", "吉", "辽", "蒙", "冀", "豫", "鲁", "晋",
            "皖", "鄂", "苏", "浙", "湘", "赣", "闽", "粤", "桂", "琼", "川", "贵", "云", "甘", "陕", "宁", "新", "青", "藏",
            "港", "澳", "台"};
    /**
     * Rows of the letter keyboard, with the digit row first.
     */
    private static final String[] LETTERS = {"1234567890", "QWERTYUP", "ASDFGHJKL", "ZXCVBNM"};
    public static final String KEY_DELETE = "删除";

    /**
     * Always eight cells, with the eighth hidden for fuel cars, so switching type never rebuilds
     * views.
     */
    private final TextView[] cells = new TextView[8];
    private int count = 7;
    /**
     * Index of the cell that receives the next key, from 0 to count - 1.
     */
    private int selected = 0;
    /**
     * Null until setKeyboardContainerLayout runs. select checks for this before toggling the
     * keyboards.
     */
    private LinearLayout provinceKeyboard;
    private LinearLayout letterKeyboard;

    public LicensePlateView(Context context) {
        this(context, null);
    }

    public LicensePlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = dp(38);
        for (int i = 0; i < cells.length; i++) {
            // index copies i so each listener keeps its own cell.
            final int index = i;
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(18);
            cell.setTextColor(Color.parseColor("#333333"));
            cell.setOnClickListener(v -> select(index));
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(dp(2), dp(6), dp(2), dp(6));
            addView(cell, params);
            cells[i] = cell;
        }
        cells[7].setVisibility(GONE);
        // Draws the first cell's highlight. The keyboards do not exist yet, so only the borders
        // change.
        select(0);
    }

    /** Puts the plate keyboard into container, below what it already holds. */
    public void setKeyboardContainerLayout(ViewGroup container) {
        LinearLayout keyboard = new LinearLayout(getContext());
        keyboard.setOrientation(VERTICAL);
        keyboard.setBackgroundColor(Color.parseColor("#D2D5DB"));
        // Each row string holds one character per key, because every abbreviation is a single
        // character.
        provinceKeyboard = keys(new String[]{join(PROVINCES, 0, 9), join(PROVINCES, 9, 18), join(PROVINCES, 18, 27),
                join(PROVINCES, 27, 34)});
        letterKeyboard = keys(LETTERS);
        keyboard.addView(provinceKeyboard);
        keyboard.addView(letterKeyboard);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a RelativeLayout that has children, the keyboard goes below the last child; any
        // other container just appends it.
        if (container instanceof RelativeLayout && container.getChildCount() > 0) {
            View last = container.getChildAt(container.getChildCount() - 1);
            if (last.getId() == NO_ID) {
                // BELOW needs an id, so one is generated for a child that has none.
                last.setId(View.generateViewId());
            }
            params.addRule(RelativeLayout.BELOW, last.getId());
        }
        container.addView(keyboard, params);
        // Reapplies the current selection so the right keyboard shows at once.
        select(selected);
    }

    /** 燃油车: seven cells. */
    public void hideLastView() {
        count = 7;
        // Clears the eighth cell so switching back to eight cells starts it empty.
        cells[7].setText("");
        cells[7].setVisibility(GONE);
        // Moves the cursor off the hidden cell, for example from 7 to 6.
        if (selected > 6) {
            select(6);
        }
    }

    /** 新能源车: eight cells. */
    public void showLastView() {
        count = 8;
        cells[7].setVisibility(VISIBLE);
    }

    /** The plate, e.g. "渝A12345"; "" until every cell is filled, so a half-typed plate is not confirmed. */
    public String getEditContent() {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // An empty cell anywhere among the first count cells returns "", so callers can treat
            // "" as incomplete.
            if (cells[i].length() == 0) {
                return "";
            }
            content.append(cells[i].getText());
        }
        return content.toString();
    }

    private void input(String key) {
        if (KEY_DELETE.equals(key)) {
            // On an empty cell the cursor steps back first, so a delete at empty cell 3 clears
            // cell 2. A filled cell is cleared in place.
            if (cells[selected].length() == 0 && selected > 0) {
                select(selected - 1);
            }
            cells[selected].setText("");
            return;
        }
        cells[selected].setText(key);
        // On the last cell the cursor stays put, so another key overwrites it. With count 7, a key
        // at 6 selects min(7, 6) = 6.
        select(Math.min(selected + 1, count - 1));
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < cells.length; i++) {
            // Creates a new drawable for each cell every time: blue border on the selected cell,
            // grey on the rest.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.WHITE);
            shape.setCornerRadius(dp(3));
            shape.setStroke(dp(1), Color.parseColor(i == index ? "#2F7CF6" : "#CCCCCC"));
            cells[i].setBackground(shape);
        }
        if (provinceKeyboard != null) {
            // Cell 0 takes a province; every other cell takes the letter and digit keys.
            provinceKeyboard.setVisibility(index == 0 ? VISIBLE : GONE);
            letterKeyboard.setVisibility(index == 0 ? GONE : VISIBLE);
        }
    }

    /** One row of keys per string; each row ends with the delete key on the last row. */
    private LinearLayout keys(String[] rows) {
        LinearLayout board = new LinearLayout(getContext());
        board.setOrientation(VERTICAL);
        board.setPadding(dp(3), dp(3), dp(3), dp(3));
        for (int r = 0; r < rows.length; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER);
            for (int i = 0; i < rows[r].length(); i++) {
                row.addView(key(String.valueOf(rows[r].charAt(i))), keyParams());
            }
            if (r == rows.length - 1) {
                row.addView(key(KEY_DELETE), keyParams());
            }
            board.addView(row);
        }
        return board;
    }

    private TextView key(String text) {
        TextView key = new TextView(getContext());
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        // Labels longer than one character, such as 删除, get smaller text.
        key.setTextSize(text.length() > 1 ? 13 : 16);
        key.setTextColor(Color.parseColor("#333333"));
        key.setBackgroundColor(Color.WHITE);
        key.setOnClickListener(v -> input(text));
        return key;
    }

    private LayoutParams keyParams() {
        // Zero width with weight 1 shares each row's width equally, so rows with more keys, such
        // as the ten digits, get narrower keys.
        LayoutParams params = new LayoutParams(0, dp(40), 1);
        params.setMargins(dp(2), dp(3), dp(2), dp(3));
        return params;
    }

    private static String join(String[] parts, int from, int to) {
        StringBuilder joined = new StringBuilder();
        // Concatenates parts[from] through parts[to - 1]. join(PROVINCES, 27, 34) gives the last
        // seven.
        for (int i = from; i < to; i++) {
            joined.append(parts[i]);
        }
        return joined.toString();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 38 dp at density 2.75 is 104.5, which rounds to 105.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
