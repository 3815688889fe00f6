/*
 * Holder for one received message row: an int _id, type and isRead plus six strings. Its field
 * names match the t_receive_message columns one for one, so each column maps to the field of the
 * same name.
 */
package com.vallator.dvr.model;

/**
 * A received comment or praise message (table t_receive_message).
 */
public class ReceiveMessageBean {
    /**
     * _id is 0 until set; SQLite autoincrement keys start at 1, so 0 is never a stored row id.
     */
    private int _id;
    /**
     * headpic is kept as a string reference, not as image data.
     */
    private String headpic;
    private String userId;
    private String nickName;
    private String publishTime;
    private String articleTitle;
    private String articleId;
    /**
     * type is a plain int; nothing in this class says which value means which kind of message.
     */
    private int type;
    /**
     * isRead is 0 when unset, the same as the column's schema default.
     */
    private int isRead;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
