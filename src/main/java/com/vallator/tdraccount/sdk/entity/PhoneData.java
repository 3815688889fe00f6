package com.vallator.tdraccount.sdk.entity;

/**
 * The phone's facts sent with loadLocalInfo (serialised by Gson).
 */
public class PhoneData {
}
