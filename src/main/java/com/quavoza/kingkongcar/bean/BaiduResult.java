package com.quavoza.kingkongcar.bean;

/**
 * 百度 OCR 识别结果; callers only check whether data is present.
 */
public class BaiduResult {

    private Object data;

    public Object getData() {
        return data;
    }
}
