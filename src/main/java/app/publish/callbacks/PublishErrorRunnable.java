package app.publish.callbacks;

import android.app.Activity;

import com.capcutvideos.videoeditor.editor.publish.PublishActivity.PublishCallbacks;

import notice.ui.toast.ToastRunnable;

public class PublishErrorRunnable implements Runnable {
    public final PublishCallbacks owner;

    public PublishErrorRunnable(PublishCallbacks owner) {
        this.owner = owner;
    }

    /**
     * Shows the retry toast on the UI thread only while the activity is alive and not finishing,
     * then finishes it.
     */
    public void run() {
        if(owner.activity != null && !owner.activity.isFinishing()) {
            owner.activity.runOnUiThread(new ToastRunnable(owner.activity, "try again ! "));
        }

        if(owner.activity != null) {
            owner.activity.finish();
        }
    }
}
