// Stand-in for AMap search SDK (com.amap.api.services.geocoder.RegeocodeAddress): the answer of a
// reverse geocode; travels in Intents.
package com.amap.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress implements Parcelable {
    private final String formatAddress, province, city, district, adCode, cityCode;
    private final List<BusinessArea> businessAreas = new ArrayList<>();
    private final List<PoiItem> pois = new ArrayList<>();

    public RegeocodeAddress(String formatAddress, String province, String city, String district, String adCode, String cityCode) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
        this.cityCode = cityCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** Town, neighborhood and town code are not known to the stand-in. */
    public String getTownship() {
        return "";
    }

    public String getNeighborhood() {
        return "";
    }

    public String getTowncode() {
        return "";
    }

    public List<BusinessArea> getBusinessAreas() {
        return businessAreas;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the six strings are written, so business areas and places come back empty after a
        // trip through a Parcel. The SDK's class writes those lists as well.
        dest.writeString(formatAddress);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(adCode);
        dest.writeString(cityCode);
    }

    public static final Creator<RegeocodeAddress> CREATOR = new Creator<RegeocodeAddress>() {
        @Override
        public RegeocodeAddress createFromParcel(Parcel in) {
            return new RegeocodeAddress(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString());
        }

        @Override
        public RegeocodeAddress[] newArray(int size) {
            return new RegeocodeAddress[size];
        }
    };
}
