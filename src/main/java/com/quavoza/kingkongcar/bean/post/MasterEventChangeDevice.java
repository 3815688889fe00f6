/*
 * Holds a device number and an expiry flag in public fields, with toString printing both in a
 * braced, named form.
 */
package com.quavoza.kingkongcar.bean.post;

public class MasterEventChangeDevice {
    public String deviceNumber;//设备编号
    public boolean isOutServiceTime;//是否过期

    @Override
    public String toString() {
        return "MasterEventChangeDevice{" +
                "deviceNumber='" + deviceNumber + '\'' +
                ", isOutServiceTime=" + isOutServiceTime +
                '}';
    }
}
