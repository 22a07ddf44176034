/*
 * Holds three sparse maps, keyed by junction index, for transition choices, and turns a list
 * position into a transition id through the chooser's fixed table.
 */
package app.effects.transition;

import android.util.SparseIntArray;

import com.capcutvideos.videoeditor.editor.effects.transition.TransitionChooserView;

public class TransitionState {
    public SparseIntArray committed = new SparseIntArray();
    public SparseIntArray pending = new SparseIntArray();
    public SparseIntArray changes = new SparseIntArray();

    /**
     * The index must lie within the nine-entry table: index 0 gives id 1, and 9 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getTransitionId(int index) {
        return TransitionChooserView.transitions[index];
    }
}
