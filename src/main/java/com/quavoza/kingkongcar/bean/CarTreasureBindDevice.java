/*
 * Device bound to a car, with its validity window and the function menu entries it offers. With no
 * setters, every field keeps what parsing gave it.
 */
package com.quavoza.kingkongcar.bean;

import java.util.List;

/**
 * 车辆绑定的设备及其功能菜单
 */
public class CarTreasureBindDevice {

    private String deviceNumber;
    private String number;
    private String typeName;
    private String productcode;
    private String activationTime;//yyyy-MM-dd HH:mm:ss
    private String overdueTime;//yyyy-MM-dd HH:mm:ss
    /**
     * Stays null unless the response fills it, since there is no setter or initialiser; check for
     * null before iterating.
     */
    private List<ListControlBean> listControl;

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public String getNumber() {
        return number;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getProductcode() {
        return productcode;
    }

    public String getActivationTime() {
        return activationTime;
    }

    public String getOverdueTime() {
        return overdueTime;
    }

    public List<ListControlBean> getListControl() {
        return listControl;
    }

    /**
     * One menu entry: a code identifying the function, a label, an icon address and a target URL.
     */
    public static class ListControlBean {

        private String code;
        private String name;
        private String icon;
        private String url;
        /**
         * Compared as an int. Values other than 1 carry no meaning within this class.
         */
        private int skipHtml;//1 打开 url

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public int getSkipHtml() {
            return skipHtml;
        }
    }
}
