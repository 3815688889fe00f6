/*
 * One safety control toggle; only typeValue has a setter, so a switch change can be stored locally
 * while code, name and visibility stay as received.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 安全管控开关
 */
public class SafeControl {

    private String typeCode;
    private String typeName;
    private int typeValue;//1 开启
    private int typeHiden;//1 显示

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getTypeHiden() {
        return typeHiden;
    }
}
