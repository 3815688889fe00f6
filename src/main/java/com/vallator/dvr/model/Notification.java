/*
 * Plain holder of a title, summary and time, all strings and null until set.
 */
package com.vallator.dvr.model;

/**
 * A notification row.
 */
public class Notification {
    private String title;
    private String summary;
    /**
     * time is kept as unparsed text, so formatting it is up to whoever sets it.
     */
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
