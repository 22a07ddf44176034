/*
 * Runnable that calls the edit view's static refreshView for its view on the thread that runs it.
 */
package app.editor.view.handlers;

import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

public class ViewUpdateRunnable implements Runnable {
    public final ShortVideoEditView view;

    public ViewUpdateRunnable(ShortVideoEditView view) {
        this.view = view;
    }

    public void run() {
        ShortVideoEditView.refreshView(view);
    }
}
