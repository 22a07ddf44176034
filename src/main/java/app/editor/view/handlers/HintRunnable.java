/*
 * Runnable that opens the soft keyboard for the edit view's text input, using the view's own
 * context.
 */
package app.editor.view.handlers;

import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

import app.video.editor.ui.util.ViewUtils;

public class HintRunnable implements Runnable {
    public final ShortVideoEditView view;

    public HintRunnable(ShortVideoEditView view) {
        this.view = view;
    }

    public void run() {
        ViewUtils.showKeyboard(view.getContext(), view.editText);
    }
}
