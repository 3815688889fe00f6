/*
 * Carries a result string, a payload of any type and a quantity, which stays 0 when the
 * two-argument constructor is used.
 */
package com.quavoza.base.event;

public class MasterEvent<T> {

    public MasterEvent(String result, T reson) {
        this.result = result;
        this.reson = reson;
    }

    public MasterEvent(String result, T reson, int quantityInt) {
        this.result = result;
        this.reson = reson;
        this.quantityInt = quantityInt;
    }

    public int quantityInt;

    public String result;

    public T reson;

}
