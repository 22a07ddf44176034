/*
 * Hosts one chooser at a time through show and close: show removes the current chooser before
 * adding the next, and close removes it and clears the field. EditListener declares no methods and
 * is only stored.
 */
package app.video.editor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.capcutvideos.videoeditor.editor.effects.control.BaseChooser;

public class EditPanel extends LinearLayout {
    public interface EditListener {
    }

    public BaseChooser chooser;
    public EditListener listener;

    public EditPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(BaseChooser next) {
        close();
        chooser = next;
        addView(next);
    }

    public void close() {
        // With no chooser showing, close does nothing, so calling it twice is harmless.
        if (chooser != null) {
            removeView(chooser);
            chooser = null;
        }
    }
}
