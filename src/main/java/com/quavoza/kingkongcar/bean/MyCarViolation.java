/*
 * Holds one traffic violation query result: three totals kept as strings and a list of
 * per-violation DataBean records. No setter or constructor assigns any field, so every getter
 * returns null unless the fields are filled from outside the class, for example reflectively.
 */
package com.quavoza.kingkongcar.bean;

import java.util.List;

/**
 * 违章查询结果
 */
public class MyCarViolation {

    private String vioNum;//违章次数
    private String integralTotal;//扣分合计
    private String fineTotal;//罚款合计
    /**
     * May be null when nothing filled it, so check before iterating.
     */
    private List<DataBean> data;

    public String getVioNum() {
        return vioNum;
    }

    public String getIntegralTotal() {
        return integralTotal;
    }

    public String getFineTotal() {
        return fineTotal;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String vioTime;
        private String vioScore;
        private String vioFine;
        private String vioAddress;
        private String vioAction;

        public String getVioTime() {
            return vioTime;
        }

        public String getVioScore() {
            return vioScore;
        }

        public String getVioFine() {
            return vioFine;
        }

        public String getVioAddress() {
            return vioAddress;
        }

        public String getVioAction() {
            return vioAction;
        }
    }
}
