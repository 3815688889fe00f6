/*
 * Holds an order's payment status: a numeric orderStatus, the user order number, the way name and
 * an error message. Plain getters and setters with no checks.
 */
package com.quavoza.kingkongcar.bean;

public class OrderPayStatus {

    private String errorMessage;
    /**
     * Defaults to 0 when the value is never set.
     */
    private int orderStatus;
    private String userOrderNo;
    private String wayName;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getUserOrderNo() {
        return userOrderNo;
    }

    public void setUserOrderNo(String userOrderNo) {
        this.userOrderNo = userOrderNo;
    }

    public String getWayName() {
        return wayName;
    }

    public void setWayName(String wayName) {
        this.wayName = wayName;
    }

}
