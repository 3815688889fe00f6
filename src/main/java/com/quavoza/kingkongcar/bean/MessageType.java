/*
 * Describes one message category: id, code, icon, display name and a count, each behind a getter
 * and setter.
 */
package com.quavoza.kingkongcar.bean;

public class MessageType {

    private String id;

    private String msgTypeCode;

    private String msgTypeIcon;

    private String msgTypeName;

    /**
     * Defaults to 0 when not supplied; nothing here increments or bounds it.
     */
    private int count;

    public String getMsgTypeCode() {
        return msgTypeCode;
    }

    public void setMsgTypeCode(String msgTypeCode) {
        this.msgTypeCode = msgTypeCode;
    }

    public String getMsgTypeIcon() {
        return msgTypeIcon;
    }

    public void setMsgTypeIcon(String msgTypeIcon) {
        this.msgTypeIcon = msgTypeIcon;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
