package com.vallator.ait_wifi_lib.bean;

/**
 * The date title row above the files of one day.
 */
public class TitleBrowser extends BaseBrowser {
    public String dateTitle;

    public TitleBrowser(String shortDate) {
        this.dateTitle = shortDate;
        this.itemType = 1;
    }
}
