/*
 * Confirms the transition chooser. It notifies the view's callback when one is set, then commits
 * the pending transition state.
 */
package app.effects.transition;

import android.view.View;

import com.capcutvideos.videoeditor.editor.effects.transition.TransitionChooserView;

public class TransitionConfirmClickListener implements View.OnClickListener {
    public final TransitionChooserView view;

    public TransitionConfirmClickListener(TransitionChooserView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (TransitionChooserView.getCallback(view) != null) {
            view.callback.onConfirm();
        }
        TransitionState state = view.transitionState;
        // pending is cloned into committed before it is cleared, so the committed copy keeps its
        // entries; changes is cleared as well, and transitionState must not be null.
        state.committed = state.pending.clone();
        state.pending.clear();
        state.changes.clear();
    }
}
