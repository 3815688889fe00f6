/*
 * Binds a TrafficQueryInfo as a row showing its city name with no compound drawables.
 */
package com.vallator.dvr.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vallator.dvr.model.TrafficQueryInfo;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class CityNameHolder extends BaseHolder {

    public TextView cityText;

    public CityNameHolder(View view, List list) {
        super(view, list);
    }

    @Override
    public void findViews(View view) {
        cityText = view.findViewById(R.id.tv_choose_city_item);
    }

    @Override
    protected void setup() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bind(int position, Object object) {
        TrafficQueryInfo info = (TrafficQueryInfo) object;
        // A null info or an empty city leaves the recycled row's earlier text in place.
        if (info != null && !TextUtils.isEmpty(info.getCity())) {
            cityText.setText(info.getCity());
            // Cleared on each bind that sets a city, so any drawables defined for the row layout
            // are not shown here.
            cityText.setCompoundDrawables(null, null, null, null);
        }

    }
}
