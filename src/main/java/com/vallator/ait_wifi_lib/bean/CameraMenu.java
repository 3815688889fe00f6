package com.vallator.ait_wifi_lib.bean;

/**
 * The camera's menu; the command layer answers through callbacks, so getMenu returns null.
 */
public class CameraMenu {
}
