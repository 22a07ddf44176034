/*
 * Click handler that passes each click to the edit view's static handleEditClick, along with the
 * view it was built with.
 */
package app.editor.view.handlers;

import android.view.View;

import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

public class EditClickListener implements View.OnClickListener {
    public final ShortVideoEditView view;

    public EditClickListener(ShortVideoEditView view) {
        this.view = view;
    }

    public void onClick(View v) {
        ShortVideoEditView.handleEditClick(view);
    }
}
