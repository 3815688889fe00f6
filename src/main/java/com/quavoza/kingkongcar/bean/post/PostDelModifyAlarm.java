/*
 * ids and msgTypes are separate lists; nothing here ties their lengths or order together.
 */
package com.quavoza.kingkongcar.bean.post;

import java.util.List;

/**
 * 删除 / 已读报警消息请求体
 */
public class PostDelModifyAlarm {

    private List<String> ids;
    private List<String> msgTypes;

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setMsgTypes(List<String> msgTypes) {
        this.msgTypes = msgTypes;
    }
}
