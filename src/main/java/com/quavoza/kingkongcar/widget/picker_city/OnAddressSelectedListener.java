/*
 * Callback contract that hands over the chosen province, city, county and street once an address
 * selection is complete.
 */
package com.quavoza.kingkongcar.widget.picker_city;

import com.quavoza.kingkongcar.widget.picker_city.bean.City;
import com.quavoza.kingkongcar.widget.picker_city.bean.County;
import com.quavoza.kingkongcar.widget.picker_city.bean.Province;
import com.quavoza.kingkongcar.widget.picker_city.bean.Street;

public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
