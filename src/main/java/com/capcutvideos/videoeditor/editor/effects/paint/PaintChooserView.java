/*
 * A chooser for the drawing color. It makes sure the editor has a canvas controller whose canvas
 * sits in the paster layer, then shows a color list whose choices set that canvas's color.
 */
package com.capcutvideos.videoeditor.editor.effects.paint;

import com.aliyun.qupai.editor.AliyunCanvasController;
import com.capcutvideos.videoeditor.editor.effects.control.BaseChooser;
import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

import app.effects.paint.PaintColorAdapter;

public class PaintChooserView extends BaseChooser {
    public interface ColorListener {
        void onColorSelected(int color);

        void onDefaultSelected();
    }

    public PaintChooserView(ShortVideoEditView editor) {
        super(editor);
        // The controller is kept on the editor, so later openings reuse the same one.
        if (editor.canvasController == null) {
            editor.canvasController = new AliyunCanvasController(getContext());
        }
        AliyunCanvasController canvas = editor.canvasController;
        // The parent check stops the canvas from being added a second time, which would throw.
        if (canvas.canvas.getParent() == null) {
            editor.pasterLayer.addView(canvas.canvas);
        }
        PaintColorAdapter adapter = new PaintColorAdapter(getContext());
        adapter.listener = new ColorListener() {
            public void onColorSelected(int color) {
                canvas.color = color;
            }

            public void onDefaultSelected() {
                canvas.color = AliyunCanvasController.DEFAULT_COLOR;
            }
        };
        addButton("Close", v -> close(this));
        // The list is added after the button so it sits below the row.
        addList(adapter);
    }
}
