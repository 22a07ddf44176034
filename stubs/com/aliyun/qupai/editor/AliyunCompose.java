/*
 * Rereads the project config on every compose call, so clip files removed after the editor opened
 * surface as ERROR_FILE_NOT_FOUND. All of its callbacks run on its own worker thread, not the main
 * thread.
 */
package com.aliyun.qupai.editor;

import com.aliyun.svideo.sdk.external.struct.common.AliyunClip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Stand-in for the video SDK's compose (a native encoder, not to be had here): on a thread of its
 * own it joins the project's clip files into the output, with progress by bytes written.
 */
public class AliyunCompose {
    public interface Callback {
        void onComposeProgress(int progress);

        void onComposeError(int errorCode);

        void onComposeCompleted();
    }

    private final File config;

    public AliyunCompose(File config) {
        this.config = config;
    }

    public void compose(String output, Callback callback) {
        new Thread(() -> {
            long total = 1;
            long done = 0;
            byte[] buffer = new byte[8192];
            try {
                List<AliyunClip> clips = AliyunEditor.readClips(config, AliyunEditor.read(config));
                for (AliyunClip clip : clips) {
                    total += new File(clip.source).length();
                }
                try (OutputStream out = new FileOutputStream(output)) {
                    for (AliyunClip clip : clips) {
                        try (InputStream in = new FileInputStream(clip.source)) {
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                                done += n;
                                callback.onComposeProgress((int) (done * 100 / total));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                callback.onComposeError(AliyunEditor.ERROR_FILE_NOT_FOUND);
                return;
            }
            callback.onComposeProgress(100);
            callback.onComposeCompleted();
        }).start();
    }
}
