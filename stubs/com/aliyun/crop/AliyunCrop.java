package com.aliyun.crop;

import com.aliyun.crop.supply.CropCallback;
import com.aliyun.qupai.editor.AliyunEditor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Stand-in for the video SDK's crop (a native transcoder, not to be had here): it inverts a clip
 * by writing the source's bytes in reverse order to the output, reporting progress by tenths.
 */
public class AliyunCrop {
    public final String source;
    public final String output;
    private volatile boolean cancelled;

    public AliyunCrop(String source, String output) {
        this.source = source;
        this.output = output;
    }

    public void cancel() {
        cancelled = true;
    }

    /** Runs on the caller's thread; a cancel is seen between tenths and removes the output. */
    public void start(CropCallback callback) {
        byte[] data;
        try {
            data = Files.readAllBytes(new File(source).toPath());
        } catch (IOException e) {
            callback.onError(AliyunEditor.ERROR_FILE_NOT_FOUND);
            return;
        }
        try (OutputStream out = new FileOutputStream(output)) {
            for (int part = 0; part < 10; part++) {
                if (cancelled) {
                    new File(output).delete();
                    callback.onCancelComplete();
                    return;
                }
                byte[] chunk = new byte[data.length * (part + 1) / 10 - data.length * part / 10];
                for (int i = 0; i < chunk.length; i++) {
                    chunk[i] = data[data.length - 1 - data.length * part / 10 - i];
                }
                out.write(chunk);
                callback.onProgress((part + 1) * 10);
            }
        } catch (IOException e) {
            callback.onError(AliyunEditor.ERROR_FILE_NOT_FOUND);
            return;
        }
        callback.onComplete(data.length);
    }
}
