/*
 * A plain dialog holding only an indeterminate spinner, laid out at full width and at the given
 * height in pixels.
 */
package app.video.editor.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context, int height) {
        super(context);
        setContentView(new ProgressBar(context));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }
}
