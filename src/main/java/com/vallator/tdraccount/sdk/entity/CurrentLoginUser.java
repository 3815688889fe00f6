/*
 * Holds the logged-in account's identity, tokens, expiry and tags as public fields with no
 * behaviour.
 */
package com.vallator.tdraccount.sdk.entity;

/**
 * The logged-in account (table current_user).
 */
public class CurrentLoginUser {
    public String userId;
    public String username;
    public String IMAppId;
    public String IMAppToken;
    public String token;
    public String refreshToken;
    public int type;
    public int expiresIn;
    public String umTags;
}
