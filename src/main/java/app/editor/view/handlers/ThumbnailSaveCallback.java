/*
 * Takes the single frame requested by ThumbnailClickListener and writes it as a quality-100 JPEG
 * to the view's thumbnail file, then finishes the save and releases the fetcher. On error it
 * enables the save button again, since the click handler disabled it, and releases the fetcher.
 */
package app.editor.view.handlers;

import android.graphics.Bitmap;

import com.aliyun.svideo.sdk.external.thumbnail.AliyunIThumbnailFetcher;
import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

import java.io.FileOutputStream;
import java.io.IOException;

public class ThumbnailSaveCallback implements AliyunIThumbnailFetcher.OnThumbnailCompletion {
    public final ThumbnailClickListener owner;
    public final AliyunIThumbnailFetcher fetcher;

    public ThumbnailSaveCallback(ThumbnailClickListener owner, AliyunIThumbnailFetcher fetcher) {
        this.owner = owner;
        this.fetcher = fetcher;
    }

    public void onThumbnailReady(Bitmap frame, long time) {
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(owner.view.thumbnailFile);
            frame.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException writeError) {
            writeError.printStackTrace();
        } finally {
            // The stream is closed in finally even when writing throws; a failed write or close is
            // only logged, and the save still finishes below.
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

        }

        ShortVideoEditView.finishThumbnailSave(owner.view);
        fetcher.release();
    }

    public void onError(int errorCode) {
        owner.view.saveButton.setEnabled(true);
        fetcher.release();
    }
}
