/*
 * Shows a paster that was waiting to appear, along with its timeline tag when it has one. The
 * pendingShow flag is cleared before showing, so a second run does nothing until the flag is set
 * again.
 */
package app.video.editor.ui.paster;

import android.view.View;

public class PasterStartRunnable implements Runnable {
    public final PasterView paster;

    public PasterStartRunnable(PasterView paster) {
        this.paster = paster;
    }

    public void run() {
        if (paster.pendingShow) {
            paster.pendingShow = false;
            paster.view.setVisibility(View.VISIBLE);
            if (paster.tag != null) {
                paster.tag.view.setVisibility(View.VISIBLE);
            }
        }
    }
}
