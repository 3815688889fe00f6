package com.quavoza.kingkongcar.bean;

/**
 * 列表弹窗的一项 (PopupListView): the text shown and whether it is checked.
 */
public class PopupItem {

    private String content;
    private boolean selected;

    public PopupItem(String content, boolean selected) {
        this.content = content;
        this.selected = selected;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
