/*
 * EditPanel edit listener that keeps a reference to the edit view and declares no methods of its
 * own.
 */
package app.editor.view.handlers;

import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

import app.video.editor.ui.widget.EditPanel;

public class ViewEditListener implements EditPanel.EditListener {
    public final ShortVideoEditView view;

    public ViewEditListener(ShortVideoEditView view) {
        this.view = view;
    }
}
