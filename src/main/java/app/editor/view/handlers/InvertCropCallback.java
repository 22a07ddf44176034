/*
 * Gets progress and the outcome of a crop job and reports the outcome to a waiting thread through
 * a shared status code and latch. Each end callback sets the status, counts the latch down once
 * and clears the view's cropInProgress flag. Progress values are posted to the view's message
 * queue, so the UI updates on the main thread.
 */
package app.editor.view.handlers;

import com.aliyun.crop.supply.CropCallback;
import com.aliyun.svideo.sdk.external.struct.AliyunIClipConstructor;
import com.aliyun.svideo.sdk.external.struct.common.AliyunClip;
import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;
import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView.CropHandler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.lang.helpers.LogUtils;

public class InvertCropCallback implements CropCallback {
    public final CropHandler owner;
    public final AtomicInteger status;
    public final CountDownLatch latch;

    public InvertCropCallback(CropHandler owner, AtomicInteger status, CountDownLatch latch) {
        this.owner = owner;
        this.status = status;
        this.latch = latch;
    }

    public void onProgress(int progress) {
        LogUtils.print("percent", progress, ShortVideoEditView.TAG);
        owner.view.post(new CropProgressRunnable(this, progress));
    }

    public void onError(int errorCode) {
        LogUtils.print("onError", errorCode, ShortVideoEditView.TAG);
        // Status 1 marks an error, 2 completion and 3 cancellation; the waiting thread reads it
        // once the latch opens.
        status.set(1);
        latch.countDown();
        owner.view.cropInProgress = false;
    }

    public void onComplete(long outputSize) {
        // Points the first clip at the transcoded output, whose path is the old source path with
        // "_invert_transcode" added to the end, then has the player reload its sources.
        AliyunIClipConstructor partManager = owner.view.player.getSourcePartManager();
        AliyunClip clip = partManager.getMediaPart(0);
        clip.setSource(clip.getSource() + "_invert_transcode");
        partManager.updateMediaClip(0, clip);
        owner.view.player.applySourceChange();
        // The status is set before countDown, so a thread released by the latch sees the final
        // value.
        status.set(2);
        latch.countDown();
        owner.view.cropInProgress = false;
    }

    public void onCancelComplete() {
        status.set(3);
        // A cancel also disposes the view's disposable, but only when the view's flag says one is
        // held.
        if(owner.view.hasDisposable) {
            owner.view.disposable.dispose();
        }

        latch.countDown();
        owner.view.cropInProgress = false;
    }
}
