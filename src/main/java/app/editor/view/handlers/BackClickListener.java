/*
 * Click handler that closes the editor by finishing the Activity that hosts the edit view; that
 * view's context must be an Activity, or the cast fails.
 */
package app.editor.view.handlers;

import android.app.Activity;
import android.view.View;

import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

public class BackClickListener implements View.OnClickListener {
    public final ShortVideoEditView view;

    public BackClickListener(ShortVideoEditView view) {
        this.view = view;
    }

    public void onClick(View v) {
        ((Activity)view.getContext()).finish();
    }
}
