/*
 * Runnable for a CropHandler that shows the edit view's loading indicator and stops the effect
 * panel's current chooser from taking clicks.
 */
package app.editor.view.handlers;

import android.view.View;

import com.capcutvideos.videoeditor.editor.effects.control.BaseChooser;
import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView.CropHandler;

public class ChooserEnableRunnable implements Runnable {
    public final CropHandler owner;

    public ChooserEnableRunnable(CropHandler owner) {
        this.owner = owner;
    }

    public void run() {
        owner.view.loadingView.setVisibility(View.VISIBLE);
        BaseChooser chooser = owner.view.effectPanel.chooser;
        // The panel may have no chooser yet; in that case only the indicator is shown.
        if(chooser != null) {
            chooser.setClickable(false);
        }
    }
}
