/*
 * An overlay placed on the video: subclasses define how prepare puts its view on screen, and apply
 * passes the effect to the paster controller, which must be set first.
 */
package app.video.editor.ui.paster;

import com.aliyun.qupai.editor.AliyunPasterController;

import app.video.editor.ui.paster.tags.EffectTag;

public abstract class OverlayItem {
    public EffectTag tag;
    public AliyunPasterController controller;

    public abstract void prepare();

    public void apply() {
        controller.apply();
    }
}
