/*
 * Holds feedback text and an int feedback type behind plain getters and setters; the text starts
 * null and the type 0 until set.
 */
package com.quavoza.kingkongcar.bean.post;

public class PostFeedback {

    /**
     * 反馈内容
     */
    private String feedbackContent;
    /**
     * 反馈类型
     */
    private int feedbackType;

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }
}
