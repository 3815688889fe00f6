package com.quavoza.kingkongcar.bean;

/**
 * 金币明细; no caller reads a field yet.
 */
public class myGoldCoinDetails {

}
