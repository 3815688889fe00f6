/*
 * Maps one car series record from JSON and lets it cross component boundaries as a Parcelable.
 * Gson takes series_id, type_id and series_name from the id, carModelid and seriesname keys. The
 * three strings are written and read back in the same order: id, type, name.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarBrandSeries implements Parcelable {

    public static final Creator<CarBrandSeries> CREATOR = new Creator<CarBrandSeries>() {
        @Override
        public CarBrandSeries createFromParcel(Parcel in) {
            return new CarBrandSeries(in);
        }

        @Override
        public CarBrandSeries[] newArray(int size) {
            return new CarBrandSeries[size];
        }
    };
    @SerializedName("id")
    private String series_id;
    /**
     * Filled from the carModelid key, not from any key named type, so JSON renames must be made in
     * the annotation.
     */
    @SerializedName("carModelid")
    private String type_id;
    @SerializedName("seriesname")
    private String series_name;
    public CarBrandSeries() {
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    /**
     * Prints every field, so an unset field appears as the text null inside its quotes.
     */
    @Override
    public String toString() {
        return "CarBrandSeries{" +
                "series_id='" + series_id + '\'' +
                ", type_id='" + type_id + '\'' +
                ", series_name='" + series_name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.series_id);
        dest.writeString(this.type_id);
        dest.writeString(this.series_name);
    }

    /**
     * Must mirror writeToParcel's order; a new field has to be added at the same position on both
     * sides.
     */
    protected CarBrandSeries(Parcel in) {
        this.series_id = in.readString();
        this.type_id = in.readString();
        this.series_name = in.readString();
    }
}
