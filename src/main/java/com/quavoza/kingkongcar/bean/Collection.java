/*
 * Holds one saved item of a customer: the owner id, a numeric kind, the id of the saved content,
 * its author, title and save time, each with a plain getter and setter.
 */
package com.quavoza.kingkongcar.bean;

public class Collection {
    /**
     * 所属客户id
     */
    private String customerid;
    /**
     * 收藏类型   1表示油站      2表示服务点   3表示资讯   4表示生活服务
     */
    private int collectionType;
    /**
     * 收藏内容ID
     */
    private String collectionContentid;
    /**
     * 作者
     */
    private String collectionAuthor;
    /**
     * 收藏标题
     */
    private String collectionTitle;
    /**
     * 收藏时间
     */
    private String collectionTime;

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public int getCollectionType() {
        return collectionType;
    }

    /**
     * No check limits the value to the listed codes 1 to 4; any int is stored as given, and an
     * unset type reads as 0, which matches none of them.
     */
    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
    }

    public String getCollectionContentid() {
        return collectionContentid;
    }

    public void setCollectionContentid(String collectionContentid) {
        this.collectionContentid = collectionContentid;
    }

    public String getCollectionAuthor() {
        return collectionAuthor;
    }

    public void setCollectionAuthor(String collectionAuthor) {
        this.collectionAuthor = collectionAuthor;
    }

    public String getCollectionTitle() {
        return collectionTitle;
    }

    public void setCollectionTitle(String collectionTitle) {
        this.collectionTitle = collectionTitle;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    /**
     * The time is kept as the raw string supplied, with no parsing or format check.
     */
    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }
}
