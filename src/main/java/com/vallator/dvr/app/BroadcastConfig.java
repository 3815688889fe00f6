/*
 * Constant action names and extra keys for the broadcasts sent when a device connects and when a
 * download finishes. Senders and receivers must use these exact strings, because an intent or
 * extra whose name differs by a single character will not match.
 */
package com.vallator.dvr.app;

public class BroadcastConfig {

    //环景设备上线广播监听
    public static final String DVR_ACTION_DEVICE_CONNECTED   = "com.dvr.n3.device.connected";
    //环景设备下载图片或视频完成广播监听
    public static final String DVR_ACTION_DOWNLOAD_SUCCEED   = "com.dvr.n3.download.succeed";

    //只在连接上传输
    public static final String DVR_DEVICE_UUID_KEY                = "dvr_device_uuid";
    public static final String DVR_DEVICE_SSID_KEY                = "dvr_device_ssid";
    public static final String DVR_DEVICE_LANGUAGE_KEY            = "dvr_device_language";
    public static final String DVR_DEVICE_TYPE_KEY                = "dvr_device_type";
    public static final String DVR_DEVICE_FIRMWARE_VERSION_KEY    = "dvr_device_firmware_version";
    public static final String DVR_DEVICE_VERIFICATION_CODE_KEY   = "dvr_device_verification_code";

    //只在下载完成时传输
    public static final String DVR_SAVE_TIME_KEY                = "dvr_save_time";
    public static final String DVR_DOWNLOAD_SAVE_PATH_KEY       = "dvr_download_save_path";
    public static final String DVR_THUMB_PATH_KEY               = "dvr_thumb_path";
    public static final String DVR_FILE_TYPE_KEY                = "dvr_file_type";

}
