/*
 * Gives the edit view its stream position and duration from the player, and writes a position into
 * the view's time text as two-digit minutes and seconds.
 */
package app.editor.view.handlers;

import android.util.Log;

import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

public class TimeDisplayCallback implements ShortVideoEditView.TimeDisplay {
    public final ShortVideoEditView view;

    public TimeDisplayCallback(ShortVideoEditView view) {
        this.view = view;
    }

    public long getPosition() {
        return view.player.getCurrentStreamPosition();
    }

    public long getDuration() {
        long duration = view.player.getStreamDuration();
        Log.d(ShortVideoEditView.TAG, "getDuration: " + duration);
        return duration;
    }

    public void updateTimeText(long position) {
        // One shared builder is emptied and reused on each call.
        StringBuilder builder = view.timeBuilder;
        builder.delete(0, builder.length());
        // The position is divided by 1000000 to get seconds. For example, 754000000 gives 754,
        // which is 34 seconds and 12 minutes, shown as 12:34. Minutes wrap at 60, so hours are
        // dropped.
        float totalSeconds = (float)position / 1000000;
        float seconds = totalSeconds % 60;
        float minutes = totalSeconds % 3600 / 60;
        int second = (int)seconds;
        int minute = (int)minutes;
        if(minute >= 10) {
            builder.append(minute);
        } else {
            builder.append("0").append(minute);
        }

        builder.append(":");
        if(second >= 10) {
            builder.append(second);
        } else {
            builder.append("0").append(second);
        }

        view.timeText.setText(builder.toString());
    }
}
