/*
 * Opens MoreMVActivity with the chooser's current selection and waits for its result under request
 * code 1002.
 */
package app.effects.mvpreview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.capcutvideos.videoeditor.editor.effectmanager.MoreMVActivity;

public class MvOpenClickListener implements View.OnClickListener {
    public final MvChooser owner;

    public MvOpenClickListener(MvChooser owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, MoreMVActivity.class);
        // The launch below casts owner.context to Activity, so any other kind of context throws
        // ClassCastException.
        intent.putExtra("selected_id", owner.selectedId);
        ((Activity)owner.context).startActivityForResult(intent, 1002);
    }
}
