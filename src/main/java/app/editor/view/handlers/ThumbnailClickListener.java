/*
 * Save-button handler that ignores clicks ClickGuard reports as too fast. For other clicks it
 * disables the button, saves effects and prepares the save, then picks one of three paths by
 * export state: a delayed message plus a progress dialog, finishing the thumbnail save right away,
 * or fetching a cover frame at time 0, which ThumbnailSaveCallback then writes.
 */
package app.editor.view.handlers;

import android.view.View;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunIThumbnailFetcher;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunThumbnailFetcherFactory;
import com.capcutvideos.videoeditor.editor.editor.EditorActivity;
import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

import app.video.common.click.ClickGuard;
import app.video.editor.ui.dialog.ProgressDialog;

public class ThumbnailClickListener implements View.OnClickListener {
    public final ShortVideoEditView view;

    public ThumbnailClickListener(ShortVideoEditView view) {
        this.view = view;
    }

    public void onClick(View v) {
        if(!ClickGuard.isFastClick(EditorActivity.class.getSimpleName())) {
            view.saveButton.setEnabled(false);
            view.player.saveEffectToLocal();
            view.prepareSave();
            if(view.isExporting && view.exportState.ready) {
                // Message 3 reaches the view's handler after 500 ms; the progress dialog is built
                // once, with the paster layer's height, and reused on later clicks.
                view.handler.sendEmptyMessageDelayed(3, 500L);
                if(view.progressDialog == null) {
                    view.progressDialog = new ProgressDialog(view.getContext(), view.pasterLayer.getHeight());
                }

                view.progressDialog.show();
            } else {
                // When an export is flagged but its state is not ready, the save finishes without
                // fetching a new frame.
                if(view.isExporting && !view.exportState.ready) {
                    ShortVideoEditView.finishThumbnailSave(view);
                } else {
                    // When no export is flagged, one frame at time 0 is requested at the player's
                    // video size from the project's config file; the callback writes the frame and
                    // releases the fetcher.
                    AliyunIThumbnailFetcher fetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
                    fetcher.fromConfigJson(view.configFile.getPath());
                    fetcher.setParameters(view.player.getVideoWidth(), view.player.getVideoHeight(), AliyunIThumbnailFetcher.CropMode.Mediate, VideoDisplayMode.FILL, 1);
                    fetcher.requestThumbnailImage(new long[]{0L}, new ThumbnailSaveCallback(this, fetcher));
                }
            }
        }
    }
}
