package com.vallator.tdraccount.sdk;

/**
 * Result of an account call (IUserProvide).
 */
public interface ResultCallback {
}
