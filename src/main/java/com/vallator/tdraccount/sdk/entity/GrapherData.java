package com.vallator.tdraccount.sdk.entity;

/**
 * Third-party login data passed to IUserProvide.login.
 */
public class GrapherData {
}
