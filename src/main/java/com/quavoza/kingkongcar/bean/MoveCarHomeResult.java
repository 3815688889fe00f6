/*
 * Groups two lists carried together: the user's cars as MyCarList entries and the customer's
 * move-car records as MoveCarInfo.
 */
package com.quavoza.kingkongcar.bean;

import java.util.List;

public class MoveCarHomeResult {

    /**
     * Either list stays null if never set, so callers should check before iterating.
     */
    private List<MyCarList> carList;

    private List<MoveCarInfo> customerMoveCarList;

    public List<MyCarList> getCarList() {
        return carList;
    }

    public void setCarList(List<MyCarList> carList) {
        this.carList = carList;
    }

    public List<MoveCarInfo> getCustomerMoveCarList() {
        return customerMoveCarList;
    }

    public void setCustomerMoveCarList(List<MoveCarInfo> customerMoveCarList) {
        this.customerMoveCarList = customerMoveCarList;
    }
}
