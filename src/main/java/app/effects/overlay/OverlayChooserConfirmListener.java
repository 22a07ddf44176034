/*
 * Click handler for the overlay chooser's confirm button: it looks up the view's callback with
 * OverlayChooserView.getCallback and, when one exists, calls onConfirm on the view's callback
 * field.
 */
package app.effects.overlay;

import android.view.View;

import com.capcutvideos.videoeditor.editor.effects.overlay.OverlayChooserView;

public class OverlayChooserConfirmListener implements View.OnClickListener {
    public final OverlayChooserView view;

    public OverlayChooserConfirmListener(OverlayChooserView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The confirm is forwarded only when a callback is set.
        if (OverlayChooserView.getCallback(view) != null) {
            view.callback.onConfirm();
        }
    }
}
