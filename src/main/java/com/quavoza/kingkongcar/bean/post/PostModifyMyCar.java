/*
 * Request body for editing a car: the same twelve car fields as PostAddCar plus customerid and an
 * id naming the car to change. It has setters only, so an unset field stays null in the serialized
 * request.
 */
package com.quavoza.kingkongcar.bean.post;

/**
 * 修改车辆请求体
 */
public class PostModifyMyCar {

    /**
     * If setId is never called, the request names no car.
     */
    private String id;
    private String brandid;
    private String seriesname;
    private String modelname;
    private String dictCode;
    /**
     * Plate, engine and frame numbers are plain strings with no format check here.
     */
    private String carNumber;
    private String carEngineNumber;
    private String carFrameNumber;
    /**
     * Registration time and mileage stay strings; convert and format them before setting.
     */
    private String carRegisterTime;
    private String carMileage;
    private String carColor;
    private String carName;
    private String carNumberColor;
    /**
     * Set separately from the car fields; nothing here fills it from elsewhere.
     */
    private String customerid;

    public void setId(String id) {
        this.id = id;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCarEngineNumber(String carEngineNumber) {
        this.carEngineNumber = carEngineNumber;
    }

    public void setCarFrameNumber(String carFrameNumber) {
        this.carFrameNumber = carFrameNumber;
    }

    public void setCarRegisterTime(String carRegisterTime) {
        this.carRegisterTime = carRegisterTime;
    }

    public void setCarMileage(String carMileage) {
        this.carMileage = carMileage;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarNumberColor(String carNumberColor) {
        this.carNumberColor = carNumberColor;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }
}
