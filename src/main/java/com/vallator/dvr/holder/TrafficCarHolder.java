/*
 * Fills a car row from a TrafficCarListInfo: upper-cased plate, registration province and city,
 * and the count, total score and total fine of its violation list. The totals are recomputed from
 * the list on every bind.
 */
package com.vallator.dvr.holder;

import android.view.View;
import android.widget.TextView;

import com.vallator.dvr.model.TrafficAttachInfo;
import com.vallator.dvr.model.TrafficCarListInfo;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class TrafficCarHolder extends BaseHolder {

    public TextView plateText;

    public TextView cityText;

    public TextView violationCountText;

    public TextView scoreText;

    public TextView fineText;

    public TrafficCarHolder(View view, List list) {
        super(view, list);
    }

    @Override
    public void findViews(View view) {
        plateText = view.findViewById(R.id.tv_choose_car_item);
        cityText = view.findViewById(R.id.tv_choose_car_query_city);
        violationCountText = view.findViewById(R.id.tv_not_deal_count);
        scoreText = view.findViewById(R.id.tv_score_count);
        fineText = view.findViewById(R.id.tv_fine_count);
    }

    @Override
    protected void setup() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bind(int position, Object object) {
        TrafficCarListInfo carListInfo = (TrafficCarListInfo) object;
        // The item and its plate number are used without a null check, so both must be present.
        plateText.setText(carListInfo.getPlateNumber().toUpperCase());
        // Province with city shows as "province/city", so "A" and "B" give "A/B"; a null province
        // leaves the previous text.
        if (carListInfo.getCarorgProvince() != null) {
            if (carListInfo.getCarorgCity() != null) {
                cityText.setText(carListInfo.getCarorgProvince() + "/" + carListInfo.getCarorgCity());
            } else {
                cityText.setText(carListInfo.getCarorgProvince());
            }
        }
        List<TrafficAttachInfo> list = carListInfo.getTrafficViolationList();
        if (list != null) {
            // An empty list shows 0 in all three fields; a null list leaves them as last bound.
            if (list.size() == 0) {
                violationCountText.setText("0");
                scoreText.setText("0");
                fineText.setText("0");
            } else {
                int violationCount = 0;
                int score = 0;
                int fine = 0;
                // Each entry adds one to the count and its price and score, passed through
                // Integer.valueOf, to the totals; entries with price 200, score 3 and price 100,
                // score 0 give count 2, score 3 and fine 300.
                for (int i = 0; i < list.size(); i++) {
                    TrafficAttachInfo attachInfo = list.get(i);
                    violationCount++;
                    fine += Integer.valueOf(attachInfo.getPrice());
                    score += Integer.valueOf(attachInfo.getScore());
                }
                violationCountText.setText(violationCount + "");
                scoreText.setText(score + "");
                fineText.setText(fine + "");
            }
        }
    }
}
