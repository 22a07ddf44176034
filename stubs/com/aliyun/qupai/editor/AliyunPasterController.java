package com.aliyun.qupai.editor;

import java.io.File;

/**
 * Stand-in for the video SDK (not to be had here): one paster of the project. Type 0 is an image,
 * 1 a video (source is a file or an android.resource uri), 2 a caption (source is its text).
 */
public class AliyunPasterController {
    public final AliyunEditor editor;
    public final int type;
    public final String source;
    public final long start;
    public final long duration;
    private boolean onlyApplyUI;

    public AliyunPasterController(AliyunEditor editor, int type, String source, long start, long duration) {
        this.editor = editor;
        this.type = type;
        this.source = source;
        this.start = start;
        this.duration = duration;
    }

    public boolean isPasterExists() {
        return type == 2 || source.startsWith("android.resource:") || new File(source).exists();
    }

    public long getPasterStartTime() {
        return start;
    }

    public void setOnlyApplyUI(boolean onlyApplyUI) {
        this.onlyApplyUI = onlyApplyUI;
    }

    public int getPasterType() {
        return type;
    }

    public void apply() {
        if (!onlyApplyUI && !editor.pasters.contains(this)) {
            editor.pasters.add(this);
        }
    }
}
