/*
 * Row holder for a help entry that finds a question and an answer text view; bind casts the item
 * to Integer and sets no text.
 */
package com.vallator.dvr.holder;

import android.view.View;
import android.widget.TextView;

import com.vallator.haikanghuiyan.R;

import java.util.List;

public class HelpHolder extends BaseHolder {

    public TextView questionText;

    public TextView answerText;

    public HelpHolder(View view, List list) {
        super(view, list);
    }

    @Override
    public void findViews(View view) {
        questionText = view.findViewById(R.id.help_tv_question);
        answerText = view.findViewById(R.id.help_tv_answer);
    }

    @Override
    protected void setup() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bind(int position, Object object) {
        // An item that is not an Integer throws ClassCastException here.
        Integer i = (Integer) object;
    }
}
