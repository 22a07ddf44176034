/*
 * Handles a tap on a transition icon. It records the tapped position as the adapter's selection
 * and applies the matching transition when both the transition state and the listener are set. It
 * then rebinds every item so that only the new choice shows as selected.
 */
package app.effects.transition;

import android.view.View;

import com.capcutvideos.videoeditor.editor.effects.transition.TransitionChooserView;

public class TransitionApplyClickListener implements View.OnClickListener {
    public final TransitionAdapter.TransitionViewHolder owner;

    public TransitionApplyClickListener(TransitionAdapter.TransitionViewHolder owner, TransitionAdapter adapter) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.outer.selectedIndex = owner.getAdapterPosition();
        if (owner.outer.transitionState != null && owner.outer.listener != null) {
            int transitionId = owner.outer.transitionState.getTransitionId(owner.outer.selectedIndex);
            // The listener must be a TransitionChooserCallback, or this cast throws
            // ClassCastException.
            TransitionChooserView.applyTransition(((TransitionChooserCallback) owner.outer.listener).view, owner.icon, transitionId, owner.outer.selectedIndex, true);
        }
        owner.outer.notifyDataSetChanged();
    }
}
