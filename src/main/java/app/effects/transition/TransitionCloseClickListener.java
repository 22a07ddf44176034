/*
 * Click handler that closes its transition chooser by passing the view given at construction to
 * the static TransitionChooserView.close.
 */
package app.effects.transition;

import android.view.View;

import com.capcutvideos.videoeditor.editor.effects.transition.TransitionChooserView;

public class TransitionCloseClickListener implements View.OnClickListener {
    public final TransitionChooserView view;  //封装的自定义view

    public TransitionCloseClickListener(TransitionChooserView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TransitionChooserView.close(view);
    }
}
