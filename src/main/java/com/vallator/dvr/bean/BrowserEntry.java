/*
 * Public pair of a display name and a FileBrowser, both null until assigned directly.
 */
package com.vallator.dvr.bean;

import com.vallator.ait_wifi_lib.bean.FileBrowser;

public class BrowserEntry {

    public String name;

    public FileBrowser browser;
}
