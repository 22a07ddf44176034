package com.aliyun.svideo.sdk.external.thumbnail;

/** Stand-in for the video SDK (not to be had here): makes thumbnail fetchers. */
public class AliyunThumbnailFetcherFactory {
    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new AliyunIThumbnailFetcher();
    }
}
