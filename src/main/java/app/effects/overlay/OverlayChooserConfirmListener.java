package app.effects.overlay;

import android.view.View;

import com.capcutvideos.videoeditor.editor.effects.overlay.OverlayChooserView;
import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

public class OverlayChooserConfirmListener implements View.OnClickListener {
    public final OverlayChooserView view;

    public OverlayChooserConfirmListener(OverlayChooserView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The confirm is forwarded only when a callback is set, and view.callback must implement
        // ShortVideoEditView.ChooserCallback for the cast.
        if ((OverlayChooserView.getCallback(view) != null)) {
            ((ShortVideoEditView.ChooserCallback) view.callback).onConfirm();
        }
    }
}
