/*
 * Gson-style holders for one station's detail response: the station itself plus one price entry
 * per oil grade, each with its pump guns. Prices are kept as strings while the station distance is
 * a number, and each gun also carries a selection flag that only the app sets.
 */
package com.quavoza.kingkongcar.ui.activity.home.czb;

import java.util.List;

/**
 * 油站详情
 */
public class GasInfo {

    private GasInfoBean gasInfo;
    private List<OilPriceListBean> oilPriceList;

    public GasInfoBean getGasInfo() {
        return gasInfo;
    }

    public List<OilPriceListBean> getOilPriceList() {
        return oilPriceList;
    }

    public static class GasInfoBean {

        private String gasName;
        private String gasAddress;
        /**
         * A primitive double, so a missing distance reads as 0 rather than null.
         */
        private double distance;//米
        /**
         * Boxed Doubles, so either coordinate can be null when the response omits it; check before
         * unboxing.
         */
        private Double gasAddressLatitude;
        private Double gasAddressLongitude;

        public String getGasName() {
            return gasName;
        }

        public String getGasAddress() {
            return gasAddress;
        }

        public double getDistance() {
            return distance;
        }

        public Double getGasAddressLatitude() {
            return gasAddressLatitude;
        }

        public Double getGasAddressLongitude() {
            return gasAddressLongitude;
        }
    }

    public static class OilPriceListBean {

        private String oilName;//油号
        private String oilTypeName;
        private String priceYfq;//优惠价
        private String priceGun;//油站价
        private String priceOfficial;//国标价
        /**
         * Guns that can dispense this grade; a null or empty list means there is no gun to choose.
         */
        private List<GunNosBean> gunNos;

        public String getOilName() {
            return oilName;
        }

        public String getOilTypeName() {
            return oilTypeName;
        }

        public String getPriceYfq() {
            return priceYfq;
        }

        public String getPriceGun() {
            return priceGun;
        }

        public String getPriceOfficial() {
            return priceOfficial;
        }

        public List<GunNosBean> getGunNos() {
            return gunNos;
        }

        public static class GunNosBean {

            private String gunNo;
            /**
             * Set only through setSelected, so it starts false on every freshly parsed gun.
             */
            private boolean selected;//本地选中状态

            public String getGunNo() {
                return gunNo;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
