/*
 * Click handler that closes the overlay chooser it was built with, by passing that view to the
 * static OverlayChooserView.close.
 */
package app.effects.overlay;

import android.view.View;

import com.capcutvideos.videoeditor.editor.effects.overlay.OverlayChooserView;

public class OverlayChooserCloseListener implements View.OnClickListener {
    public final OverlayChooserView view;

    public OverlayChooserCloseListener(OverlayChooserView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        OverlayChooserView.close(view);
    }
}
