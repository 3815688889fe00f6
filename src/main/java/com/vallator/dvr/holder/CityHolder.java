/*
 * Binds a TrafficQueryInfo as a row showing its province, with the text view's compound drawables
 * shown or cleared by province name.
 */
package com.vallator.dvr.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vallator.dvr.model.TrafficQueryInfo;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class CityHolder extends BaseHolder {

    public TextView cityText;

    private Drawable[] cityDrawables;

    public CityHolder(View view, List list) {
        super(view, list);
    }

    @Override
    public void findViews(View view) {
        cityText = view.findViewById(R.id.tv_choose_city_item);
        // Captured once, before any bind, so a recycled row can get its drawables back after an
        // earlier bind cleared them; the array holds left, top, right, bottom.
        cityDrawables = cityText.getCompoundDrawables();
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
        // A null info or an empty province leaves the row's previous text and drawables untouched.
        if (info != null && !TextUtils.isEmpty(info.getProvince())) {
            cityText.setText(info.getProvince());
            // For the four listed province names the drawables are removed; every other name
            // restores the set captured in findViews.
            if (info.getProvince().equals("北京") || info.getProvince().equals("天津")
                    || info.getProvince().equals("重庆") || info.getProvince().equals("上海")) {
                cityText.setCompoundDrawables(null, null, null, null);
            } else {
                cityText.setCompoundDrawables(cityDrawables[0], cityDrawables[1],
                        cityDrawables[2], cityDrawables[3]);
            }
        }
    }
}
