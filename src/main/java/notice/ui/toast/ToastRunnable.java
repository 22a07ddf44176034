/*
 * Holds a context and a text and, each time it is run, shows that text in a short toast.
 */
package notice.ui.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastRunnable implements Runnable {
    public final Context context;
    public final String text;

    public ToastRunnable(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public void run() {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
