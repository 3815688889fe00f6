/*
 * One after-sales reason, holding only its display name.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 售后原因
 */
public class SoldReason {

    private String name;

    public String getName() {
        return name;
    }
}
