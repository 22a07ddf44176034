package com.aliyun.svideo.sdk.external.struct;

import com.aliyun.svideo.sdk.external.struct.common.AliyunClip;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the video SDK (not to be had here): the project's clips in timeline order. */
public class AliyunIClipConstructor {
    public final List<AliyunClip> clips = new ArrayList<>();

    public AliyunClip getMediaPart(int index) {
        return clips.get(index);
    }

    public void updateMediaClip(int index, AliyunClip clip) {
        clips.set(index, clip);
    }
}
