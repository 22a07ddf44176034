/*
 * Builds and at once shows an alert with the given message and an OK button that only closes it,
 * then returns the shown dialog.
 */
package app.video.editor.ui.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class DialogUtils {
    public static Dialog create(Context context, String message) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
