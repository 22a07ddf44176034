/*
 * A chooser with one image cell per overlay drawable; tapping a cell places that drawable as an
 * image paster that starts at the current playback position and lasts PASTER_DURATION. OK and
 * Close buttons follow the cells in the row.
 */
package com.capcutvideos.videoeditor.editor.effects.overlay;

import android.widget.ImageView;

import com.aliyun.qupai.editor.AliyunPasterController;
import com.capcutvideos.videoeditor.R;
import com.capcutvideos.videoeditor.editor.effects.control.BaseChooser;
import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

import app.effects.overlay.OverlayChooserCloseListener;
import app.effects.overlay.OverlayChooserConfirmListener;

public class OverlayChooserView extends BaseChooser {
    public static final int[] overlays = {R.drawable.overlay_circle, R.drawable.overlay_square};

    public OverlayChooserView(ShortVideoEditView editor) {
        super(editor);
        for (int overlay : overlays) {
            ImageView cell = new ImageView(getContext());
            cell.setImageResource(overlay);
            // The source is an android.resource URI built from the package name and the drawable
            // id, which createImagePaster parses back to load the image; the 0 is the type code
            // given to the controller, where captions use 2.
            cell.setOnClickListener(v -> editor.addOverlay(editor.createImagePaster(new AliyunPasterController(editor.player, 0,
                    "android.resource://" + getContext().getPackageName() + "/" + overlay,
                    editor.player.getCurrentStreamPosition(), ShortVideoEditView.PASTER_DURATION))));
            row.addView(cell);
        }
        addButton("OK", new OverlayChooserConfirmListener(this));
        addButton("Close", new OverlayChooserCloseListener(this));
    }
}
