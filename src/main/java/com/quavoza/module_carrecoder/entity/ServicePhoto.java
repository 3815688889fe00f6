/*
 * Read-only record of one cloud capture, with getters for its four fields. compareTo orders
 * records by create_time in descending order, so sorting a list of them puts the newest first.
 */
package com.quavoza.module_carrecoder.entity;

import java.util.List;

/**
 * 云端抓拍记录：vedio_url 非空为视频（配 thumb_url），否则为图片（image_url）。按创建时间排序，新的在前。
 */
public class ServicePhoto implements Comparable<ServicePhoto> {

    private String create_time;
    private String vedio_url;
    private String thumb_url;
    private List<String> image_url;

    public String getCreate_time() {
        return create_time;
    }

    public String getVedio_url() {
        return vedio_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public List<String> getImage_url() {
        return image_url;
    }

    /**
     * 时间是 yyyy-MM-dd HH:mm:ss 字符串，按字典序即按时间；倒序排列
     */
    @Override
    public int compareTo(ServicePhoto o) {
        // A null time counts as "", which sorts before any real time and so ends up last in the
        // descending order; two nulls compare as equal.
        String mine = create_time == null ? "" : create_time;
        String other = o.create_time == null ? "" : o.create_time;
        // The operands are swapped, other before mine, to get descending order; for example, a
        // later time in o gives a positive result, which places this record after o.
        return other.compareTo(mine);
    }

    @Override
    public String toString() {
        return "ServicePhoto{" +
                "create_time='" + create_time + '\'' +
                ", vedio_url='" + vedio_url + '\'' +
                ", thumb_url='" + thumb_url + '\'' +
                ", image_url=" + image_url +
                '}';
    }
}
