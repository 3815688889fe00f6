/*
 * Row holder for a received push message: an int _id, an int read flag and five strings, each with
 * a getter and setter and no logic.
 */
package com.vallator.dvr.model;

/**
 * A received push message (table t_receive_app_message).
 */
public class PushMessage {
    /**
     * _id is 0 until set; SQLite autoincrement keys start at 1, so 0 is never a stored row id.
     */
    private int _id;
    private String title;
    private String summary;
    private String time;
    /**
     * title, summary, time and targetId differ in name from the table's articleTitle, content,
     * publishTime and articleId columns, so filling this class from a row means mapping them by
     * hand.
     */
    private String targetId;
    private String url;
    /**
     * isRead is an int like the column, which defaults to 0 in the schema; here it is also 0 until
     * set.
     */
    private int isRead;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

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

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
