/*
 * Collection kinds as fixed int codes; HeadLine, the only kind, sends 1.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 收藏类型：saveCollection 的 collectionType，收藏列表按它决定打开哪个页面。
 */
public enum CollectionType {
    HeadLine(1);

    private final int type;

    CollectionType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
