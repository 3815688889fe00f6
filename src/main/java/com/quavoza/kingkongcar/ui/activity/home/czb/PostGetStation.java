/*
 * Paged request for the station list. Callers fill it through the setters, and the nested params
 * give the position, oil filters, sort key and phone number.
 */
package com.quavoza.kingkongcar.ui.activity.home.czb;

/**
 * 油站列表请求体 (Gson, field names are the keys)
 */
public class PostGetStation {

    /**
     * An int, so an unset page number is sent as 0.
     */
    private int pageNumber;
    private int pageSize;
    private ParamsBean params;

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean {

        /**
         * Unset coordinates go out as 0.0, because primitives are always written.
         */
        private double lat;
        private double lng;
        private String oilNo;
        private String oilType;
        /**
         * Sort key as a plain string; this class sets no allowed values.
         */
        private String orderBy;
        private String phone;

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setOilNo(String oilNo) {
            this.oilNo = oilNo;
        }

        public void setOilType(String oilType) {
            this.oilType = oilType;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
