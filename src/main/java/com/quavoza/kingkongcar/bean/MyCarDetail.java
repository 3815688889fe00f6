/*
 * Full car record as loaded for a detail screen: brand, series, model, plate, engine and frame
 * numbers, registration, mileage, colour, owner and dealer. It has getters only, so it is a
 * read-only view of the response.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 车辆详情
 */
public class MyCarDetail {

    private String brandid;
    private String brandname;
    private String brandImg;
    private String seriesname;
    private String modelname;
    private String carNumber;
    private String carEngineNumber;
    private String carFrameNumber;
    private String carRegisterTime;
    /**
     * Text here, unlike the int mileage in Appointment, so parse it before any arithmetic.
     */
    private String carMileage;
    /**
     * Compared as text. Write "1".equals(getCarSource()) so that a null value counts as editable
     * instead of throwing.
     */
    private String carSource;//"1" 不可修改
    private String dictCode;//车辆类型编码
    private String carColor;
    private String carName;
    private String carNumberColor;
    private String customerid;
    /**
     * Holds the dealer's display name, while MyCarList carries deptid; the two cannot be matched
     * directly.
     */
    private String deptName;//所属 4S 店

    public String getBrandid() {
        return brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getBrandImg() {
        return brandImg;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public String getModelname() {
        return modelname;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCarEngineNumber() {
        return carEngineNumber;
    }

    public String getCarFrameNumber() {
        return carFrameNumber;
    }

    public String getCarRegisterTime() {
        return carRegisterTime;
    }

    public String getCarMileage() {
        return carMileage;
    }

    public String getCarSource() {
        return carSource;
    }

    public String getDictCode() {
        return dictCode;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarNumberColor() {
        return carNumberColor;
    }

    public String getCustomerid() {
        return customerid;
    }

    public String getDeptName() {
        return deptName;
    }
}
