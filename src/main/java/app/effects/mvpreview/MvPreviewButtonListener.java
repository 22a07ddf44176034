/*
 * A click listener that dismisses the MV preview dialog it was given, whichever view was clicked.
 */
package app.effects.mvpreview;

import android.view.View;

public class MvPreviewButtonListener implements View.OnClickListener {
    public final MvPreviewDialog dialog;

    public MvPreviewButtonListener(MvPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
