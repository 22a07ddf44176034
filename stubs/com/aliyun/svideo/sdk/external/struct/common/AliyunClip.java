package com.aliyun.svideo.sdk.external.struct.common;

/** Stand-in for the video SDK (not to be had here): one clip, its duration in microseconds. */
public class AliyunClip {
    public String source;
    public long duration;
    public int width;
    public int height;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
