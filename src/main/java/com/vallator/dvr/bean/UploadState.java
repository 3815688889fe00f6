/*
 * Carries the state of an upload: an int code, a message and, once set, the UpArticleResult.
 */
package com.vallator.dvr.bean;

import com.vallator.dvr.model.UpArticleResult;

public class UploadState {

    /**
     * Named values for code; the constructor and setCode store any other int as given.
     */
    public static final int STATE_IDLE = 0;

    public static final int STATE_DONE = 1;

    private int code;

    private String message;

    private UpArticleResult result;

    /**
     * The result stays null until setResult runs, so readers must handle null.
     */
    public UploadState(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UpArticleResult getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(UpArticleResult result) {
        this.result = result;
    }
}
