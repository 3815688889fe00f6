/*
 * Callback with one method that asks its implementer to start a QR scan.
 */
package com.quavoza.module_new_energy.listener;

public interface OnStartScanQrListener {
    void onStartScanQr();
}
