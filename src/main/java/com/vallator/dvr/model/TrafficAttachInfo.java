/*
 * Plain holder of five strings for one violation record, each null until set.
 */
package com.vallator.dvr.model;

/**
 * One traffic violation.
 */
public class TrafficAttachInfo {
    /**
     * time is unparsed text, like every other field here.
     */
    private String time;
    private String address;
    private String content;
    /**
     * score and price are text, not numbers, so any sum or comparison needs the caller to parse
     * them and can fail on non-numeric text.
     */
    private String score;
    private String price;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
