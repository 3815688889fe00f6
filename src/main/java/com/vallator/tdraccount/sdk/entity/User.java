/*
 * Holds one user row as public fields: identity and contact text, a location as longitude,
 * latitude and address strings, profile text, and counters such as priceCount, exp, level,
 * signCount, articleTotal, focusCount and fansCount. Nothing here checks or converts values; the
 * coordinates, dates and birthday stay strings.
 */
package com.vallator.tdraccount.sdk.entity;

/**
 * A user of the account module (table user).
 */
public class User {
    public String userId;
    public String username;
    public String nickname;
    public int userType;
    public int userStatus;
    public String phone;
    public String address;
    public String headpic;
    public String locationLongitude;
    public String locationLatitude;
    public String locationAddress;
    public String selfItd;
    public String currentRecordId;
    public int priceCount;
    public int exp;
    public int level;
    public String levelDesc;
    public int signCount;
    public String signDate;
    public int articleTotal;
    public String createTime;
    public String remark;
    public String remark1;
    public String headpicFile;
    public int focusCount;
    public int fansCount;
    public String birthday;
    public String zodiacNo;
}
