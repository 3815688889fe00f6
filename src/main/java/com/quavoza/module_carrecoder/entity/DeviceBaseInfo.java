/*
 * Plain data holder for one device record: identity, name, brand and factory, SIM and lifecycle
 * timestamps, online and operating state, camera count and channels, and a live address. Fields
 * use snake_case names and carry no serialization annotations, so a reflection-based JSON mapper
 * reads keys by these exact field names and renaming a field changes the key it expects. There is
 * no logic beyond getters and setters; each one reads or writes its field directly.
 */
package com.quavoza.module_carrecoder.entity;

import java.util.List;

public class DeviceBaseInfo {

    /**
     * Boxed Boolean rather than boolean, so it stays null when the value is never set, and callers
     * must handle null before unboxing.
     */
    private Boolean is_wireless;//是否连接外部wifi传输数据，否：通过无线网络传输数据
    /**
     * Timestamps are stored as raw strings; no parsing or format check happens in this class.
     */
    private String active_time;
    private String sim_stop_time;
    private String create_time;
    private String device_name;
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int ops_state;
    private String update_time;
    private String brand;
    private String iccid;
    private String device_id;
    private int camera_count;
    private int typeid;
    private String factory;
    /**
     * May be null if never set; the getter returns this same list reference, so changes made
     * through it alter this object.
     */
    private List<Integer> camera_channel;
    private String live_addr;
    private String object_id;
    /**
     * int like ops_state; an unset value reads as 0.
     */
    private int isonline;

    public String getLive_addr() {
        return live_addr;
    }

    public void setLive_addr(String live_addr) {
        this.live_addr = live_addr;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getIsonline() {
        return isonline;
    }

    public void setIsonline(int isonline) {
        this.isonline = isonline;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    /**
     * Can return null; using it directly in an if or with ! throws NullPointerException when the
     * value was never set.
     */
    public Boolean getIs_wireless() {
        return is_wireless;
    }

    public void setIs_wireless(Boolean is_wireless) {
        this.is_wireless = is_wireless;
    }

    public int getOps_state() {
        return ops_state;
    }

    public void setOps_state(int ops_state) {
        this.ops_state = ops_state;
    }

    public int getCamera_count() {
        return camera_count;
    }

    public void setCamera_count(int camera_count) {
        this.camera_count = camera_count;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Integer> getCamera_channel() {
        return camera_channel;
    }

    public void setCamera_channel(List<Integer> camera_channel) {
        this.camera_channel = camera_channel;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getActive_time() {
        return active_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }

    public String getSim_stop_time() {
        return sim_stop_time;
    }

    public void setSim_stop_time(String sim_stop_time) {
        this.sim_stop_time = sim_stop_time;
    }


}
