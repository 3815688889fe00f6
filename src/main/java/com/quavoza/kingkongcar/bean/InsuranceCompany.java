/*
 * Insurance company entry with id and display name, read-only after parsing.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 保险公司
 */
public class InsuranceCompany {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
