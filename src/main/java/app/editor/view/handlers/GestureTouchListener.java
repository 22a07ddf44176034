/*
 * Touch listener that sends each touch event to a GestureDetector and returns the detector's
 * result, so an event counts as consumed only when the detector handles it.
 */
package app.editor.view.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

public class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener(ShortVideoEditView view, GestureDetector detector) {
        this.detector = detector;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
