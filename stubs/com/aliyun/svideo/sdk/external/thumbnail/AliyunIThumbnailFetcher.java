/*
 * Each requested time posts its own task to the main looper, so every result arrives after
 * requestThumbnailImage returns; without a readable fromConfigJson beforehand, or after release,
 * each task reports the not-found error.
 */
package com.aliyun.svideo.sdk.external.thumbnail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.qupai.editor.AliyunEditor;
import com.aliyun.svideo.sdk.external.struct.common.AliyunClip;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;

import java.io.File;
import java.util.List;

/**
 * Stand-in for the video SDK's thumbnail fetcher (a native decoder, not to be had here): a frame is
 * a plain black bitmap of the requested size, given while the project's first clip exists.
 */
public class AliyunIThumbnailFetcher {
    public enum CropMode {
        Mediate
    }

    public interface OnThumbnailCompletion {
        void onThumbnailReady(Bitmap frame, long time);

        void onError(int errorCode);
    }

    private List<AliyunClip> clips;
    private int width;
    private int height;

    public void fromConfigJson(String path) {
        try {
            clips = AliyunEditor.readClips(new File(path), AliyunEditor.read(new File(path)));
        } catch (Exception e) {
            clips = null;
        }
    }

    public void setParameters(int width, int height, CropMode mode, VideoDisplayMode display, int cacheSize) {
        this.width = width;
        this.height = height;
    }

    public void requestThumbnailImage(long[] times, OnThumbnailCompletion callback) {
        for (long time : times) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (clips == null || !new File(clips.get(0).source).exists()) {
                    callback.onError(AliyunEditor.ERROR_FILE_NOT_FOUND);
                    return;
                }
                Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.BLACK);
                callback.onThumbnailReady(frame, time);
            });
        }
    }

    public void release() {
        clips = null;
    }
}
