/*
 * Describes one download entry: whether it is a file or a folder, a name, the source FileBrowser,
 * a local File and an int progress. The four constructors fill different subsets of these, and any
 * field a constructor skips keeps its default (null or 0) until a setter runs.
 */
package com.vallator.dvr.bean;

import com.vallator.ait_wifi_lib.bean.FileBrowser;

import java.io.File;

public class DownloadTask2 {

    /**
     * TYPE_FILE and TYPE_FOLDER are the values meant for type, but the constructors and setType
     * store any int unchecked.
     */
    public static final int TYPE_FILE = 0;

    public static final int TYPE_FOLDER = 1;

    /**
     * STATE_DONE and STATE_FAILED are not held in any field of this class.
     */
    public static final int STATE_DONE = 3;

    public static final int STATE_FAILED = 4;

    private String name;

    private FileBrowser browser;

    private File file;

    private int type;

    private int progress;

    public DownloadTask2(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public void setBrowser(FileBrowser browser) {
        this.browser = browser;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }

    public FileBrowser getBrowser() {
        return browser;
    }

    public int getProgress() {
        return progress;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getType() {
        return type;
    }

    public DownloadTask2(int type, String name, int progress) {
        this.type = type;
        this.name = name;
        this.progress = progress;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Both browser-based constructors leave name null, so getName returns null until setName is
     * called.
     */
    public DownloadTask2(int type, FileBrowser browser, File file) {
        this.type = type;
        this.file = file;
        this.browser = browser;
    }

    public DownloadTask2(int type, FileBrowser browser) {
        this.type = type;
        this.browser = browser;
    }
}
