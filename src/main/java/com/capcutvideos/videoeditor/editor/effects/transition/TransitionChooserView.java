/*
 * A chooser for the transition at the junction between the first two clips: a list of transitions
 * backed by its own TransitionState, plus OK and Close buttons. applyTransition records the chosen
 * id as pending and the list position as a change for the junction, applies the transition to the
 * player at once and, for a preview, plays from just before the second clip begins.
 */
package com.capcutvideos.videoeditor.editor.effects.transition;

import android.widget.ImageView;

import com.aliyun.qupai.editor.AliyunEditor;
import com.capcutvideos.videoeditor.editor.effects.control.BaseChooser;
import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

import app.editor.view.handlers.ViewUpdateRunnable;
import app.effects.transition.TransitionAdapter;
import app.effects.transition.TransitionChooserCallback;
import app.effects.transition.TransitionCloseClickListener;
import app.effects.transition.TransitionConfirmClickListener;
import app.effects.transition.TransitionState;

/** The transitions for the junction between the first two clips. */
public class TransitionChooserView extends BaseChooser {
    /**
     * Transition ids 1 to 9, looked up by list position.
     */
    public static final int[] transitions = {1, 2, 3, 4, 5, 6, 7, 8, 9};
    public final TransitionState transitionState = new TransitionState();
    /**
     * Junction 0 lies between clip 0 and clip 1, so the preview seeks around the start of clip 1.
     */
    public final int junction = 0;

    public TransitionChooserView(ShortVideoEditView editor) {
        super(editor);
        addButton("OK", new TransitionConfirmClickListener(this));
        addButton("Close", new TransitionCloseClickListener(this));
        TransitionAdapter adapter = new TransitionAdapter(getContext());
        adapter.transitionState = transitionState;
        adapter.listener = new TransitionChooserCallback(this);
        addList(adapter);
    }

    /** Applies the transition to the junction, pending a confirm; a preview plays the junction. */
    public static void applyTransition(TransitionChooserView view, ImageView icon, int transitionId, int index, boolean preview) {
        view.transitionState.pending.put(view.junction, transitionId);
        view.transitionState.changes.put(view.junction, index);
        AliyunEditor player = view.editor.player;
        player.applyTransition(view.junction, transitionId);
        if (preview) {
            // The seek lands 1,000,000 before the second clip's start, clamped at 0: a start of
            // 3,500,000 seeks to 2,500,000, and a start of 400,000 seeks to 0.
            player.seek(Math.max(0, player.getClipStart(view.junction + 1) - 1000000));
            player.resume();
        }
        // Posting the redraw runs it on the UI thread after the current work.
        view.post(new ViewUpdateRunnable(view.editor));
    }
}
