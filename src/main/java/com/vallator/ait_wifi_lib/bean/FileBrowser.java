/*
 * List row for one media file, fixed at itemType 2 by its constructor, carrying path, thumbnail,
 * size, time, selection and download state in public fields. Setters keep derived text in step:
 * setFileSize recomputes sSize and setCreateTime copies into sTime. equals and hashCode both use
 * only fileName, with null counted as the text "null", and compareTo breaks ties on createTime by
 * name.
 */
package com.vallator.ait_wifi_lib.bean;

import java.util.Locale;

/**
 * A media file on the camera or on the phone. Two entries with the same file name are the same
 * file (lists from the camera and the phone are merged by name); lists sort newest first.
 */
public class FileBrowser extends BaseBrowser implements Comparable<FileBrowser> {
    public String filePath;
    public String thumbPath;
    public String fileName;
    public String fileType;
    public long fileSize;
    public String createTime;
    public String createDate;
    public boolean showSelector;
    public boolean selector;
    public boolean hadThumbnail;
    public boolean isWaitForDownload;
    public boolean isDownloading;
    public int progress;
    public int downLoadStatus;
    public int downloadTryTimes;
    public String sSize;
    public String sTime;
    public FileFormat mFileFormat;

    public FileBrowser() {
        itemType = 2;
    }

    /**
     * FileFormat is an inner, non-static class, so each instance needs an enclosing FileBrowser to
     * be created.
     */
    public class FileFormat implements java.io.Serializable {
        public String ratio;
        public int fFps;
        public float fTime;

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public void setfFps(int fFps) {
            this.fFps = fFps;
        }

        public void setfTime(float fTime) {
            this.fTime = fTime;
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
        // sSize is rebuilt only here; assigning the public fileSize field directly skips this
        // step.
        this.sSize = getVideoSize();
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
        this.sTime = createTime;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDownload_status(int status) {
        this.downLoadStatus = status;
    }

    public void setmFileFormat(FileFormat format) {
        this.mFileFormat = format;
    }

    public boolean isSelected() {
        return selector;
    }

    /** The day of the file: "yyyy-MM-dd". */
    public String getShortDate() {
        // Takes the first ten characters of createTime, so "yyyy-MM-dd HH:mm:ss" gives
        // "yyyy-MM-dd"; shorter or null times fall back to createDate, or "" when that is null
        // too.
        if (createTime != null && createTime.length() >= 10) {
            return createTime.substring(0, 10);
        }
        return createDate == null ? "" : createDate;
    }

    /** The size as text, e.g. "12.3M". */
    public String getVideoSize() {
        // At 1048576 bytes or more the size is shown in M, otherwise in K, each with one decimal:
        // 1572864 bytes gives "1.5M" and 512 bytes gives "0.5K". Locale.US keeps the decimal point
        // a dot on every device locale.
        if (fileSize >= 1024 * 1024) {
            return String.format(Locale.US, "%.1fM", fileSize / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.1fK", fileSize / 1024f);
    }

    @Override
    public int compareTo(FileBrowser o) {
        // A null time counts as "", which sorts after any real time because the comparison below
        // is reversed.
        String a = createTime == null ? "" : createTime;
        String b = o.createTime == null ? "" : o.createTime;
        // Comparing b to a, not a to b, reverses plain string order; this is newest first only
        // while all times share one fixed-width format.
        int c = b.compareTo(a);
        if (c != 0) {
            return c;
        }
        // Equal times fall back to names, also descending; String.valueOf turns a null name into
        // "null", so this never throws.
        return String.valueOf(o.fileName).compareTo(String.valueOf(fileName));
    }

    @Override
    public boolean equals(Object o) {
        // Two entries with null names are equal, and path, size and time are ignored.
        return o instanceof FileBrowser && String.valueOf(fileName).equals(String.valueOf(((FileBrowser) o).fileName));
    }

    @Override
    public int hashCode() {
        // Hashes the same string that equals compares, so equal entries always share a hash.
        return String.valueOf(fileName).hashCode();
    }
}
