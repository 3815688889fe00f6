/*
 * Holds one alarm message for a bound car: ids, coordinates, type and type name, content, view
 * state and time, plus a selected flag. It is Parcelable: writeToParcel emits nine strings
 * starting with longitude and ending with id and carid, and the Parcel constructor reads them back
 * in exactly that order. The selected flag is not part of the parcel.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆消息类
 */
public class MyCarAlarmMessage implements Parcelable {


    /**
     * Unparcelling calls createFromParcel, which delegates to the protected constructor below.
     */
    public static final Parcelable.Creator<MyCarAlarmMessage> CREATOR = new Parcelable.Creator<MyCarAlarmMessage>() {
        @Override
        public MyCarAlarmMessage createFromParcel(Parcel source) {
            return new MyCarAlarmMessage(source);
        }

        @Override
        public MyCarAlarmMessage[] newArray(int size) {
            return new MyCarAlarmMessage[size];
        }
    };
    /**
     * 主键
     */
    private String id;
    /**
     * 车辆绑定ID
     */
    private String carid;
    /**
     * 位置经度
     */
    private String gaodeLng;
    /**
     * 消息类型
     */
    private String msgType;
    /**
     * 告警消息内容
     */
    private String msgContent;
    /**
     * 位置纬度
     */
    private String gaodeLat;
    /**
     * 用户自定义的消息类型名称
     */
    private String msgTypeName;
    /**
     * 消息的查看状态 0初始状态1单个查看，2多个查看
     */
    private String viewState;
    /**
     * 消息时间
     */
    private String msgTime;

    /**
     * Left out of writeToParcel, so a message rebuilt from a parcel always comes back unselected
     * even if the sender had it selected.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /***
     * 位置经度
     */
    public String getGaodeLng() {
        return gaodeLng;
    }

    public void setGaodeLng(String gaodeLng) {
        this.gaodeLng = gaodeLng;
    }

    /***
     * 消息类型
     */
    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /***
     * 告警消息内容
     */
    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    /***
     * 位置纬度
     */
    public String getGaodeLat() {
        return gaodeLat;
    }

    public void setGaodeLat(String gaodeLat) {
        this.gaodeLat = gaodeLat;
    }

    /***
     * 用户自定义的消息类型名称
     */
    public String getMsgTypeName() {
        return msgTypeName;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

    /***
     * 消息的查看状态 0初始状态1单个查看，2多个查看
     */
    public String getViewState() {
        return viewState;
    }

    /**
     * Stored as text; no check restricts it to the listed codes.
     */
    public void setViewState(String viewState) {
        this.viewState = viewState;
    }

    /**
     * 消息时间
     */
    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public MyCarAlarmMessage() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is not declaration order: id and carid come last. Any new field must be added at
     * the same spot here and in the Parcel constructor, or every later string shifts into the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gaodeLng);
        dest.writeString(this.msgType);
        dest.writeString(this.msgContent);
        dest.writeString(this.gaodeLat);
        dest.writeString(this.msgTypeName);
        dest.writeString(this.viewState);
        dest.writeString(this.msgTime);
        dest.writeString(this.id);
        dest.writeString(this.carid);
    }

    /**
     * Reads in writeToParcel's order, e.g. the first string read is longitude and the eighth is
     * id.
     */
    protected MyCarAlarmMessage(Parcel in) {
        this.gaodeLng = in.readString();
        this.msgType = in.readString();
        this.msgContent = in.readString();
        this.gaodeLat = in.readString();
        this.msgTypeName = in.readString();
        this.viewState = in.readString();
        this.msgTime = in.readString();
        this.id = in.readString();
        this.carid = in.readString();
    }
}
