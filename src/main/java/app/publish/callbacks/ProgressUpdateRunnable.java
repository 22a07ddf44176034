/*
 * Runnable that shows a publish progress value as percent text and on the progress bar of the
 * owner's activity; for example, 42 shows "42%".
 */
package app.publish.callbacks;

import com.capcutvideos.videoeditor.editor.publish.PublishActivity.PublishCallbacks;

public class ProgressUpdateRunnable implements Runnable {
    public final PublishCallbacks owner;
    public final int progress;

    public ProgressUpdateRunnable(PublishCallbacks owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    public void run() {
        owner.activity.progressText.setText(progress + "%");
        owner.activity.progressBar.setProgress(progress);
    }
}
