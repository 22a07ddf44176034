package com.aliyun.qupai.editor;

import android.content.Context;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video SDK's paint canvas (its renderer can't be had here): it records the
 * strokes drawn on it by touch and draws none of them.
 */
public class AliyunCanvasController {
    public static final int DEFAULT_COLOR = 0xFFFFFFFF;
    public final List<Path> paths = new ArrayList<>();
    public int color = DEFAULT_COLOR;
    public final View canvas;

    public AliyunCanvasController(Context context) {
        canvas = new View(context);
        canvas.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                paths.add(new Path());
                paths.get(paths.size() - 1).moveTo(event.getX(), event.getY());
            } else if (!paths.isEmpty()) {
                paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
            }
            return true;
        });
    }

    public boolean hasCanvasPath() {
        return !paths.isEmpty();
    }

    public void removeCanvas() {
        if (canvas.getParent() != null) {
            ((ViewGroup) canvas.getParent()).removeView(canvas);
        }
    }

    public void resetPaintCanvas() {
        paths.clear();
    }
}
