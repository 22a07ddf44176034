/*
 * An overlay whose view sits in the editor's paster layer, alongside a controller and a timeline
 * tag. The constructor only stores these; prepare is what adds the view, centred at its natural
 * size.
 */
package app.video.editor.ui.paster;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.qupai.editor.AliyunPasterController;

import app.video.editor.ui.paster.tags.EffectTag;

public class PasterView extends OverlayItem {
    public final ViewGroup layer;
    public final View view;
    /**
     * Cleared by PasterStartRunnable at the moment it makes the view visible.
     */
    public boolean pendingShow;

    public PasterView(ViewGroup layer, View view, AliyunPasterController controller, EffectTag tag) {
        this.layer = layer;
        this.view = view;
        this.controller = controller;
        this.tag = tag;
    }

    @Override
    public void prepare() {
        // Call this once per instance: adding a view that already has a parent throws
        // IllegalStateException.
        layer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
