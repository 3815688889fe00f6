/*
 * Request body that callers fill through setters only. Gson turns its fields into JSON, including
 * the nested ImageParams and VideoParams objects.
 */
package com.quavoza.module_carrecoder.entity;

/**
 * 远程抓拍/录制请求体（Gson 序列化，字段名即 JSON 键）：type 0 抓拍用 image_params，type 1 录像用 video_params。
 */
public class PostTakePhoto {

    private String device_id;
    /**
     * This field is an Integer rather than an int, so an unset channel stays null, and Gson by
     * default leaves null fields out. The int field type is always written, and is 0 when it was
     * never set.
     */
    private Integer channel;
    private int type;
    private String notify_callback;
    /**
     * For each type only one of the two nested objects is filled, and the unused one can stay
     * null, which leaves it out of the JSON.
     */
    private ImageParams image_params;
    private VideoParams video_params;

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNotify_callback(String notify_callback) {
        this.notify_callback = notify_callback;
    }

    public void setImage_params(ImageParams image_params) {
        this.image_params = image_params;
    }

    public void setVideo_params(VideoParams video_params) {
        this.video_params = video_params;
    }

    public static class ImageParams {
        /**
         * These are int fields, so any of them left unset is still sent, as 0.
         */
        private int count;
        private int interval;
        private int resolution;

        public void setCount(int count) {
            this.count = count;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setResolution(int resolution) {
            this.resolution = resolution;
        }
    }

    public static class VideoParams {
        private int duration;

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
