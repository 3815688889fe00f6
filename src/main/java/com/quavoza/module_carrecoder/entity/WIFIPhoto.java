package com.quavoza.module_carrecoder.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@Entity
public class WIFIPhoto {

    @SerializedName("ThumbUrl")
    private String thumbUrl;
    @SerializedName("FileModifyTime")
    private String fileModifyTime;
    /**
     * Persisted as a column along with select, because Room stores every non-ignored field.
     */
    private boolean edit;
    private String liveUrl;

    private boolean select; //列表批量操作用到的选中标记
    /**
     * Defaults to true, so a photo entry must be set false explicitly or it is treated as a video.
     */
    private boolean video=true; //是否是视频

    @PrimaryKey(autoGenerate = true)
    private int u_id;

    public int getU_id() {
        return u_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getFileModifyTime() {
        return fileModifyTime;
    }

    public void setFileModifyTime(String fileModifyTime) {
        this.fileModifyTime = fileModifyTime;
    }

    @Override
    public String toString() {
        // Leaves out u_id and the boolean flags.
        return "WIFIPhoto{" +
                "liveUrl='" + liveUrl + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", fileModifyTime='" + fileModifyTime + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WIFIPhoto wifiPhoto = (WIFIPhoto) o;
        // Compares only the thumbnail URL and modify time; u_id, liveUrl, video, select and edit
        // are ignored.
        return Objects.equals(thumbUrl, wifiPhoto.thumbUrl) && Objects.equals(fileModifyTime, wifiPhoto.fileModifyTime);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, keeping the two consistent; changing either field
        // after adding the object to a HashSet or HashMap makes it unreachable there.
        return Objects.hash(thumbUrl, fileModifyTime);
    }
}
