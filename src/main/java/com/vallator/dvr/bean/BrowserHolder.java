/*
 * Single public FileBrowser slot, null until assigned, with no constructor argument or accessors.
 */
package com.vallator.dvr.bean;

import com.vallator.ait_wifi_lib.bean.FileBrowser;

public class BrowserHolder {

    public FileBrowser browser;

}
