/*
 * Two fixed codes for special-service queries: HomeProduct sends 1 and HomeHotBaoxian sends 2.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 金融产品（特色服务）类型：getSpecialServices 的 financialType 参数。
 */
public enum FinancialProductType {
    HomeProduct(1),
    HomeHotBaoxian(2);

    private final int type;

    FinancialProductType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
