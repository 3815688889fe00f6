/*
 * Builds a six-box verification code entry by stacking a transparent, cursorless EditText over a
 * row of equal-width boxes, so taps and typing reach the EditText while the boxes show the digits.
 * After every text change the watcher copies character i into box i and then calls the listener
 * set through setInputOverListener once the length equals CODE_LENGTH. getPhoneCode reads the
 * EditText directly, so it can return fewer than six digits.
 */
package com.quavoza.common.telephone_verification_code;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoza.common.R;

/**
 * 短信验证码输入框：一排方格显示已输入的数字，输满 CODE_LENGTH 位时回调 inputOver
 */
public class PhoneCode extends FrameLayout {

    /**
     * Sets both the number of boxes and the LengthFilter cap, so the two always match.
     */
    private static final int CODE_LENGTH = 6;

    public interface PhoneCodeInputOverListener {
        void inputOver();
    }

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final EditText editText;
    private PhoneCodeInputOverListener inputOverListener;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        // 4dp converted to pixels for the screen density, for example 8px at density 2.0; each box
        // gets it on both sides, so neighbouring boxes sit 8dp apart.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(getResources().getColor(R.color.common_text_black));
            box.setBackgroundResource(R.drawable.common_shape_code_box);
            // A width of 0 with weight 1 splits the row width evenly among the boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(margin, 0, margin, 0);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The EditText is added after the row, so within this FrameLayout it draws on top and
        // receives the touches.
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Transparent text and background hide the EditText's own drawing, leaving the boxes as
        // the only visible digits.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every box is rewritten on each change, so deleting clears the trailing boxes;
                // for "123", boxes 0–2 show digits and boxes 3–5 are emptied.
                for (int i = 0; i < CODE_LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // This fires on any change that leaves exactly six characters, including a
                // six-digit paste; a listener set afterwards does not see earlier changes.
                if (s.length() == CODE_LENGTH && inputOverListener != null) {
                    inputOverListener.inputOver();
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setInputOverListener(PhoneCodeInputOverListener inputOverListener) {
        this.inputOverListener = inputOverListener;
    }

    public String getPhoneCode() {
        return editText.getText().toString();
    }
}
