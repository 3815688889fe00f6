package com.vallator.ait_wifi_lib.bean;

import java.io.Serializable;

/**
 * A row of the media lists: itemType 1 is a date title, 2 a file, 3 the load-more footer.
 */
public class BaseBrowser implements Serializable {
    public int itemType;
}
