/*
 * Implements the empty Listener interface only to carry the TransitionChooserView that
 * TransitionApplyClickListener applies transitions through.
 */
package app.effects.transition;

import com.capcutvideos.videoeditor.editor.effects.transition.TransitionChooserView;

public class TransitionChooserCallback implements TransitionAdapter.Listener {
    public final TransitionChooserView view;

    public TransitionChooserCallback(TransitionChooserView view) {
        this.view = view;
    }
}
