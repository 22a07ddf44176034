package com.aliyun.crop.supply;

/** Stand-in for the video SDK (a native engine, not to be had here): the crop's callback. */
public interface CropCallback {
    void onProgress(int progress);

    void onError(int errorCode);

    void onComplete(long outputSize);

    void onCancelComplete();
}
