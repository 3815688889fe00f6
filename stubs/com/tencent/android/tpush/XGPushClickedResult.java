// Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushClickedResult): a clicked notification.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String title, content, customContent;

    public XGPushClickedResult(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
