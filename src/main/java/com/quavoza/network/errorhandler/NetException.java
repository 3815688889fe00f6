/*
 * Checked exception holding just a message, with no code or other fields.
 */
package com.quavoza.network.errorhandler;

/**
 * Description:网络未连接
 */
public class NetException extends Exception {

    public NetException(String message) {
        super(message);
    }
}
