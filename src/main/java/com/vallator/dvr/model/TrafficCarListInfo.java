/*
 * Read-only holder for a plate, its province and city, and a list of TrafficAttachInfo. With no
 * setters or constructor, nothing in this class assigns the fields, so they stay null unless
 * filled from outside it.
 */
package com.vallator.dvr.model;

import java.util.List;

/**
 * A car and its traffic violations.
 */
public class TrafficCarListInfo {
    private String plateNumber;
    private String carorgProvince;
    private String carorgCity;
    private List<TrafficAttachInfo> trafficViolationList;

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getCarorgProvince() {
        return carorgProvince;
    }

    public String getCarorgCity() {
        return carorgCity;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<TrafficAttachInfo> getTrafficViolationList() {
        return trafficViolationList;
    }
}
