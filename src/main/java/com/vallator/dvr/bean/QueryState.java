/*
 * Carries the outcome of a query: an int status, a message, and an optional title and URL.
 */
package com.vallator.dvr.bean;

public class QueryState {

    /**
     * STATUS_IDLE and STATUS_BUSY name the status values, but the constructor and setStatus store
     * any int unchecked.
     */
    public static final int STATUS_IDLE = 0;

    public static final int STATUS_BUSY = 1;

    private int status;

    private String message;

    private String title;

    private String url;

    /**
     * Title and url stay null until their setters are called.
     */
    public QueryState(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
