/*
 * Shows one TrafficAttachInfo record as a row: time, address, content, score and price each copied
 * into its own text view.
 */
package com.vallator.dvr.holder;

import android.view.View;
import android.widget.TextView;

import com.vallator.dvr.model.TrafficAttachInfo;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class TrafficRecordHolder extends BaseHolder {

    private TextView timeText;

    private TextView locationText;

    private TextView contentText;

    private TextView scoreText;

    private TextView fineText;

    public TrafficRecordHolder(View view, List list) {
        super(view, list);
    }

    @Override
    public void findViews(View view) {
        timeText = view.findViewById(R.id.car_query_time);
        locationText = view.findViewById(R.id.car_query_location);
        contentText = view.findViewById(R.id.car_query_content);
        scoreText = view.findViewById(R.id.car_query_score);
        fineText = view.findViewById(R.id.car_query_fine);
    }

    @Override
    protected void setup() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bind(int position, Object object) {
        TrafficAttachInfo attachInfo = (TrafficAttachInfo) object;
        // A null info skips all five updates, so a recycled row keeps the previous record's text.
        if (attachInfo != null) {
            timeText.setText(attachInfo.getTime());
            locationText.setText(attachInfo.getAddress());
            contentText.setText(attachInfo.getContent());
            // Score and price are shown as returned, not summed or reformatted; totals across
            // records are computed in TrafficCarHolder.
            scoreText.setText(attachInfo.getScore());
            fineText.setText(attachInfo.getPrice());
        }
    }
}
