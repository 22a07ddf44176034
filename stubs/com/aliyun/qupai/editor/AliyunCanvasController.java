package com.aliyun.qupai.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the video SDK's paint canvas (not to be had here): strokes drawn by touch. */
public class AliyunCanvasController {
    public static final int DEFAULT_COLOR = 0xFFFFFFFF;
    public final List<Path> paths = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    public int color = DEFAULT_COLOR;
    public final View canvas;

    public AliyunCanvasController(Context context) {
        canvas = new View(context) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    paths.add(new Path());
                    colors.add(color);
                    paths.get(paths.size() - 1).moveTo(event.getX(), event.getY());
                } else if (!paths.isEmpty()) {
                    paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
                }
                invalidate();
                return true;
            }

            @Override
            protected void onDraw(Canvas target) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(8);
                for (int i = 0; i < paths.size(); i++) {
                    paint.setColor(colors.get(i));
                    target.drawPath(paths.get(i), paint);
                }
            }
        };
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
        colors.clear();
        canvas.invalidate();
    }
}
