/*
 * Plain data holder for one recommended company: its identifiers, logo, name, usage text,
 * province, two integer values and one string value. Every setter stores its argument unchanged
 * and returns the same instance so calls can be chained. No method validates or converts anything,
 * so whatever is set or deserialized is exactly what the getters hand back.
 */
package com.quavoza.kingkongcar.bean;

public class RuiYuanRecommendCompany {

    private String recommendCompanyId;
    private String useExplain;
    private String pcompanyCode;
    private String provinceCode;
    private String companyLogo;
    private String companyName;
    private String provinceName;
    /**
     * A primitive int, so a value that is never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int maintain;
    /**
     * Like maintain, an absent value reads as 0 rather than null.
     */
    private int chaiyouMaintain;
    /**
     * Kept as text, unlike the two int fields before it, and null until set.
     */
    private String chaiyouVolumeType;

    public String getRecommendCompanyId() {
        return recommendCompanyId;
    }

    /**
     * Returning this lets a caller build a complete instance in one chained expression.
     */
    public RuiYuanRecommendCompany setRecommendCompanyId(String recommendCompanyId) {
        this.recommendCompanyId = recommendCompanyId;
        return this;
    }

    public String getUseExplain() {
        return useExplain;
    }

    public RuiYuanRecommendCompany setUseExplain(String useExplain) {
        this.useExplain = useExplain;
        return this;
    }

    public String getPcompanyCode() {
        return pcompanyCode;
    }

    public RuiYuanRecommendCompany setPcompanyCode(String pcompanyCode) {
        this.pcompanyCode = pcompanyCode;
        return this;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public RuiYuanRecommendCompany setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public RuiYuanRecommendCompany setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
        return this;
    }

    public String getCompanyName() {
        return companyName;
    }

    public RuiYuanRecommendCompany setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public RuiYuanRecommendCompany setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    public int getMaintain() {
        return maintain;
    }

    public RuiYuanRecommendCompany setMaintain(int maintain) {
        this.maintain = maintain;
        return this;
    }

    public int getChaiyouMaintain() {
        return chaiyouMaintain;
    }

    public RuiYuanRecommendCompany setChaiyouMaintain(int chaiyouMaintain) {
        this.chaiyouMaintain = chaiyouMaintain;
        return this;
    }

    public String getChaiyouVolumeType() {
        return chaiyouVolumeType;
    }

    public RuiYuanRecommendCompany setChaiyouVolumeType(String chaiyouVolumeType) {
        this.chaiyouVolumeType = chaiyouVolumeType;
        return this;
    }
}
