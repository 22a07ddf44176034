/*
 * Rebuilds the on-screen overlays from a list of paster controllers. It first strips caption, font
 * and overlay tags from the thumbnail-line bar and clears the paster layer. It then builds a
 * hidden UI item for each existing controller that starts inside the stream, and only after all
 * items exist does it apply them. Controllers stay in UI-only mode from the time their item is
 * built until it is applied, and the drawing canvas is reset last.
 */
package app.editor.view.handlers;

import android.view.View;

import com.aliyun.qupai.editor.AliyunPasterController;
import com.capcutvideos.videoeditor.editor.editor.thumblinebar.OverlayThumbLineBar;
import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView.ReloadHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.video.editor.ui.paster.PasterStartRunnable;
import app.video.editor.ui.paster.PasterView;
import app.video.editor.ui.paster.OverlayItem;
import app.video.editor.ui.paster.tags.EffectTag;
import app.video.editor.ui.effects.types.EffectType;

public class PasterRefreshRunnable implements Runnable {
    public final ReloadHandler owner;
    public final List<AliyunPasterController> pasters;

    public PasterRefreshRunnable(ReloadHandler owner, List<AliyunPasterController> pasters) {
        this.owner = owner;
        this.pasters = pasters;
    }

    public void run() {
        // With no bar, or an empty bar, the tag sweep is skipped.
        if(owner.view.overlayBar != null && owner.view.overlayBar.getChildCount() != 0) {
            OverlayThumbLineBar overlayBar = owner.view.overlayBar;
            List<EffectType> removedTypes = Arrays.asList(EffectType.CAPTION, EffectType.FONT, EffectType.OVERLAY);
            // Removing a child shifts the following ones down, so the index steps back.
            for(int i = 0; i < overlayBar.getChildCount(); i++) {
                View child = overlayBar.getChildAt(i);
                if(child.getTag() instanceof EffectTag) {
                    EffectTag tag = (EffectTag) child.getTag();
                    if(removedTypes.contains(tag.effectType)) {
                        overlayBar.removeTag(tag);
                        i--;
                    }
                }
            }
        }

        if(owner.view.pasterLayer != null) {
            owner.view.pasterLayer.removeAllViews();
        }

        List<OverlayItem> overlayItems = new ArrayList<>();

        for(AliyunPasterController controller : pasters) {
            if(controller.isPasterExists()) {
                // A paster that starts at or after the stream duration gets no item. For example,
                // with a stream duration of 5000, a paster starting at 5000 is skipped and one
                // starting at 4999 is kept.
                if(controller.getPasterStartTime() >= owner.view.player.getStreamDuration()) {
                    continue;
                }

                // UI-only mode is turned back off in the second loop, after the item has been
                // applied.
                controller.setOnlyApplyUI(true);
                // Types 0, 1 and 2 build image, video and effect items; currentOverlay holds the
                // newest item, and the steps below read it.
                if(controller.getPasterType() == 0) {
                    owner.view.currentOverlay = owner.view.createImagePaster(controller);
                } else if(controller.getPasterType() == 1) {
                    owner.view.currentOverlay = owner.view.createVideoPaster(controller, true);
                } else if(controller.getPasterType() == 2) {
                    owner.view.currentOverlay = owner.view.createEffectPaster(controller);
                }

                owner.view.currentOverlay.prepare();
                // This cast requires each created item to be a PasterView.
                PasterView pasterView = (PasterView) owner.view.currentOverlay;
                // Items begin invisible; pendingShow and the PasterStartRunnable posted to the
                // item's view are what later bring it into view.
                pasterView.view.setVisibility(View.INVISIBLE);

                overlayItems.add(owner.view.currentOverlay);

                pasterView.pendingShow = true;
                pasterView.view.post(new PasterStartRunnable(pasterView));

                // The item's tag view in the bar is hidden too, when the item has a tag.
                if(owner.view.currentOverlay.tag != null) {
                    owner.view.currentOverlay.tag.view.setVisibility(View.INVISIBLE);
                }
            }
        }

        // Items are applied only after every item has been created and prepared.
        for(OverlayItem overlayItem : overlayItems) {
            overlayItem.apply();
            overlayItem.controller.setOnlyApplyUI(false);
        }

        // The canvas is removed and reset only when a drawn path exists.
        if(owner.view.canvasController != null && owner.view.canvasController.hasCanvasPath()) {
            owner.view.canvasController.removeCanvas();
            owner.view.canvasController.resetPaintCanvas();
        }
    }
}
